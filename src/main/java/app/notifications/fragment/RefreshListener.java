/*
 * Reloads notifications from the first page when the user swipes to refresh; RefreshResponse stops
 * the spinner when the sync answers.
 */
package app.notifications.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationFragment fragment;

    RefreshListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NotificationFragment.currentUrl = NotificationFragment.notificationsUrl;
        fragment.loadNotifications(true, new RefreshResponse(this));
    }
}
