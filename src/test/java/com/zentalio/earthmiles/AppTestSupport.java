package com.zentalio.earthmiles;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.tour.TourManager;
import com.zentalio.earthmiles.views.ActivityMain;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendState;

import io.realm.Realm;

/**
 * What the job tests share: waiting for the backend's replies, and a seeded user signed in the way
 * the landing screen leaves one (the token stored, the person fetched).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper, where the replies land, for about ms milliseconds of real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the state, which arrives through more than one reply, holds; gives up after about 10 s. */
    public static void idleUntil(BooleanSupplier state) {
        long end = System.currentTimeMillis() + 10000;
        while (!state.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(20);
        }
    }

    /** Stores the seeded token and fetches its person, as a sign-in does. */
    public static void signIn(String token) {
        EarthmilesApi.saveAuthToken(App.getInstance(), token);
        Realm realm = Realm.getDefaultInstance();
        EarthmilesApi.savePerson(realm, null);
        for (int i = 0; i < 200 && EarthmilesApi.getPerson(realm) == null; i++) {
            idle(20);
        }
        realm.close();
    }

    /** Opens a backend page (path under App.apiBaseUrl) as a browser would, following redirects; gives the status. */
    public static int getPage(String path) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(App.apiBaseUrl + path).openConnection();
        int status = page.getResponseCode();
        page.disconnect();
        return status;
    }

    /** The text of the last AestheticToast shown. */
    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewAestheticToast)).getText().toString();
    }

    /** The page at a position of a pager of framework fragments, found by its pager tag. */
    public static Fragment page(FragmentManager fragments, int pagerId, int position) {
        return fragments.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** Starts a refresh as a pull-down of the list does: the spinner shows and the listener is told. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Starts the signed-in user's main screen with the tours seen, once its pages have loaded. */
    public static ActivityMain startMain() {
        TourManager.setTourReset(App.getInstance(), false);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(1500);
        return main;
    }

    /** The body of the first analytics report the backend got whose field (custom_event, screen) has the value, or null; read under the state's lock. */
    public static JsonObject analyticsReport(BackendServer backend, String field, String value) {
        synchronized (backend.state()) {
            for (BackendState.Report report : backend.state().analyticsEvents) {
                if (report.body.has(field) && value.equals(report.body.get(field).getAsString())) {
                    return report.body;
                }
            }
        }
        return null;
    }

    /** Adds a step record of daysAgo to the Samsung Health stand-in's store; returns its day. */
    public static String addSteps(int daysAgo, int steps) {
        long time = System.currentTimeMillis() - daysAgo * 86400000L;
        HealthData record = new HealthData();
        record.putLong(HealthConstants.StepCount.START_TIME, time);
        record.putLong(HealthConstants.StepCount.TIME_OFFSET, 0);
        record.putInt(HealthConstants.StepCount.COUNT, steps);
        HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder()
                .setDataType(HealthConstants.StepCount.HEALTH_DATA_TYPE).build();
        request.addHealthData(record);
        new HealthDataResolver(null, null).insert(request);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
