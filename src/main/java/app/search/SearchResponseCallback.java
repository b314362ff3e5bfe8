/*
 * When the location picker reports success, runs the reward search again with whatever text the
 * search box now holds.
 */
package app.search;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

class SearchResponseCallback implements NetworkResponse{

    final SearchClickListener clickListener;

    SearchResponseCallback(SearchClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Type result, Object data) {

        // Any result other than SUCCESS leaves the current results as they are.
        if(result == Type.SUCCESS)
            clickListener.fragment.searchRewards(clickListener.fragment.searchEditText.getText().toString(), false, -1L);
    }
}
