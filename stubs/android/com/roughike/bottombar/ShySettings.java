// Stand-in for roughike BottomBar's com.roughike.bottombar.ShySettings (not served): shows a bar that was
// scrolled out of sight.
package com.roughike.bottombar;

import android.view.View;

public class ShySettings {

    private final BottomBar bottomBar;

    ShySettings(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * Brings the bar back into view.
     */
    public void showBar() {
        bottomBar.setTranslationY(0);
        bottomBar.setVisibility(View.VISIBLE);
    }
}
