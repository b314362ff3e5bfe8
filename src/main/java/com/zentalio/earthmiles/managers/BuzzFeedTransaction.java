/*
 * Realm transaction that saves a fetched page of feeds as BUZZ feeds. When the callback's
 * clearExisting is set, it first deletes every stored feed tagged BUZZ. It then upserts the
 * response's results and adds a BUZZ tag to each one. It reads the response body as a
 * GenericListResponse of Feed.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.feeds.models.FeedTypeList;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import io.realm.Realm;
import io.realm.RealmQuery;
import retrofit2.Response;

class BuzzFeedTransaction implements Realm.Transaction {

    final BuzzFeedCallback callback;
    final Response response;

    BuzzFeedTransaction(BuzzFeedCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override public void execute(Realm realm) {
        // The query matches any feed whose tag list holds a BUZZ entry, so a feed tagged with BUZZ
        // and another type is also deleted in full.
        if(this.callback.clearExisting) {
            RealmQuery<Feed> query = realm.where(Feed.class);
            query.equalTo("frontendFeedType.name", FeedType.BUZZ.getLabel());
            query.findAll().deleteAllFromRealm();
        }
        // The tag goes on the managed copies that copyToRealmOrUpdate returns rather than on the
        // response items, which is what stores the BUZZ entry with each feed.
        for(Feed aFeed: realm.copyToRealmOrUpdate(((GenericListResponse<Feed>)this.response.body()).getResults())) {
            FeedTypeList feedType = new FeedTypeList();
            feedType.setName(FeedType.BUZZ.getLabel());
            aFeed.getFrontendFeedType().add(feedType);
        }
    }
}
