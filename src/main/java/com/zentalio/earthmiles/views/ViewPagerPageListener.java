/*
 * Keeps the bottom bar in step with the main pager and moves the user-visible hint from the
 * previous page's fragment to the new one. It also logs analytics for pages 1 and 2. currentPage
 * remembers the last selected position and starts at 0.
 */
package com.zentalio.earthmiles.views;

import android.app.Fragment;
import android.support.v4.view.ViewPager;

import app.main.navigation.BottomNavigation;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    final ActivityMain activity;

    ViewPagerPageListener(ActivityMain activity) {
        this.activity = activity;
    }

    private int currentPage;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        BottomNavigation.getBottomBar().selectTabAtPosition(position);

        if (position == 1){
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedRewardsCentre ,null);
        }else if(position==2){
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedSearchTab ,null);
        }

        // Fragments are found by the tag FragmentPagerAdapter gives them: "android:switcher:" +
        // pager view id + ":" + item id. This works only while the adapter uses the page position
        // as the item id.
        Fragment old = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + currentPage);
        Fragment newFragment = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);

        // Either lookup can be null when that page's fragment has not been created.
        if (old != null)
            old.setUserVisibleHint(false);
        if (newFragment != null)
            newFragment.setUserVisibleHint(true);
        currentPage = position;
    }
}
