/*
 * Reruns the search with the field's current text when the list is pulled down.
 */
package app.friends.ui2;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FriendSearchFragment fragment;

    SearchRefreshListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.search();
    }
}
