/*
 * Shows the notification list with swipe-to-refresh and paging on scroll. The static currentUrl is
 * the next page to fetch and is shared by this fragment and its response and listener classes. A
 * refresh resets it to the first page, each successful sync replaces it with the URL the sync
 * returns, and null stops paging. Views are set up in onCreateView, which also starts the first
 * load.
 */
package app.notifications.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.EndlessScrollListener;

import app.notifications.adapter.NotificationAdapter;

public class NotificationFragment extends Fragment {
    public static String notificationsUrl = App.apiBaseUrl + "notification/notification/";
    public static String currentUrl = notificationsUrl;

    NotificationAdapter adapter;
    BaseActivity host;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EndlessScrollListener scrollListener;

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // host must be set before setupViews, since loading reads its realm and both the adapter
        // and the layout manager take it.
        host = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        setupViews(view);
        return view;
    }

    void setupViews(View view) {
        loadNotifications(true, new CurrentUrlResponse(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.itemsRecyclerView);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);

        adapter = new NotificationAdapter(host);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(layoutManager);

        // 5 is passed to EndlessScrollListener as visibleThreshold for triggering the next load.
        scrollListener = new PagingScrollListener(this, layoutManager, 5);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void loadNotifications(boolean refresh, NetworkResponse response) {
        // A refresh always restarts at the first page; otherwise the stored next page URL is
        // fetched.
        if (refresh)
            currentUrl = notificationsUrl;
        EarthmilesApi.syncNotifications(host.getRealm(), currentUrl, refresh, response);
    }
}
