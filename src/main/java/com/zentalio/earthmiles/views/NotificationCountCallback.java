package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.NotificationCount;
import com.zentalio.earthmiles.utils.AestheticToast;

class NotificationCountCallback implements h.d_2<NotificationCount> {
    final ActivityMain activity;

    NotificationCountCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<NotificationCount> call, h.u<NotificationCount> response) {
        if (response.d()) {
            // When d() is true, the count in the body replaces the stored count and the badge is
            // redrawn.
            activity.notificationCount = response.a().getCount();
            activity.updateNotificationBadge();
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1).show();
        }
    }

    @Override
    public void a(h.b_2<NotificationCount> call, Throwable error) {
        // On a failed call the stored count resets to 0 and a network error toast shows.
        activity.notificationCount = 0;
        NetworkErrorToast.showNetworkError(App.getInstance());
    }
}
