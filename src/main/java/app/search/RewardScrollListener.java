/*
 * Extends the endless-scroll listener for one category list with two jobs. Near the end of the
 * list, it fetches the next page from the shared currentUrl, and LoadMoreCallback handles the
 * reply. When the list scrolls, it times how long the card that was first on screen was visible,
 * fetches global prefs, and leaves the impression check to ViewDurationCallback.
 */
package app.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.utils.EndlessScrollListener;

import java.util.Calendar;

class RewardScrollListener extends EndlessScrollListener {
    final RewardCategoryFragment fragment;

    RewardScrollListener(RewardCategoryFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreWithView(final int page, int totalItemsCount, final RecyclerView view) {
        // A null currentUrl stops paging: there is no spinner and no request.
        if (RewardsHostFragment.currentUrl != null) {
            fragment.activity.showProgressIndicator();

            // false keeps the rewards already stored rather than replacing them.
            fragment.loadRewards(RewardsHostFragment.currentUrl, false, new LoadMoreCallback(this));
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // page is the position of the reward that was first on screen until the list scrolled. An
        // ArrayIndexOutOfBoundsException from the lookup is ignored, so nothing is measured for
        // that call.
        try {

            Reward rw = fragment.adapter.getItem(page);
            Person person = EarthmilesApi.getPerson(fragment.activity.getRealm());

            if (rw != null && person != null) {

                // For example, visibleSince at 10 000 ms and now at 14 500 ms gives 4 500 ms. The
                // clock then restarts, so the next card is timed from here.
                Long duration = Calendar.getInstance().getTimeInMillis() - fragment.visibleSince;
                fragment.visibleSince = Calendar.getInstance().getTimeInMillis();

                // The viewing threshold is in the global prefs, so it is fetched fresh before each
                // check.
                EarthmilesApi.fetchGlobalPrefs(fragment.activity.getRealm(), new ViewDurationCallback(this, duration, person, rw));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // do nothing
        }
    }
}
