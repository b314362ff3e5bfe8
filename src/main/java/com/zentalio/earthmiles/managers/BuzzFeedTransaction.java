package com.zentalio.earthmiles.managers;

import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.feeds.models.FeedTypeList;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;

import io.realm.M;
import io.realm.Y;
import retrofit2.Response;

class BuzzFeedTransaction implements M.a_2 {

    final BuzzFeedListCallback options;
    final Response response;

    BuzzFeedTransaction(BuzzFeedListCallback options, Response response) {
        this.options = options;
        this.response = response;
    }

    @Override public void a(M realm) {
        // The clearing query filters only on the BUZZ label, with no user id, and keeps no feeds
        // that carry other types.
        if(this.options.clearExisting) {
            Y<Feed> query = realm.c(Feed.class);
            query.a("frontendFeedType.name", FeedType.BUZZ.getLabel());
            query.c().a();
        }
        for(Feed aFeed: realm.b(((GenericListResponse<Feed>)this.response.body()).getResults())) {
            FeedTypeList feedType = new FeedTypeList();
            feedType.setName(FeedType.BUZZ.getLabel());
            // Every saved feed gets a new BUZZ tag appended to its existing types.
            aFeed.getFrontendFeedType().add(feedType);
        }
    }
}
