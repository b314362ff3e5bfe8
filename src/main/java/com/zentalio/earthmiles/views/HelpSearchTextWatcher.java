/*
 * Text watcher for the help centre search box that reloads the articles for the current text on
 * every change.
 */
package com.zentalio.earthmiles.views;

import android.text.Editable;
import android.text.TextWatcher;

class HelpSearchTextWatcher implements TextWatcher {
    final ActivityHelpCentre activity;

    HelpSearchTextWatcher(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, deletions included, and passes the whole text rather than only the
        // changed range.
        activity.loadArticles(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
