/*
 * Handles taps on a notification card. A deep link takes priority: it is logged to analytics and
 * opened through an ACTION_VIEW intent. Otherwise, a non-zero friend ID either accepts a pending
 * friend request, when the type is REQUEST_ACCEPT in any letter case, or opens that person's
 * profile. Notifications with neither do nothing.
 */
package app.notifications.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.notifications.models.Notification;
import com.zentalio.earthmiles.views.ActivityPersonInfo;

class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter.NotificationViewHolder viewHolder;
    final NotificationAdapter adapter;

    NotificationClickListener(NotificationAdapter.NotificationViewHolder viewHolder, NotificationAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION occurs when the holder's item was removed or the layout has not caught up
        // yet, so the tap is ignored.
        if (position != RecyclerView.NO_POSITION) {
            Notification notification = adapter.getItem(position);
            if (notification.getDeeplink() != null) {
                String deepLinkNotificationClickedEventName = EMAnalyticsManager.clickedNotificationDeeplink;
                EventPropertiesBuilder builder = new EventPropertiesBuilder();
                builder.addProperty("deeplink", notification.getDeeplink());
                EMAnalyticsManager.trackEvent(deepLinkNotificationClickedEventName, builder);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(notification.getDeeplink()));
                adapter.activity.startActivity(intent);
            } else if (notification.getFriendId() != 0) {
                // A type of "request_accept" also matches, since letter case is ignored.
                if (notification.getType().equalsIgnoreCase("REQUEST_ACCEPT")) {

                    String friendRequestEventName = EMAnalyticsManager.clickedAcceptFriendNotification;
                    EventPropertiesBuilder builder = new EventPropertiesBuilder();
                    builder.addProperty("friend_id", String.valueOf(notification.getFriendId()));
                    EMAnalyticsManager.trackEvent(friendRequestEventName, builder);

                    // The request runs asynchronously; FriendAddCallback receives this listener so
                    // it can reach the activity for toasts and the resync.
                    EMRESTClientManager.getApiService().acceptFriendRequest(notification.getFriendId()).enqueue(new FriendAddCallback(this));
                } else {
                    Intent intent = new Intent(adapter.activity, ActivityPersonInfo.class);
                    // The profile screen receives the friend ID under the "userID" extra.
                    intent.putExtra("userID", notification.getFriendId());
                    adapter.activity.startActivity(intent);
                }

            }
        }
    }
}
