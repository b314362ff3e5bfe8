package app.friends.ui2;

import android.support.v7.widget.LinearLayoutManager;

import app.friends.ui.FriendsAdapter;

import com.zentalio.earthmiles.profile.models.Person;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

/**
 * Builds the list from the viewed user's stored Realm record the first time that record is found.
 */
class FeedResultsListener implements OrderedRealmCollectionChangeListener<RealmResults<Person>> {
    final UserFriendsFragment fragment;

    FeedResultsListener(UserFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<Person> results, OrderedCollectionChangeSet changeSet) {
        // Nothing is shown until the user's record exists locally. The adapter, layout manager and
        // scroll listener are set once; later pages reach the list through the adapter.
        if (results.size() > 0 && fragment.adapter == null) {
            Person user = results.first();
            // The adapter shows the friends stored on the user record, not the network response
            // directly.
            fragment.adapter = new FriendsAdapter(fragment.activity, user.getFriends());

            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setHasFixedSize(true);

            LinearLayoutManager manager = new LinearLayoutManager(fragment.activity);
            fragment.recyclerView.setLayoutManager(manager);

            fragment.scrollListener = new FeedScrollListener(this, manager);
            fragment.recyclerView.addOnScrollListener(fragment.scrollListener);
        }
    }
}
