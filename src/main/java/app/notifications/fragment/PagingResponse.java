package app.notifications.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class PagingResponse implements NetworkResponse {
    final PagingScrollListener listener;

    PagingResponse(PagingScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Type type, Object object) {
        // The loader is hidden and the scroll listener reset for every outcome, so later scrolling
        // can load again. On success, stores the next URL.
        listener.fragment.host.hideProgressIndicator();
        listener.fragment.scrollListener.reset();
        if (type == Type.SUCCESS) {
            NotificationFragment.currentUrl = (String)object;
        }
    }
}
