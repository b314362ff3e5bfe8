/*
 * Keyboard action handler for the help search box that runs a search with the box's text when the
 * search action is pressed.
 */
package com.zentalio.earthmiles.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class HelpSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ActivityHelpCentre activity;

    HelpSearchEditorActionListener(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch(v.getText().toString());
            return true;
        }
        // Other actions return false, so the default handling still runs.
        return false;
    }
}
