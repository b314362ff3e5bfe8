/*
 * Realm transaction that replaces a user's stored ME feeds with a fetched page. When clearExisting
 * is set, it removes the ME tag from that user's feeds and deletes the feeds that have no other
 * tag. It then upserts each result and stamps it with the user id and an ME tag. It reads
 * clearExisting and userId from the FeedListCallback that created it.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.feeds.models.FeedTypeList;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import java.util.Iterator;

import io.realm.Realm;
import io.realm.RealmQuery;
import retrofit2.Response;

class FeedReplaceTransaction implements Realm.Transaction {

    final FeedListCallback callback;
    final Response response;

    FeedReplaceTransaction(FeedListCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        if(this.callback.clearExisting) {
            RealmQuery<Feed> query = realm.where(Feed.class);
            // Both conditions must match, so ME feeds stored under another user id are left alone.
            query.equalTo("frontendUserID", Long.valueOf(this.callback.userId));
            query.equalTo("frontendFeedType.name", FeedType.ME.getLabel());
            for(Feed aFeed: query.findAll()) {
                // Feeds that also belong to other feed types only lose their ME tag
                if(aFeed.getFrontendFeedType().size() > 1) {
                    // Removing through the iterator lets the list shrink during the loop. For
                    // example, a feed tagged [ME, BUZZ] ends up tagged [BUZZ].
                    Iterator<FeedTypeList> types = aFeed.getFrontendFeedType().iterator();
                    while(types.hasNext()) {
                        // This name match ignores case, while the query above compares names
                        // exactly.
                        if(types.next().getName().equalsIgnoreCase(FeedType.ME.getLabel())) {
                            types.remove();
                        }
                    }
                }
                else {
                    // A feed with a single tag, which the query ensures is ME, is deleted
                    // outright.
                    aFeed.deleteFromRealm();
                }
            }
        }
        for(Feed aFeed: ((GenericListResponse<Feed>)this.response.body()).getResults()) {
            // The user id and ME tag are set on the object returned by realm.copyToRealmOrUpdate, not on the
            // response item.
            aFeed = realm.copyToRealmOrUpdate(aFeed);
            aFeed.setFrontendUserID(callback.userId);
            FeedTypeList feedType = new FeedTypeList();
            feedType.setName(FeedType.ME.getLabel());
            aFeed.getFrontendFeedType().add(feedType);
        }
    }
}
