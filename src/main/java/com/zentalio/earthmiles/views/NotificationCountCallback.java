package com.zentalio.earthmiles.views;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.NotificationCount;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCountCallback implements Callback<NotificationCount> {
    final ActivityMain activity;

    NotificationCountCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<NotificationCount> call, Response<NotificationCount> response) {
        if (response.isSuccessful()) {
            // On success, the count in the body replaces the stored count and the badge is
            // redrawn.
            activity.notificationCount = response.body().getCount();
            activity.updateNotificationBadge();
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<NotificationCount> call, Throwable error) {
        // On a failed call the stored count resets to 0, the badge is redrawn and a network error
        // toast shows.
        activity.notificationCount = 0;
        activity.updateNotificationBadge();
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
