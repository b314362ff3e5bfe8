package com.zentalio.earthmiles.settings;

import android.widget.CompoundButton;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.settings.models.NotificationSetting;

/**
 * One listener per setting row; it sends the new switch state to the server as soon as it flips.
 */
class NotificationSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationSettingsLoadCallback parent;
    final NotificationSetting setting;

    NotificationSettingToggleListener(NotificationSettingsLoadCallback parent, NotificationSetting setting) {
        this.parent = parent;
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        // This is the same object as setting, so the new value stays stored locally whatever the
        // request's outcome.
        NotificationSetting updatedSetting = setting;
        updatedSetting.setValue(selected);
        // NotificationUpdateCallback hides this progress on both of its paths.
        parent.activity.showProgressIndicator();
        EMRESTClientManager.getApiService().updateCommunicationPreferences(updatedSetting)
                .enqueue(new NotificationUpdateCallback(this));
    }
}
