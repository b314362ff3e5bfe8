package com.zentalio.earthmiles.shealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.pojosforwebservice.SHealthStepAndDistancePostData;
import com.zentalio.earthmiles.shealth.events.SHealthStatusEvent;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataResolver.AggregateRequest;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * Talks to the Samsung Health store: connects with the step permissions granted (connect), or
 * reads the daily steps of the last days and uploads them (syncData).
 */
public class SHealthDataManager {
    /**
     * Number of days, today included, whose steps are read and uploaded.
     */
    static final int DAYS_TO_REPORT = 7;

    HealthDataStore store;
    Activity activity;
    final Set<PermissionKey> permissionKeys = new HashSet<>();
    final PermissionResultListener resultListener = new PermissionResultListener(this);
    SHealthCallback callback;
    final SHealthStepAndDistancePostData healthData = new SHealthStepAndDistancePostData();

    public SHealthDataManager() {
        permissionKeys.add(new PermissionKey(HealthConstants.StepCount.HEALTH_DATA_TYPE, HealthPermissionManager.PermissionType.READ));
    }

    /**
     * Connects to the store from activity; callback hears whether all step permissions are
     * granted, after the permission screen when some are missing.
     */
    public void connect(Activity activity, SHealthCallback callback) {
        this.activity = activity;
        this.callback = callback;
        store = new HealthDataStore(activity, new PermissionConnectionListener(this));
        store.connectService();
    }

    /**
     * Shows the permission screen of the connected store; the answer reaches resultListener.
     */
    public void requestPermissions(Activity activity, SHealthCallback callback) {
        this.activity = activity;
        this.callback = callback;
        new HealthPermissionManager(store).requestPermissions(permissionKeys, activity).setResultListener(resultListener);
    }

    /**
     * Connects to the store, reads the daily steps and uploads them with the read's status.
     */
    public void syncData(Context appContext) {
        EventBus.getDefault().register(this);
        store = new HealthDataStore(appContext, new HealthConnectionListener(this));
        store.connectService();
    }

    /**
     * Asks the store for the steps and distance of each of the last DAYS_TO_REPORT days.
     */
    public void onPermissionsAcquired() {
        long endTime = System.currentTimeMillis();
        long startTime = endTime - DAYS_TO_REPORT * 24L * 60 * 60 * 1000;
        AggregateRequest request = new AggregateRequest.Builder()
                .setDataType(HealthConstants.StepCount.HEALTH_DATA_TYPE)
                .addFunction(AggregateRequest.AggregateFunction.SUM, HealthConstants.StepCount.COUNT, "sum_steps")
                .addFunction(AggregateRequest.AggregateFunction.SUM, HealthConstants.StepCount.DISTANCE, "sum_distance")
                .setTimeGroup(AggregateRequest.TimeGroupUnit.DAILY, 1, HealthConstants.StepCount.START_TIME, HealthConstants.StepCount.TIME_OFFSET, "day")
                .setLocalTimeRange(HealthConstants.StepCount.START_TIME, HealthConstants.StepCount.TIME_OFFSET, startTime, endTime)
                .build();
        new HealthDataResolver(store, null).aggregate(request).setResultListener(new StepsAggregateResultListener(this));
    }

    /**
     * Uploads this manager's read once its status event is posted, then stops listening.
     */
    public void onEvent(SHealthStatusEvent event) {
        if (event.getHealthData() == healthData) {
            EventBus.getDefault().unregister(this);
            EMRESTClientManager.getApiService().reportSHealthData(healthData).enqueue(new HealthDataUploadCallback(this));
        }
    }

    /**
     * Tells the user why the store could not be reached.
     */
    public void showConnectionFailureDialog(HealthConnectionErrorResult error) {
        String message = "Samsung Health is not available on this phone.";
        if (error.hasResolution()) {
            message = "Please install, update or enable Samsung Health and accept its terms, then try again.";
        }
        new AlertDialog.Builder(activity)
                .setTitle("Couldn't reach Samsung Health")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new NoOpDialogClickListener(this))
                .show();
    }

    /**
     * Asks the user to allow every step permission: Skip gives up, Cancel shows how and retries.
     */
    public void showPermissionGuidance() {
        AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
        dialog.setTitle("S Health permissions needed");
        dialog.setMessage("Earthmiles needs all the S Health permissions to give you points for your steps. Tap Cancel to see how to allow them.");
        dialog.setPositiveText("Skip");
        dialog.setCancelable(false);
        dialog.setButtonCallback(new PermissionGuidanceCallback(this));
        dialog.show();
    }

    /**
     * Told whether S Health is connected with every permission granted.
     */
    public interface SHealthCallback {
        void onSuccess();

        void onFailure();
    }
}
