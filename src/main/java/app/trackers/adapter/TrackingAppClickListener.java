/*
 * Handles clicks on one tracking-app card: it resolves the holder's current adapter position when
 * clicked and passes that app to the adapter's selection listener.
 */
package app.trackers.adapter;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;

class TrackingAppClickListener implements View.OnClickListener {

    final TrackingAppAdapter.TrackingAppViewHolder holder;
    final TrackingAppAdapter adapter;

    TrackingAppClickListener(TrackingAppAdapter.TrackingAppViewHolder holder,
                             TrackingAppAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns NO_POSITION while the holder is being removed or its data is
        // pending, so such clicks are ignored instead of fetching a missing item.
        if (position != RecyclerView.NO_POSITION) {
            SupportedTrackingApp trackingApp = adapter.getItem(position);
            // Notify listener
            adapter.listener.onTrackingAppSelected(trackingApp);
        }
    }

}
