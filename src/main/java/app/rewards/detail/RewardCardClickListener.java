/*
 * Opens the detail screen for the tapped reward card, passing the reward id, and logs a
 * clickedRewardCard event with the same id. A plain reward opens with a shared-element transition
 * on its banner. A teaser reward, meaning one whose teaser data has a start, opens without the
 * transition.
 */
package app.rewards.detail;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.rewards.models.Reward;

class RewardCardClickListener implements View.OnClickListener {
    final RewardAdapter.RewardViewHolder holder;
    final RewardAdapter owner;

    RewardCardClickListener(RewardAdapter.RewardViewHolder holder, RewardAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        // NO_POSITION comes back while the row is being removed or the adapter is mid-update; the
        // tap is then ignored.
        int pos = holder.getAdapterPosition();

        if (pos != RecyclerView.NO_POSITION) {
            Reward reward = owner.getItem(pos);

            Intent i = new Intent(owner.activity, ActivityRewardDetail.class);
            i.putExtra("reward_id", reward.getId());

            String name = EMAnalyticsManager.clickedRewardCard;
            EventPropertiesBuilder e = new EventPropertiesBuilder();
            e.addProperty("reward_id", String.valueOf(reward.getId()));
            EMAnalyticsManager.trackEvent(name, e);

            // The banner is the shared element under the name "rewardImage". The detail screen's
            // view needs the same transition name for the animation to link them.
            if (reward.getTeaserData() == null || reward.getTeaserData().getStart() == null)
                owner.activity.startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(owner.activity, holder.bannerImage, "rewardImage").toBundle());
            else {
                owner.activity.startActivity(i);
            }

        }
    }
}
