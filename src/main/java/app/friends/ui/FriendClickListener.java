/*
 * Opens the profile of a tapped friend. It looks up the person in the adapter at click time, logs
 * a clickedFriend event with the friend's id, and starts ActivityPersonInfo with a shared-element
 * transition from the row's image.
 */
package app.friends.ui;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.views.ActivityPersonInfo;

class FriendClickListener implements View.OnClickListener {
    final FriendsAdapter.FriendViewHolder holder;
    final FriendsAdapter adapter;

    FriendClickListener(FriendsAdapter.FriendViewHolder friendViewHolder, FriendsAdapter friendsAdapter) {
        this.holder = friendViewHolder;
        this.adapter = friendsAdapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the position at click time rather than bind time, so the right person is found
        // after items move; NO_POSITION occurs while the holder is being removed or rebound.
        int position = holder.getAdapterPosition();
        // Ignore clicks while the holder has no position
        if (position != RecyclerView.NO_POSITION) {
            Person person = adapter.getItem(position);
            String event = EMAnalyticsManager.clickedFriend;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            // The analytics property takes a string, so the id is converted.
            properties.addProperty("friend_id", String.valueOf(person.getId()));
            EMAnalyticsManager.trackEvent(event, properties);

            final Intent personInfoIntent = new Intent(adapter.activity, ActivityPersonInfo.class);
            // The id is passed as-is under the "userID" extra.
            personInfoIntent.putExtra("userID", person.getId());
            // Animates the row's image into the view with transition name "userImage" in the
            // started activity; the names on both sides must match.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.activity, holder.imageView, "userImage");
            adapter.activity.startActivity(personInfoIntent, options.toBundle());
        }
    }
}
