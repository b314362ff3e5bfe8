/*
 * Applies a confirmed like change inside a Realm write. It finds the Feed by id and sets its liked
 * flag, then moves the count by one. Any action other than "add" counts as a removal; for example,
 * 4 likes with "add" becomes 5 and liked.
 */
package app.feed.adapter;

import com.zentalio.earthmiles.feeds.models.Feed;

import io.realm.Realm;
import io.realm.RealmQuery;

class LikeTransaction implements Realm.Transaction {

  final LikeCallback callback;

  LikeTransaction(LikeCallback callback) {
    this.callback = callback;
  }

  @Override public void execute(Realm realm) {
    RealmQuery<Feed> query = realm.where(Feed.class);
    // The record is looked up by id in the Realm passed to the transaction rather than written
    // through the listener's captured object.
    query.equalTo("id", Long.valueOf(callback.listener.feed.getId()));
    Feed feed = query.findFirst();

    //Toggle the like state stored in Realm
    if (callback.action.equalsIgnoreCase("add")) {
      feed.setLiked(true);
      feed.setLikesCount(feed.getLikesCount() + 1);
    } else {
      feed.setLiked(false);
      feed.setLikesCount(feed.getLikesCount() - 1);
    }
  }
}
