/*
 * Reacts to a user flipping one notification switch. It stores the new value on its setting, shows
 * the activity's progress indicator and sends the setting to the server, leaving
 * NotificationUpdateCallback to hide the indicator and report errors.
 */
package com.zentalio.earthmiles.settings;

import android.widget.CompoundButton;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.settings.models.NotificationSetting;

class NotificationSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Gives access to the activity whose progress indicator this listener shows.
     */
    final NotificationSettingsLoadCallback parent;
    final NotificationSetting setting;

    NotificationSettingToggleListener(NotificationSettingsLoadCallback parent, NotificationSetting setting) {
        this.parent = parent;
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        // The new value stays stored on setting whatever the request's outcome.
        setting.setValue(selected);
        parent.activity.showProgressIndicator();
        EMRESTClientManager.getApiService().updateCommunicationPreferences(setting)
                .enqueue(new NotificationUpdateCallback(this));
    }
}
