/*
 * Hosts the reward categories as ViewPager pages under a styled tab strip. The view is inflated in
 * onCreateView, which finds the pager and strip; onActivityCreated then builds the pager adapter
 * and the strip's tabs, and only after that is tabContainer available. A page change updates the
 * tab highlight, logs the segment and sends a visible hint to that page's fragment. This
 * fragment's own visibility hint is passed on to the current page. The static URLs hold the paging
 * state that every category fragment shares.
 */
package app.search;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rewards.detail.RewardsPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.rewards.enums.RewardCategories;
import com.zentalio.earthmiles.utils.GeneralUtils;

public class RewardsHostFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * rewardsUrl is the first page. currentUrl is the next page to fetch; it is static, so it is
     * shared by all categories and outlives any one fragment.
     */
    public static String rewardsUrl = App.apiBaseUrl + "rewards/rewards/";
    public static String currentUrl = rewardsUrl;

    public ViewPager pager;
    public RewardsPagerAdapter pagerAdapter;
    int currentPosition;
    private PagerSlidingTabStrip tabs;
    private LinearLayout tabContainer;

    public static RewardsHostFragment newInstance() {
        return new RewardsHostFragment();
    }

    /**
     * Each cached category fragment is refreshed in turn. Each one first resets currentUrl to
     * rewardsUrl and starts its own first-page fetch.
     */
    public void refreshAll(NetworkResponse response) {

        for (int i = 0; i < pagerAdapter.fragmentsByPosition.size(); i++) {
            RewardCategoryFragment fragment = (RewardCategoryFragment) pagerAdapter.getCachedFragment(i);
            fragment.refresh(response);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

        // The analytics property is the selected page's title.
        updateTabHighlight(position);

        String name = EMAnalyticsManager.rewardPageSegmentClicked;
        EventPropertiesBuilder e = new EventPropertiesBuilder();
        e.addProperty("SegmentType", pagerAdapter.getPageTitle(position).toString());
        EMAnalyticsManager.trackEvent(name, e);

        currentPosition = position;
        // The true hint restarts the shown category's visibleSince clock. The page being left gets
        // no false hint here.
        Fragment visibleFragment = pagerAdapter.getCachedFragment(position);
        if (visibleFragment != null)
            visibleFragment.setUserVisibleHint(true);
    }

    /**
     * Child i of tabContainer is tab i. For example, with newPosition 2 and four tabs, the third
     * tab turns the accent colour and pulses for 300 ms, and the other three take the unfocused
     * colour.
     */
    void updateTabHighlight(int newPosition) {

        for (int i = 0; i < tabContainer.getChildCount(); i++) {

            TextView t = (TextView) tabContainer.getChildAt(i);
            if (i == newPosition) {
                t.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_accent_colour));
                YoYo.AnimationComposer animationBuilder = YoYo.with(Techniques.Pulse);
                animationBuilder.duration(300);
                animationBuilder.playOn(t);
            } else
                t.setTextColor(getResources().getColor(R.color.theme_nav_unfocused_colour));
        }
    }

    @Override
    @TargetApi(17)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager nests the category fragments inside this one.
        pagerAdapter = new RewardsPagerAdapter(getChildFragmentManager(), getActivity());

        // With the limit set to the number of categories, every category page stays built once
        // created, so refreshAll and getCachedFragment can reach each of them.
        pager.setOffscreenPageLimit(RewardCategories.values().length);
        pager.setAdapter(pagerAdapter);

        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        // Sizes are given in dp and converted to pixels for this screen's density.
        tabs.setTextSize(GeneralUtils.dpToPx(getActivity(), 18));
        tabs.setUnderlineColor(getResources().getColor(R.color.tab_separator_line_color_ligher));
        tabs.setUnderlineHeight(GeneralUtils.dpToPx(getActivity(), 1));
        tabs.setTabBackground(R.drawable.selector_bg_tab);
        tabs.setDividerColor(getResources().getColor(R.color.theme_nav_unfocused_colour));
        tabs.setDividerPadding(GeneralUtils.dpToPx(getActivity(), 10));
        tabs.setIndicatorColorResource(R.color.theme_accent_colour);
        tabs.setIndicatorHeight(GeneralUtils.dpToPx(getActivity(), 2));
        tabs.setTabPaddingLeftRight(GeneralUtils.dpToPx(getActivity(), 5));
        // The strip forwards the pager's page changes to this fragment's listener methods.
        tabs.setOnPageChangeListener(this);

        tabs.setViewPager(pager);

        // The strip's first child is the row of tab views. It exists only after setViewPager has
        // built the tabs.
        tabContainer = (LinearLayout) tabs.getChildAt(0);

        // No page-selected callback arrives for the initial page, so the first tab is highlighted
        // here.
        updateTabHighlight(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rewards, container, false);
        pager = (ViewPager) view.findViewById(R.id.rewards_pager);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.rewards_tabs);
        startTimer();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // pager is null before onCreateView, and then there is no page to pass the hint to.
        if (pager != null) {
            Fragment visibleFragment = pagerAdapter.getCachedFragment(pager.getCurrentItem());
            if (visibleFragment != null)
                visibleFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public String getScreenName() {
        return "Rewards Centre";
    }
}
