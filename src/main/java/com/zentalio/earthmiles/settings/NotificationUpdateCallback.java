package com.zentalio.earthmiles.settings;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

/**
 * Ends a single notification-setting update, hiding the progress shown by the toggle on both
 * paths.
 */
class NotificationUpdateCallback implements h.d_2<Void> {
    private final NotificationSettingToggleListener toggle;

    NotificationUpdateCallback(NotificationSettingToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void a(h.b_2<Void> call, h.u<Void> response) {
        toggle.parent.activity.hideProgress();
        // The switch keeps the state the user chose, even when this message is shown.
        if (!response.d()) {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(h.b_2<Void> call, Throwable error) {
        toggle.parent.activity.hideProgress();
        // A transport failure gets the generic network message instead of the custom toast.
        NetworkErrorToast.showNetworkError(toggle.parent.activity);
    }
}
