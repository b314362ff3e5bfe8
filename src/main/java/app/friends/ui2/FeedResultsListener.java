package app.friends.ui2;

import android.support.v7.widget.LinearLayoutManager;

import app.friends.ui.FriendsAdapter;

import com.zentalio.earthmiles.profile.models.Person;

import io.realm.E;
import io.realm.F;
import io.realm.ba;

/**
 * Rebuilds the list from the viewed user's stored Realm record each time this listener is called.
 */
class FeedResultsListener implements F<ba<Person>> {
    final UserFriendsFragment fragment;

    FeedResultsListener(UserFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ba<Person> results, E changeSet) {
        // Nothing is shown until the user's record exists locally. Each call replaces the adapter,
        // layout manager and scroll listener.
        if (results.size() > 0) {
            Person user = results.first();
            // The adapter shows the friends stored on the user record, not the network response
            // directly.
            fragment.adapter = new FriendsAdapter(fragment.activity, user.getFriends());

            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.setHasFixedSize(true);

            LinearLayoutManager manager = new LinearLayoutManager(fragment.activity);
            fragment.recyclerView.setLayoutManager(manager);

            fragment.scrollListener = new FeedScrollListener(this, manager);
            fragment.recyclerView.a(fragment.scrollListener);
        }
    }
}
