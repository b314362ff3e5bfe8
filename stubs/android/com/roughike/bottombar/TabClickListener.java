// Part of the roughike BottomBar stand-in (not served): a tap on a tab selects it.
package com.roughike.bottombar;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final BottomBar bottomBar;

    TabClickListener(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * Selects the tapped tab.
     */
    @Override
    public void onClick(View tab) {
        bottomBar.selectTabAtPosition(bottomBar.indexOfChild(tab));
    }
}
