/*
 * On every text change, shows the prediction adapter in the results list, fetches popular
 * suggestions for an empty box or matching ones otherwise, and hides the results.
 */
package app.search;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        RecyclerView.Adapter currentAdapter = fragment.resultsList.getAdapter();
        // addOnItemTouchListener adds rather than replaces, so the listener is attached only when
        // the adapter actually changes.
        if (currentAdapter != fragment.predictionAdapter) {
            fragment.resultsList.setAdapter(fragment.predictionAdapter);
            fragment.resultsList.addOnItemTouchListener(fragment.suggestionClickListener);
        }
        String query = s.toString();
        // An empty box, for example after the last character is deleted, asks for popular
        // suggestions instead of matches.
        if (query.isEmpty())
            fragment.fetchPopularSuggestions();
        else
            fragment.fetchSuggestions(query);

        // Results stay hidden while suggestions show, until a search shows them again.
        fragment.setResultsVisible(false);
    }
}
