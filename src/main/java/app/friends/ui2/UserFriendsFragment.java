/*
 * Shows a chosen user's friends, read from that user's Person record in Realm, while pages are
 * fetched from the server. onStart builds the user-specific URL, fetches the first page and
 * watches the record with an asynchronous query. FeedResultsListener builds the adapter and the
 * scroll listener once the record appears. currentUrl is the shared paging cursor. The refresh,
 * scroll and response handlers each reset it or advance it before or after fetchFriends reads it.
 */
package app.friends.ui2;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.friends.ui.FriendsAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.utils.EndlessScrollListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Fetches the list of a specified user's friends and displays them
 */
public class UserFriendsFragment extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EndlessScrollListener scrollListener;
    BaseActivity activity;
    FriendsAdapter adapter;

    RealmResults<Person> friendsResults;

    public String defaultUrl = App.apiBaseUrl + "feeds/feeds/";
    /**
     * Both URLs are set again in onStart before any fetch.
     */
    public String currentUrl = defaultUrl;

    private long userId;

    public static UserFriendsFragment newInstance(long userId) {
        UserFriendsFragment friendsFragment = new UserFriendsFragment();
        Bundle args = new Bundle();
        args.putLong("USER_ID", userId);
        friendsFragment.setArguments(args);
        return friendsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId comes only from the arguments set in newInstance.
        userId = getArguments().getLong("USER_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        View contentView = inflater.inflate(R.layout.view_friends_fragment, container, false);
        initViews(contentView);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // For userId 42 this is apiBaseUrl + "accounts/profile/me/friends/42/".
        defaultUrl = App.apiBaseUrl + "accounts/profile/me/friends/" + userId + "/";
        // Resetting it on every start means a restarted fragment pages from the first page again.
        currentUrl = defaultUrl;

        fetchFriends(true, new FeedUrlResponse(this));

        RealmQuery<Person> userQuery = activity.getRealm().where(Person.class);
        userQuery.equalTo("id", userId);
        // findAllAsync returns at once; the change listener fires once the query has finished, and
        // again when the record changes.
        friendsResults = userQuery.findAllAsync();

        // Each start registers a new listener, and onStop removes them all. The adapter field
        // survives a stop, so a later listener leaves the existing adapter in place.
        friendsResults.addChangeListener(new FeedResultsListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (friendsResults != null)
            friendsResults.removeAllChangeListeners();
    }

    void initViews(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.itemsRecyclerView);

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);
    }

    void fetchFriends(boolean isRefresh, NetworkResponse response) {
        // currentUrl is read at call time, so callers must set it first, as the refresh listener
        // does.
        EarthmilesApi.fetchFriends(activity.getRealm(), userId, currentUrl, isRefresh, response);
    }
}
