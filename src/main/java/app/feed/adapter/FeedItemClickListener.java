/*
 * Handles a tap on a feed row. It reads the feed at the holder's current position and branches on
 * its feed type string, ignoring case. ACTIVITY logs an event and opens the creator's profile.
 * REWARDS and REWARD REDEEM log an event and open reward detail. ADMIN POST and ADMIN BLOG POST
 * open the feed URL in a web view. Any other type does nothing. The adapter fields userId,
 * layoutResId and activity decide whether and how each screen is started.
 */
package app.feed.adapter;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.views.ActivityPersonInfo;
import com.zentalio.earthmiles.views.BaseWebView;

class FeedItemClickListener implements View.OnClickListener {
  final FeedAdapter.FeedViewHolder holder;
  final FeedAdapter adapter;

  FeedItemClickListener(FeedAdapter.FeedViewHolder holder, FeedAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override public void onClick(View view) {
    int adapterPosition = holder.getAdapterPosition();
    // NO_POSITION means the holder currently has no item, for example right after it was removed,
    // so the tap is ignored.
    if (adapterPosition != RecyclerView.NO_POSITION) {
      Feed feed = adapter.getItem(adapterPosition);
      if (feed.getFeedType().equalsIgnoreCase("ACTIVITY")) {
        //feed_type, feed_id, friend_id
        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        properties.addProperty("feed_type", feed.getFeedType());
        properties.addProperty("feed_id", String.valueOf(feed.getId()));
        properties.addProperty("friend_id", String.valueOf(feed.getFeedCreatorId()));
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedFriendFeed, properties);
        // The click event is tracked before this check, so taps on the user's own items are still
        // logged even though no profile opens. A null userId never blocks.
        if (adapter.userId != null && adapter.userId == feed.getFeedCreatorId()) { //no profile screen for this user's own items
          return;
        }

        Intent intent = new Intent(adapter.activity, ActivityPersonInfo.class);
        // The profile screen receives the creator's id under the "userID" key.
        intent.putExtra("userID", feed.getFeedCreatorId());
        // Rows with any layout other than me_activities_item_layout start the profile with a
        // shared-element transition. The small image is paired with the transition name
        // "userImage". Me-activity rows start plainly.
        if (adapter.layoutResId != R.layout.me_activities_item_layout) { //Animate Profile Picture On Click
          ActivityOptionsCompat options =
              ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, holder.smallImageView, "userImage");
          adapter.activity.startActivity(intent, options.toBundle());
        } else {
          adapter.activity.startActivity(intent);
        }
      } else if (feed.getFeedType().equalsIgnoreCase("REWARDS")) {
        //feed_type, feed_id, reward_id
        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        properties.addProperty("feed_type", feed.getFeedType());
        properties.addProperty("feed_id", String.valueOf(feed.getId()));
        properties.addProperty("reward_id", String.valueOf(feed.getObjId()));
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedRewardFeed, properties);
        Intent intent = new Intent(adapter.activity, ActivityRewardDetail.class);
        // The cast makes the extra a long whatever type getObjId returns, so it has to be read
        // back as a long.
        intent.putExtra("reward_id", (long) feed.getObjId());

        // Reward rows animate the large feed image under "rewardImage"; the redeemed-reward branch
        // below opens the same screen without a transition.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, holder.feedImageView, "rewardImage");
        adapter.activity.startActivity(intent,options.toBundle());
      } else if (feed.getFeedType().equalsIgnoreCase("REWARD REDEEM")) {
        //feed_type, feed_id, reward_id
        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        properties.addProperty("feed_type", feed.getFeedType());
        properties.addProperty("feed_id", String.valueOf(feed.getId()));
        properties.addProperty("reward_id", String.valueOf(feed.getObjId()));
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedRedeemedRewardFeed, properties);
        Intent intent = new Intent(adapter.activity, ActivityRewardDetail.class);
        intent.putExtra("reward_id", (long) feed.getObjId());
        adapter.activity.startActivity(intent);
      } else if (feed.getFeedType().equalsIgnoreCase("ADMIN BLOG POST") || feed.getFeedType()
          .equalsIgnoreCase("ADMIN POST")) {
        if (!feed.getUrl().isEmpty()) {
          //feed_id, url
          EventPropertiesBuilder properties = new EventPropertiesBuilder();
          properties.addProperty("feed_id", String.valueOf(feed.getId()));
          properties.addProperty("url", feed.getUrl());
          EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedBlogPostFeed, properties);
          Intent intent = new Intent(adapter.activity, BaseWebView.class);
          intent.putExtra("link", feed.getUrl());
          intent.putExtra("showToolbar", true);
          intent.putExtra("title", feed.getUserName());
          adapter.activity.startActivity(intent);
        }
      }
    }
  }
}
