/*
 * Shows one reward category as a list backed by Realm results. The category name comes from the
 * fragment arguments. When the view is created, a first-page fetch starts, then the
 * swipe-to-refresh, the DalveDor empty-state view, the adapter over the category's results and an
 * endless-scroll listener are wired. Paging state is the static RewardsHostFragment.currentUrl,
 * shared by every category fragment. visibleSince holds when the page last became visible, and
 * RewardScrollListener uses it to time card views.
 */
package app.search;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dalvedor.view.DalveDorView;
import app.rewards.detail.RewardAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EMLinearLayoutManager;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.rewards.enums.RewardCategories;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.utils.EndlessScrollListener;
import com.zentalio.earthmiles.views.ActivityMain;

import io.realm.RealmResults;

import java.util.Calendar;

public class RewardCategoryFragment extends Fragment implements DalveDorView.WakeUpListener {

    /**
     * The category's text, used as the key for the DalveDor messages and the Realm query.
     */
    public String category;
    RealmResults<Reward> rewards;
    RewardAdapter adapter;
    RecyclerView recyclerView;
    View rootView;
    BaseActivity activity;
    EndlessScrollListener scrollListener;
    SwipeRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    long visibleSince;

    /**
     * The category text goes into the arguments Bundle, which Android restores when it recreates
     * the fragment, so onCreate can read it back.
     */
    public static RewardCategoryFragment newInstance(RewardCategories category) {
        RewardCategoryFragment fragment = new RewardCategoryFragment();
        Bundle args = new Bundle();
        args.putString("REWARD_CATEGORY", category.getText());
        fragment.setArguments(args);
        return fragment;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments().getString("REWARD_CATEGORY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity; otherwise this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        rootView = inflater.inflate(R.layout.reward_child_fragment, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible resets the clock; a false hint leaves the old value in place.
        if (isVisibleToUser)
            visibleSince = Calendar.getInstance().getTimeInMillis();
    }

    public void refresh(NetworkResponse response) {

        // currentUrl is static, so going back to the first page here resets paging for every
        // category, not just this one.
        RewardsHostFragment.currentUrl = RewardsHostFragment.rewardsUrl;

        // clearData is true, so the first page replaces what is stored. Without a response of the
        // caller's, ListRefreshCallback handles the reply.
        loadRewards(RewardsHostFragment.currentUrl, true, response != null ? response : new ListRefreshCallback(this));
    }

    void setupViews(View itemView) {

        // The fetch starts before the views below are found. ListRefreshCallback reads
        // refreshLayout, emptyLayout and scrollListener, and this method only assigns them further
        // down.
        refresh(null);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.itemsRecyclerView);
        refreshLayout = (SwipeRefreshLayout) itemView.findViewById(R.id.swipeRefreshLayout);
        emptyLayout = (LinearLayout) itemView.findViewById(R.id.sleepyBirdLayout);

        DalveDorView dalveDorView = new DalveDorView(this, itemView);
        // Messages are looked up by this category's text in the app-wide map.
        dalveDorView.bind(App.getInstance().dalveDorMessages.get(category));
        dalveDorView.updateViews();

        refreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
        refreshLayout.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);

        // Live Realm results for this category, handed to the adapter, which follows their
        // changes.
        rewards = EarthmilesApi.getRewardsByCategory(activity.getRealm(), category);
        adapter = new RewardAdapter(activity, rewards);
        recyclerView.setAdapter(adapter);
        // Item changes do not alter the RecyclerView's own size, so it can skip a full relayout on
        // updates.
        recyclerView.setHasFixedSize(true);

        EMLinearLayoutManager manager = new EMLinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        scrollListener = new RewardScrollListener(this, manager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * clearData is passed straight to fetchRewards. refresh passes true and the scroll listener
     * passes false.
     */
    void loadRewards(String url, boolean clearData, NetworkResponse response) {
        EarthmilesApi.fetchRewards(activity.getRealm(), url, clearData, response);
    }

    @Override
    public void onWakeUp() {
        Intent intent = new Intent(getActivity(), ActivityMain.class);
        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so ActivityMain starts
        // as its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
