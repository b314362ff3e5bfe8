/*
 * Handles taps on suggestion rows. A tag suggestion runs a tag search by its title and id and logs
 * a clickedRewardTag event. Any other suggestion is taken as a reward: it is logged with the typed
 * query and reward id, and its detail screen opens with "rewards" under the "from" extra.
 */
package app.search;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.models.pojosforwebservice.SearchItem;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.views.ItemClickTouchListener;

class SearchResultClickListener implements ItemClickTouchListener.OnItemClickListener {

    final SearchFragment fragment;

    SearchResultClickListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View childView, int position) {
                /*
                 If it's tag.
                  */
        SearchItem rewardItem = fragment.predictionAdapter.getItem(position);
        if (rewardItem.isTag()) {

            // true plus the tag id makes this a tag search, unlike the free-text searches, which
            // pass false and -1.
            fragment.searchRewards(rewardItem.getTitle(), true, rewardItem.getId());

            String name = EMAnalyticsManager.clickedRewardTag;
            EventPropertiesBuilder e = new EventPropertiesBuilder();
            e.addProperty("tag_id", String.valueOf(rewardItem.getId()));
            e.addProperty("tag_title", rewardItem.getTitle());
            EMAnalyticsManager.trackEvent(name, e);
        } else {
                    /*
                    If it's reward.
                     */

            String name = EMAnalyticsManager.clickedRewardAutocomplete;
            EventPropertiesBuilder e = new EventPropertiesBuilder();
            e.addProperty("query", String.valueOf(fragment.searchEditText.getText().toString()));
            e.addProperty("reward_id", String.valueOf(rewardItem.getId()));
            EMAnalyticsManager.trackEvent(name, e);

            // Besides the reward id, this intent carries "rewards" under "from"; a tap on a reward
            // card sends only the id.
            Intent intent = new Intent(fragment.getActivity(), ActivityRewardDetail.class);
            intent.putExtra("reward_id", rewardItem.getId());
            intent.putExtra("from", "rewards");
            fragment.startActivity(intent);
        }
    }
}
