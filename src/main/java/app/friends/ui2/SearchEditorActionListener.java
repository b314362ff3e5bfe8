/*
 * Starts a search when the keyboard's search action is pressed and then hides the keyboard. Any
 * other editor action is ignored. Returning false reports every action as not consumed.
 */
package app.friends.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zentalio.earthmiles.managers.BaseActivity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FriendSearchFragment fragment;

    SearchEditorActionListener(FriendSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
            ((BaseActivity) fragment.getActivity()).hideSoftKeyboard();
        }
        return false;
    }
}
