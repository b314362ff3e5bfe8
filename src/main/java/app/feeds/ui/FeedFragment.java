/*
 * Shows one feed segment, buzz or banter, as a list read from Realm and filled by network fetches
 * through EarthmilesApi. The field requestUrl holds the URL of the next page to fetch: the
 * response callbacks overwrite it with their response data, swipe-to-refresh resets it to feedUrl,
 * and FeedScrollListener only pages while it is non-null. The fragment must be built with
 * newInstance, because onCreate reads the feed type from its arguments. onCreateView must set
 * activity before setupViews runs, since loadFeed and the Realm query both use it.
 */
package app.feeds.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.feed.adapter.FeedAdapter;
import app.dalvedor.view.DalveDorView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.EndlessScrollListener;
import com.zentalio.earthmiles.views.ActivityMain;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class FeedFragment extends Fragment implements DalveDorView.WakeUpListener {
    BaseActivity activity;
    RecyclerView itemsRecycler;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout sleepyBirdLayout;

    FeedType feedType;
    FeedAdapter adapter;
    EndlessScrollListener scrollListener;

    /**
     * Placeholder without a segment; onCreate replaces it with a URL filtered by the feed type's
     * label.
     */
    public String feedUrl = App.apiBaseUrl + "feeds/feeds/";
    /**
     * Next URL to fetch; callbacks store the response data string here, and a null value stops
     * further paging.
     */
    public String requestUrl = feedUrl;

    /**
     * Stores the type's label under FEED_TYPE, which onCreate turns back into the enum with
     * fromLabel.
     */
    public static FeedFragment newInstance(final FeedType feedType) {
        final FeedFragment feedFragment = new FeedFragment();
        final Bundle args = new Bundle();
        args.putString("FEED_TYPE", feedType.getLabel());
        feedFragment.setArguments(args);
        return feedFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedType = FeedType.fromLabel(getArguments().getString("FEED_TYPE"));
        feedUrl = App.apiBaseUrl + "feeds/feeds/?segment_type=" + feedType.getLabel();
        requestUrl = feedUrl;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.activity = (BaseActivity) this.getActivity();

        // Inflate the view
        final View view = inflater.inflate(R.layout.feed_child_fragment, container, false);

        // Binds the views and defines necessary listeners
        setupViews(view);

        return view;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager can call this before onCreate has set feedType, so the null check avoids a
        // crash.
        if (feedType != null) {
            Log.d("TKTKT", feedType.getLabel() + " " + String.valueOf(isVisibleToUser));
        }
    }

    void setupViews(final View view) {
        // Restarts from the first page each time the view is rebuilt.
        requestUrl = feedUrl;
        // Initial fetch with clearData true; InitialFeedResponse either stores the next URL or
        // swaps the list for the sleepy bird layout.
        loadFeed(true, new InitialFeedResponse(this));

        // Retrieve references to views
        itemsRecycler = (RecyclerView) view.findViewById(R.id.itemsRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        sleepyBirdLayout = (LinearLayout) view.findViewById(R.id.sleepyBirdLayout);

        // Handle the case of no items
        DalveDorView dalveDorView = new DalveDorView(this, view);
        // The message map is keyed by the enum's name(), not by its label.
        dalveDorView.bind(App.getInstance().dalveDorMessages.get(feedType.name()));
        dalveDorView.updateViews();

        // Setup swipe to refresh
        swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));
        swipeRefresh.setColorSchemeResources(
                R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);

        // Setup adapter
        final RealmQuery<Feed> query = activity.getRealm().where(Feed.class);
        query.equalTo("frontendFeedType.name", feedType.getLabel());
        final RealmResults<Feed> items = query.findAllSorted("timeCreated", Sort.DESCENDING);
        adapter = new FeedAdapter(activity, items);
        itemsRecycler.setAdapter(adapter);
        itemsRecycler.setHasFixedSize(true);
        // Attach the layout manager to the recycler view
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        itemsRecycler.setLayoutManager(layoutManager);

        // The listener needs the layout manager to tell how far the list has scrolled.
        scrollListener = new FeedScrollListener(this, layoutManager);

        itemsRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Only BANTER and BUZZ fetch anything; for any other type no request is made and the response
     * callback never runs.
     */
    public void loadFeed(final boolean clearData, final NetworkResponse response) {
        switch (feedType) {
            case BANTER:
                EarthmilesApi.fetchBanterFeed(activity.getRealm(), requestUrl, clearData, response);
                break;
            case BUZZ:
                EarthmilesApi.fetchBuzzFeed(activity.getRealm(), requestUrl, clearData, response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWakeUp() {
        // Restarts ActivityMain as a fresh task, clearing the activities already in the stack.
        final Intent intent = new Intent(getActivity(), ActivityMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
