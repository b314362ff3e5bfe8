/*
 * Opens the host activity's location picker when tapped. After a successful pick,
 * SearchResponseCallback runs the search again with the current text.
 */
package app.search;

import android.view.View;

import com.zentalio.earthmiles.managers.BaseActivity;

class SearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClickListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The host activity must be a BaseActivity for the picker call.
        BaseActivity activity = (BaseActivity)fragment.getActivity();
        activity.showLocationPicker(new SearchResponseCallback(this));
    }
}
