/*
 * Maps each bottom bar tab id to a view pager page, 0 to 4 in the order news, rewards, search,
 * vouchers, me. It switches to that page with smooth scrolling and applies the tab's chrome.
 */
package com.zentalio.earthmiles.views;

import com.roughike.bottombar.OnTabSelectListener;

import app.main.navigation.BottomNavigation;

class BottomBarTabListener implements OnTabSelectListener {
    final ActivityMain activity;

    BottomBarTabListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tabId) {
        // An id that matches none of the five tabs changes nothing.
        if (tabId == BottomNavigation.tabNewsId) {
            activity.viewPager.setCurrentItem(0, true);
            activity.applyTabChrome(BottomNavigation.tabNewsId);

        } else if (tabId == BottomNavigation.tabRewardsId) {
            activity.viewPager.setCurrentItem(1, true);
            activity.applyTabChrome(BottomNavigation.tabRewardsId);
            // Rewards is the only tab that also moves the first-run tour on, to the reward location
            // step.
            activity.showTourStepThree();

        } else if (tabId == BottomNavigation.tabSearchId) {
            activity.viewPager.setCurrentItem(2, true);
            activity.applyTabChrome(BottomNavigation.tabSearchId);

        } else if (tabId == BottomNavigation.tabVouchersId) {
            activity.viewPager.setCurrentItem(3, true);
            activity.applyTabChrome(BottomNavigation.tabVouchersId);
            // Selecting the vouchers tab clears that tab's badge; this listener removes no other
            // badge.
            BottomNavigation.getBottomBar().getTabWithId(BottomNavigation.tabVouchersId).removeBadge();

        } else if (tabId == BottomNavigation.tabMeId) {
            activity.viewPager.setCurrentItem(4, true);
            activity.applyTabChrome(BottomNavigation.tabMeId);
        }
    }
}
