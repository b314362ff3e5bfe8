/*
 * Click handler that reads the current text of the help centre search field and passes it to
 * performSearch().
 */
package com.zentalio.earthmiles.views;

import android.view.View;

class HelpSearchClickListener implements View.OnClickListener {
    final ActivityHelpCentre activity;

    HelpSearchClickListener(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String searchText = activity.searchField.getText().toString();
        activity.performSearch(searchText);
    }
}
