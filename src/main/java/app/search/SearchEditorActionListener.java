/*
 * Runs a free-text reward search when the keyboard's search action is pressed, then logs the query
 * as a rewardSearched event.
 */
package app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            // false and -1 mark a search with no tag; a tag click passes true and the tag id
            // instead.
            fragment.searchRewards(query, false, -1l);

            String name = EMAnalyticsManager.rewardSearched;
            EventPropertiesBuilder e = new EventPropertiesBuilder();
            e.addProperty("query", query);
            EMAnalyticsManager.trackEvent(name, e);
        }

        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false;
    }
}
