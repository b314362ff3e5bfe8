package com.zentalio.earthmiles.views;

import app.main.navigation.BottomNavigation;

class BottomBarTabListener implements com.roughike.bottombar.z {
    final ActivityMain activity;

    BottomBarTabListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * Each tab id maps to a fixed pager page: news 0, rewards 1, search 2, vouchers 3, me 4.
     * Reordering the pager means changing these indexes. An unknown id changes nothing.
     */
    @Override
    public void a(int tabId) {
        if (tabId == BottomNavigation.tabNewsId) {
            activity.viewPager.a(0, true);
            activity.applyTabChrome(BottomNavigation.tabNewsId);

        } else if (tabId == BottomNavigation.tabRewardsId) {
            activity.viewPager.a(1, true);
            activity.applyTabChrome(BottomNavigation.tabRewardsId);
            // Rewards is the only tab that also notifies the activity after switching.
            activity.onRewardsTabSelected();

        } else if (tabId == BottomNavigation.tabSearchId) {
            activity.viewPager.a(2, true);
            activity.applyTabChrome(BottomNavigation.tabSearchId);

        } else if (tabId == BottomNavigation.tabVouchersId) {
            activity.viewPager.a(3, true);
            activity.applyTabChrome(BottomNavigation.tabVouchersId);
            BottomNavigation.getBottomBar().c(BottomNavigation.tabVouchersId).d();

        } else if (tabId == BottomNavigation.tabMeId) {
            activity.viewPager.a(4, true);
            activity.applyTabChrome(BottomNavigation.tabMeId);
        }
    }
}
