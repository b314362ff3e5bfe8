/*
 * Handles the server reply to a single notification-setting change. The progress indicator shown
 * by the toggle is hidden in every outcome, an unsuccessful HTTP reply shows a generic toast, and
 * a network failure shows the shared network error toast.
 */
package com.zentalio.earthmiles.settings;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

class NotificationUpdateCallback implements retrofit2.Callback<Void> {
    private final NotificationSettingToggleListener toggle;

    NotificationUpdateCallback(NotificationSettingToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        toggle.parent.activity.hideProgressIndicator();
        if (!response.isSuccessful()) {
            // Built on the application instance, not on the activity held by toggle.
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable error) {
        toggle.parent.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(toggle.parent.activity);
    }
}
