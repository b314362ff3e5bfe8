package app.notifications.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class PagingResponse implements NetworkResponse {
    final PagingScrollListener listener;

    PagingResponse(PagingScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Type type, Object object) {
        // On success, resets the scroll listener so later scrolling can load again, hides the
        // loader, and stores the next URL.
        if (type == Type.SUCCESS) {
            listener.fragment.scrollListener.reset();
            listener.fragment.host.hideLoading();
            NotificationFragment.currentUrl = (String)object;
        }
    }
}
