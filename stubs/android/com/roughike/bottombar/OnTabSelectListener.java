// Stand-in for roughike BottomBar's com.roughike.bottombar.OnTabSelectListener (not served).
package com.roughike.bottombar;

public interface OnTabSelectListener {

    /**
     * Called when the tab with the given id becomes the selected tab.
     */
    void onTabSelected(int tabId);
}
