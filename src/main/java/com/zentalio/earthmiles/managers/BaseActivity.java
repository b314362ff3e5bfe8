/*
 * Shared base for the app's activities. It opens a realm in onCreate and closes it in onDestroy,
 * so getRealm is usable only between those two calls. It records a start time on resume and, when
 * a subclass returns a screen name, sends the screen time on pause. It also offers helpers for the
 * progress overlay, the soft keyboard, the sync info and help ticket dialogs, a location picker
 * and location updates. Location updates requested without permission are remembered and replayed
 * from onRequestPermissionsResult once the first requested permission is granted.
 */
package com.zentalio.earthmiles.managers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.ResourceCleaner;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Calendar;

import app.jobs.SamsungHealthJob;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.realm.Realm;

/**
 * Base activity with shared realm, analytics, dialog and location helpers.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity implements DialogInterface.OnCancelListener {

    /**
     * Passed with each screen time event; stays null unless a subclass sets it.
     */
    private EventPropertiesBuilder eventProperties;

    private boolean screenTracked = false;

    /**
     * Milliseconds since the epoch, set on each resume and subtracted from the pause time in
     * trackScreenTime.
     */
    private long screenStartTime;

    /**
     * Null until the first showProgressIndicator call inflates the overlay; later calls only
     * toggle its visibility.
     */
    private LinearLayout progressIndicator;

    /**
     * Opened in onCreate and closed in onDestroy; the feed, notification and connected-apps
     * callbacks check isClosed before writing to a realm.
     */
    private Realm realm;

    /**
     * Kept so onRequestPermissionsResult can register the same listener once permission arrives.
     */
    private LocationListener locationListener;

    private LocationManager locationManager;

    /**
     * Request code for the location permission prompt; onRequestPermissionsResult acts only on
     * results carrying this code.
     */
    private int locationPermissionRequestCode = 34;

    /**
     * Saved by requestLocationUpdates so the replay after a permission grant uses the same
     * interval.
     */
    private long minTimeMillis;

    /**
     * Saved alongside minTimeMillis for the same replay.
     */
    private long minDistance;

    /**
     * Guards showLocationPicker against opening a second picker; it is reset by
     * ResetLocationDialogCallback and by LocationDialogResponse when the fetch does not succeed.
     */
    boolean locationDialogShown = false;

    /**
     * Set by LocationItemSelectCallback to the name the user picked; null until then.
     */
    String selectedLocationName = null;

    /*Help ticket dialog view references*/
    EditText helpTicketText;

    /**
     * Set in showHelpTicketDialog together with helpTicketText, and both are replaced each time
     * that dialog opens.
     */
    View submitButton;

    /**
     * Asks the server for a manual sync, whose reply SyncRequestResponse shows, and schedules the
     * Samsung Health upload.
     */
    void startSync() {
        // The job is scheduled right away, without waiting for the server's reply to the sync
        // request.
        EarthmilesApi.forceManualSync(new SyncRequestResponse(this));
        SamsungHealthJob.scheduleJob();
    }

    /**
     * Explains automatic syncing and offers a manual sync. The button handling lives in
     * ConfirmDialogAdapter.
     */
    public void showSyncInfoDialog() {

        IconicsDrawable refreshIcon = new IconicsDrawable(this, FontAwesome.Icon.faw_refresh);

        refreshIcon.colorRes(R.color.colorAccent);

        refreshIcon.sizeDp(32);

        AestheticAlertDialog dialog = new AestheticAlertDialog(this);

        dialog.setTitle("You really don't need to sync manually!");

        dialog.setTitleSize(18);

        dialog.setMessage(Html.fromHtml("Earthmiles scans your connected fitness apps periodically and gives you earthmiles. The points might come with some delay. However, if you want to force a sync and see your recent activities, please sync now"));

        dialog.setPositiveText("Sync Now");

        dialog.setCancelable(true);

        dialog.setButtonCallback(new ConfirmDialogAdapter(this));

        dialog.show();

    }

    public void showHelpTicketDialog() {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedCreateSupportRequest, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

        builder.title("Get in touch!");

        builder.customView(R.layout.dialog_help_ticket, true);

        builder.positiveText("Send");

        builder.negativeText(android.R.string.cancel);

        // CommentDialogCallback gets this activity and so can read helpTicketText when Send is
        // pressed.
        builder.callback(new CommentDialogCallback(this));

        MaterialDialog dialog = builder.build();

        // The action button is fetched after build() and before show(), once the dialog object
        // exists.
        submitButton = dialog.getActionButton(DialogAction.POSITIVE);

        final View dialogView = dialog.getCustomView();

        // Found inside the custom view inflated from dialog_help_ticket; the cast expects that id
        // to be an EditText.
        helpTicketText = (EditText) dialogView.findViewById(R.id.helpticket_text);

        ButtonEnableWatcher watcher = new ButtonEnableWatcher(this);

        helpTicketText.addTextChangedListener(watcher);

        // Asks for the soft keyboard to be visible when the dialog window opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();

        // Disabled after show, so the dialog opens with no way to send. ButtonEnableWatcher,
        // listening on helpTicketText, gets this activity and so can reach submitButton.
        submitButton.setEnabled(false);
    }

    /**
     * Fine and coarse location must both be granted; either one alone returns false.
     */
    public boolean hasLocationPermission() {
        int permissionCheckFine = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        int permissionCheckCoarse = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        return ((permissionCheckFine == PackageManager.PERMISSION_GRANTED) && (permissionCheckCoarse == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * The first call inflates the overlay and adds it to the content view, and later calls only
     * make it visible again. In both cases the slide-up animation replays.
     */
    public void showProgressIndicator() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        } else {
            // Inflated with a null parent so the view can be added to the content frame by hand
            // below.
            View inflatedView = LayoutInflater.from(this)
                    .inflate(R.layout.progress_indicator_layout, null, false);
            progressIndicator = (LinearLayout) inflatedView.findViewById(R.id.linearLayoutProgressIndicator);
            ViewGroup topLevelLayout = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            topLevelLayout.addView(inflatedView);
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.survey_slide_up);
        progressIndicator.startAnimation(animation);
    }

    /**
     * Opens the realm instance used by this activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each activity holds its own realm instance from the default configuration, which
        // onDestroy closes.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Closes the realm instance and releases held resources
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips closing a realm that is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }

        ResourceCleaner.release();

        Crouton.cancelAllCroutons();

        hideProgressOnUiThread();
    }

    /**
     * Handles the home button as a back press
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Any item other than the home/up button is left to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();

        return true;
    }

    /**
     * Tracks screen time
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Paired with recordScreenStartTime in onResume, so each resume-to-pause span is sent as
        // one event.
        trackScreenTime();
    }

    /**
     * Starts location updates once the location permission is granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, and with fine and coarse requested together, index 0
        // is the fine location result. If coarse was denied, requestLocationUpdates fails its own
        // two-permission check and prompts again.
        if (requestCode == locationPermissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            requestLocationUpdates(getLocationListener(), minTimeMillis, minDistance);
        }
    }

    /**
     * Starts recording screen time
     */
    @Override
    protected void onResume() {
        super.onResume();

        recordScreenStartTime();
    }

    public EventPropertiesBuilder getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(EventPropertiesBuilder eventProperties) {
        this.eventProperties = eventProperties;
    }

    public LocationListener getLocationListener() {
        return locationListener;
    }

    public LocationManager getLocationManager() {
        // Fetched from the system service on first use and cached.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }

        return locationManager;
    }

    public void showSoftKeyboard(View v) {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            /*Do nothing*/
        }
    }

    /**
     * Returning null here turns off screen time tracking; subclasses return a name to enable it.
     */
    public String getScreenName() {
        return null;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Hides the progress indicator on the UI thread (RefreshRunnable).
     */
    public void hideProgressOnUiThread() {
        runOnUiThread(new RefreshRunnable(this));
    }

    public void hideProgressIndicator() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
    }

    public void hideSoftKeyboard() {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);

            // getCurrentFocus() can be null when nothing has focus; the resulting exception is
            // caught and printed rather than thrown.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void recordScreenStartTime() {
        this.screenStartTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Example: resumed at 10000 ms and paused at 13500 ms gives screenTimeMills 3500. If
     * recordScreenStartTime never ran, screenStartTime is 0 and the span equals the current epoch
     * time.
     */
    public void trackScreenTime() {

        if (getScreenName() != null) {
            long screenEndTime = Calendar.getInstance().getTimeInMillis();
            long screenTimeMills = screenEndTime - screenStartTime;
            EMAnalyticsManager.trackScreenTime(getScreenName(), screenStartTime, screenTimeMills, eventProperties);
        }
    }

    /**
     * Shows the progress indicator on the UI thread (LogoutRunnable).
     */
    public void showProgressOnUiThread() {
        runOnUiThread(new LogoutRunnable(this));
    }

    /**
     * ids, names and selectedIndex are shared by reference. LocationDialogResponse fills them
     * after the reward locations are fetched, LocationItemSelectCallback reads them on a pick, and
     * LocationPreferenceResponse is handed the same objects.
     */
    public void showLocationPicker(NetworkResponse callback) {

        // A call made while a picker is pending or open returns at once, and its callback gets no
        // result.
        if (locationDialogShown) {
            return;
        }

        locationDialogShown = true;

        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // One-element array so LocationDialogResponse can write the preselected index back and
        // LocationItemSelectCallback the pick. -1 means nothing is preselected.
        int[] selectedIndex = {-1};

        LocationPreferenceResponse networkCallback = new LocationPreferenceResponse(this, ids, selectedIndex, names, callback);

        // Shown before the fetch starts; the matching hide happens in LocationDialogResponse.
        showProgressOnUiThread();

        EarthmilesApi.fetchRewardLocations(getRealm(), new LocationDialogResponse(this, names, ids, selectedIndex, networkCallback));
    }

    /**
     * The message fades in over 1000 ms and starts fading out at 2000 ms, so the animation ends at
     * 3000 ms. hideDelayMillis separately delays HideViewRunnable.
     */
    public void showSquareMessage(String message, int hideDelayMillis) {
        View inflatedView = LayoutInflater.from(this)
                .inflate(R.layout.square_message_dialog, null, false);
        TextView squareMessageTextView = (TextView) inflatedView.findViewById(R.id.textViewSquareMessage);
        squareMessageTextView.setText(message);
        // Each call adds a new view on top of the current layout in the content frame.
        ViewGroup topLevelLayout = (ViewGroup) findViewById(android.R.id.content);
        topLevelLayout.addView(inflatedView);
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1000);
        Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
        anim2.setInterpolator(new AccelerateInterpolator());
        anim2.setStartOffset(2000);
        anim2.setDuration(1000);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(anim);
        animation.addAnimation(anim2);

        new Handler().postDelayed(new HideViewRunnable(this, inflatedView), hideDelayMillis);
        // setAnimation attaches the set so it runs when the view is next drawn, rather than
        // starting it at once as startAnimation would.
        inflatedView.setAnimation(animation);
    }

    /**
     * minDistance is in metres. Without permission, the
     * arguments are saved and permission is requested instead. Otherwise the network and GPS
     * providers both get the same listener.
     */
    public void requestLocationUpdates(LocationListener locationListener, long minTimeMillis, long minDistance) {
        // Saved before the permission check so the replay in onRequestPermissionsResult has the
        // same arguments.
        this.locationListener = locationListener;
        this.minTimeMillis = minTimeMillis;
        this.minDistance = minDistance;

        if (hasLocationPermission()) {
            // minTimeMillis is the minimum interval between updates in milliseconds, and the long
            // minDistance widens to the float the platform method takes.
            getLocationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    minTimeMillis, minDistance, getLocationListener());
            getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    minTimeMillis, minDistance, getLocationListener());
        } else {
            // Prompts for both permissions at once; the answer arrives in
            // onRequestPermissionsResult with locationPermissionRequestCode.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    locationPermissionRequestCode);
        }
    }

    /**
     * Empty, so cancelling a dialog that reports to this activity has no further effect.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
