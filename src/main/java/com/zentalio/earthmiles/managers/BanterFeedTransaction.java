/*
 * Realm transaction that stores one banter feed page, using the clearExisting flag of the
 * BanterFeedCallback that created it. When clearing, a feed tagged with several frontend feed
 * types loses only its banter tags, while a feed whose single tag is banter is deleted. The new
 * page is then copied in, and each stored feed gets a fresh banter tag.
 */
package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.feeds.models.FeedTypeList;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import java.util.Iterator;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import retrofit2.Response;

class BanterFeedTransaction implements Realm.Transaction {

    final BanterFeedCallback callback;
    final Response response;

    BanterFeedTransaction(BanterFeedCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void execute(Realm realm) {

        if (callback.clearExisting) {

            RealmQuery<Feed> q = realm.where(Feed.class);

            q.equalTo("frontendFeedType.name", FeedType.BANTER.getLabel());

            final RealmResults<Feed> resultList = q.findAll();

            for (Feed feed : resultList) {
                // A feed that also carries other feed types keeps its row for those types; only
                // its banter entries are removed through the iterator.
                if (feed.getFrontendFeedType().size() > 1) {
                    for (Iterator<FeedTypeList> iterator = feed.getFrontendFeedType().iterator(); iterator.hasNext(); ) {
                        FeedTypeList frontEndType = iterator.next();
                        if (frontEndType.getName().equalsIgnoreCase(FeedType.BANTER.getLabel())) {
                            iterator.remove();
                        }
                    }
                } else {
                    feed.deleteFromRealm();
                }
            }
        }

        final List<Feed> resultsList = ((GenericListResponse<Feed>) response.body()).getResults();
        final List<Feed> realmResultsList = realm.copyToRealmOrUpdate(resultsList);
        // Tags are added to the managed copies returned by copyToRealmOrUpdate, not to the objects
        // from the response, so they are written in this transaction.
        for (Feed feed : realmResultsList) {

            FeedTypeList feedType = new FeedTypeList();
            feedType.setName(FeedType.BANTER.getLabel());
            feed.getFrontendFeedType().add(feedType);
        }
    }

}
