/*
 * Ends the swipe-refresh spinner on any outcome; only a success replaces the shared next page URL
 * with the returned one.
 */
package app.notifications.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class RefreshResponse implements NetworkResponse {
    final RefreshListener listener;

    RefreshResponse(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Type type, Object object) {
        listener.fragment.refreshLayout.setRefreshing(false);
        if (type == Type.SUCCESS)
            NotificationFragment.currentUrl = (String)object;
    }
}
