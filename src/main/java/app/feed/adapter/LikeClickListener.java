/*
 * On tap, it sends "remove" if the captured feed is liked and "add" otherwise. The local state
 * stays unchanged until LikeCallback succeeds, so taps made before the reply all send the same
 * action.
 */
package app.feed.adapter;

import android.view.View;

import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

class LikeClickListener implements View.OnClickListener {
  final FeedAdapter adapter;
  final Feed feed;

  LikeClickListener(FeedAdapter adapter, Feed feed) {
    this.adapter = adapter;
    this.feed = feed;
  }

  @Override public void onClick(View v) {
    final String action;
    if (feed.isLiked()) {
      action = "remove";
    } else {
      action = "add";
    }

    EMRESTClientManager.getApiService()
        .likeFeed(action, feed.getId())
        .enqueue(new LikeCallback(this, action));
  }
}
