/*
 * Stores the URL returned by a successful notifications sync as the shared next page URL; a
 * failure leaves it unchanged.
 */
package app.notifications.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class CurrentUrlResponse implements NetworkResponse {
    final NotificationFragment fragment;

    CurrentUrlResponse(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Type type, Object object) {
        if (type == Type.SUCCESS)
            NotificationFragment.currentUrl = (String)object;
    }
}
