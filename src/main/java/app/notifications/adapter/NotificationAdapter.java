/*
 * Shows the notifications stored in Realm as a list of cards. The constructor queries
 * notifications whose isActive is true, and with auto-update on, the list follows later Realm
 * changes. Each view holder fills a card with the user name, relative time and description. It
 * also attaches one click listener that handles taps for whatever item the holder currently shows.
 */
package app.notifications.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.notifications.models.Notification;

import org.ocpsoft.prettytime.PrettyTime;

import io.realm.RealmRecyclerViewAdapter;

public class NotificationAdapter extends RealmRecyclerViewAdapter<Notification, NotificationAdapter.NotificationViewHolder> {
    /**
     * Static, so one formatter is shared by every adapter instance.
     */
    public static PrettyTime timeFormatter = new PrettyTime();

    BaseActivity activity;
    RecyclerView recyclerView;

    public NotificationAdapter(BaseActivity activity) {
        super(activity.getRealm().where(Notification.class).
                equalTo("isActive", true).findAll(), true);
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = getItem(position);
        holder.userName.setText(notification.getUserName());
        // Renders the timestamp relative to the current time; for example, five minutes earlier
        // reads as "5 minutes ago".
        holder.timeText.setText(timeFormatter.format(notification.getTimestamp()));
        holder.descriptionText.setText(notification.getDescription());
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.notification_item_card, parent, false);

        NotificationViewHolder viewHolder = new NotificationViewHolder(view);
        return viewHolder;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView timeText;
        TextView descriptionText;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            userName = (TextView) itemView.findViewById(R.id.textViewUserName);
            timeText = (TextView) itemView.findViewById(R.id.textViewTimeCreated);
            descriptionText = (TextView) itemView.findViewById(R.id.textViewNotificationText);

            // The listener is bound once per holder and reads the adapter position on each click,
            // so a recycled holder acts on the item it shows now.
            itemView.setOnClickListener(new NotificationClickListener(this, NotificationAdapter.this));
        }
    }
}
