/*
 * Turns the server's list of notification settings into rows on the settings screen. Each setting
 * gets an inflated row showing its verbose name and a switch set to its current value, and each
 * switch gets a toggle listener bound to that setting. A network failure hides progress and shows
 * the shared error toast.
 */
package com.zentalio.earthmiles.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.settings.models.NotificationSetting;

import java.util.ArrayList;

class NotificationSettingsLoadCallback implements retrofit2.Callback<ArrayList<NotificationSetting>> {
    final NotificationSettingsActivity activity;

    NotificationSettingsLoadCallback(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<NotificationSetting>> call, retrofit2.Response<ArrayList<NotificationSetting>> response) {
        // Progress is hidden before the check, so it also goes away on an unsuccessful reply, when
        // no rows are drawn.
        activity.hideProgressIndicator();
        if (response.isSuccessful()) {
            final ArrayList<NotificationSetting> settings = response.body();
            for (NotificationSetting setting : settings) {
                // With attachToRoot false, the row is returned unattached but still gets the
                // container's layout params, and addView below attaches it once.
                View view = activity.getLayoutInflater().inflate(R.layout.notification_setting_item, activity.notificationLayout, false);
                TextView verbose = (TextView) view.findViewById(R.id.notificationSettingVerboseName);
                Switch settingSwitch = (Switch) view.findViewById(R.id.notificationSettingSwitch);
                verbose.setText(setting.getVerboseName());
                // setChecked runs before the listener is set, so filling in the stored value does
                // not fire an update request.
                settingSwitch.setChecked(setting.getValue());
                settingSwitch.setOnCheckedChangeListener(new NotificationSettingToggleListener(this, setting));
                activity.notificationLayout.addView(view);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<NotificationSetting>> call, Throwable error) {
        activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(activity);
    }
}
