package com.zentalio.earthmiles.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.evernote.android.job.JobManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.NoOpCallback;
import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.lonelypagemessages.DalveDorMessage;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import app.jobs.AppJobCreator;
import retrofit2.Callback;

/**
 * The Application: holds the screen and version figures, the API base url and the empty-page
 * messages, and starts Realm, the image loader and the job manager.
 */
public class App extends Application {

    /** The one shared preferences file of the app. */
    public static final String preferencesName = "EarthmilesSharedPrefs";

    public static String apiBaseUrl;
    public static int screenWidth, screenHeight, screenDensityDpi, versionCode;
    public static int imageMaxWidth, imageMaxHeight;
    public static float screenDensity, scaledDensity;
    public static String versionName;

    private static App instance;

    public boolean analyticsStarted;

    /** The empty-page texts, keyed by feed type, voucher type or reward category. */
    public Map<String, DalveDorMessage> dalveDorMessages;

    /**
     * Handed the reply of a help ticket request.
     */
    public interface RequestCallback extends Callback<Void> {
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Reads the settings and the screen figures, then starts the libraries the app relies on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        apiBaseUrl = System.getProperty("api.base.url", getString(R.string.api_base_url));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenDensityDpi = metrics.densityDpi;
        imageMaxWidth = screenWidth;
        imageMaxHeight = screenHeight;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        dalveDorMessages = loadDalveDorMessages();
        RealmManager.initRealm(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JobManager.create(this).addJobCreator(new AppJobCreator());
        analyticsStarted = true;
    }

    /**
     * Sends a comment the user wrote to the help desk.
     */
    public void postRequest(String comment, RequestCallback callback) {
        EMRESTClientManager.getApiService().submitHelpTicket(comment, false).enqueue(callback);
    }

    /**
     * Sends a help ticket that the app raises by itself; its reply is dropped.
     */
    public void postRequest(String comment) {
        EMRESTClientManager.getApiService().submitHelpTicket(comment, true).enqueue(new NoOpCallback());
    }

    /**
     * Reads the empty-page texts from assets/dalvedor_messages.json.
     */
    private Map<String, DalveDorMessage> loadDalveDorMessages() {
        Map<String, DalveDorMessage> messages = new HashMap<>();
        try (Reader reader = new InputStreamReader(getAssets().open("dalvedor_messages.json"), "UTF-8")) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                messages.put(entry.getKey(), new Gson().fromJson(entry.getValue(), DalveDorMessage.class));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return messages;
    }
}
