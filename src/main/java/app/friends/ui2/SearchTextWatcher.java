package app.friends.ui2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the user search again on every text change, like the reward search's watcher refreshes
 * its suggestions.
 */
class SearchTextWatcher implements TextWatcher {

    final FriendSearchFragment fragment;

    SearchTextWatcher(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Searches with the field's current text; search sends nothing for the Facebook list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.search();
    }
}
