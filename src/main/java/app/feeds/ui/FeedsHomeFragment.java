/*
 * Hosts the feed tabs in a ViewPager with a PagerSlidingTabStrip above it. onCreateView binds the
 * views. onActivityCreated then sets up the pager adapter and the strip, and reads tabsContainer.
 * highlightTab uses tabsContainer, so it cannot run before onActivityCreated. Each page change
 * recolours the tabs, logs an analytics event and marks the cached child fragment as visible. This
 * fragment's own visibility is passed on to whichever child is current.
 */
package app.feeds.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feed.adapter.FeedPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.utils.GeneralUtils;

public class FeedsHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * The order matters: onPageSelected treats position 0 as buzz and any other position as banter.
     */
    public static FeedType[] feedTypes = {FeedType.BUZZ, FeedType.BANTER};

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FeedPagerAdapter pagerAdapter;
    /**
     * First child of the tab strip, holding one TextView per tab; set in onActivityCreated.
     */
    private LinearLayout tabsContainer;

    public FeedsHomeFragment() {
        // Required empty public constructor
    }

    public static FeedsHomeFragment newInstance() {
        return new FeedsHomeFragment();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);

        if (position == 0) {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedBuzzTab, null);
        } else {
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedBanterTab, null);
        }

        // Null when the pager has not yet created the fragment for this position.
        Fragment fragment = pagerAdapter.getCachedFragment(position);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Gives the tab at position the accent colour and a 300 ms pulse, and gives every other tab
     * the unfocused colour; a position with no tab leaves all tabs unfocused. Every child must be
     * a TextView or the cast fails.
     */
    void highlightTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (i == position) {
                tab.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.theme_accent_colour));
                YoYo.AnimationComposer animator = YoYo.with(Techniques.Pulse);
                animator.duration(300L);
                animator.playOn(tab);
            } else {
                tab.setTextColor(getResources().getColor(R.color.theme_nav_unfocused_colour));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), getActivity());
        // Keeps up to two pages on either side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setAllCaps(false);
        tabStrip.setShouldExpand(true);
        tabStrip.setTextSize(GeneralUtils.dpToPx(getActivity(), 18));
        tabStrip.setUnderlineColor(getResources().getColor(R.color.tab_separator_line_color_ligher));
        tabStrip.setUnderlineHeight(GeneralUtils.dpToPx(getActivity(), 1));
        tabStrip.setTabBackground(R.drawable.selector_bg_tab);
        tabStrip.setDividerColor(getResources().getColor(R.color.tab_separator_line_color_ligher));
        tabStrip.setDividerPadding(GeneralUtils.dpToPx(getActivity(), 10));
        tabStrip.setIndicatorColorResource(R.color.theme_accent_colour);
        tabStrip.setIndicatorHeight(GeneralUtils.dpToPx(getActivity(), 2));
        tabStrip.setTabPaddingLeftRight(GeneralUtils.dpToPx(getActivity(), 5));

        // Page events reach this listener through the strip, which attaches itself to the pager.
        tabStrip.setOnPageChangeListener(this);
        tabStrip.setViewPager(viewPager);

        // Read only after setViewPager, which builds the tab views inside this container.
        tabsContainer = (LinearLayout) tabStrip.getChildAt(0);

        // The pager starts on page 0, so the first tab is highlighted to match.
        highlightTab(0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_news, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.news_pager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.news_tabs);

        startTimer();

        return view;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView there is no pager, so there is no current child to pass the hint to.
        if (viewPager != null) {
            Fragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Feeds Home";
    }
}
