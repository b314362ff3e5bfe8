package app.notifications.fragment;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class PagingResponse implements NetworkResponse {
    final PagingScrollListener listener;

    PagingResponse(PagingScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Type type, Object object) {
        // The loader is hidden for every outcome. On success, resets the scroll listener so later
        // scrolling can load again, and stores the next URL.
        listener.fragment.host.hideProgressIndicator();
        if (type == Type.SUCCESS) {
            listener.fragment.scrollListener.reset();
            NotificationFragment.currentUrl = (String)object;
        }
    }
}
