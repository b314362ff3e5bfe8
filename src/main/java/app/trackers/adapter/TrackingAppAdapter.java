/*
 * Shows every stored SupportedTrackingApp in a RecyclerView grid, one card each with its icon, its
 * name and a mark when the user is connected. The adapter runs the Realm query itself and updates
 * automatically, so changes to the stored apps redraw the list without manual notify calls. Each
 * view holder attaches a TrackingAppClickListener, which reads the clicked row's item back from
 * this adapter and passes it to the OnTrackingAppSelectedListener given at construction. Icons are
 * loaded through the ImageLoader singleton, using one set of display options that is built once
 * for all instances.
 */
package app.trackers.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

public class TrackingAppAdapter
        extends RealmRecyclerViewAdapter<SupportedTrackingApp, TrackingAppAdapter.TrackingAppViewHolder> {

    /**
     * Built once in the static block below and shared by every adapter instance, so no bind has to
     * build new options.
     */
    private static DisplayImageOptions displayOptions;

    OnTrackingAppSelectedListener listener;
    RecyclerView recyclerView;

    static {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheOnDisk(true);
        // Decoding at a power-of-two sample size with RGB_565, which uses two bytes per pixel
        // instead of four, keeps icon bitmaps small.
        displayOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(App.imageMaxWidth));
        displayOptions = displayOptionsBuilder.build();
    }

    public TrackingAppAdapter(Realm realm, OnTrackingAppSelectedListener listener) {
        // The query has no filter, so it covers all stored apps; passing true makes the adapter
        // refresh itself when these results change.
        super(realm.where(SupportedTrackingApp.class).findAll(), true);
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(TrackingAppViewHolder holder, int position) {
        SupportedTrackingApp trackingApp = getItem(position);

        // Visibility is set in both directions on every bind because holders are recycled, so the
        // badge from a previously bound app cannot remain.
        holder.connectedView.setVisibility(trackingApp.isUserConnected() ? View.VISIBLE : View.GONE);

        ImageLoader.getInstance().displayImage(trackingApp.getImageUrl(), holder.iconView, displayOptions);
        holder.nameView.setText(trackingApp.getName());
    }

    @Override
    public TrackingAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_apps_grid_item, parent, false);
        return new TrackingAppViewHolder(view);
    }

    public class TrackingAppViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        ImageView connectedView;
        TextView nameView;

        public TrackingAppViewHolder(View v) {
            super(v);

            iconView = (ImageView) v.findViewById(R.id.imageViewTrackingAppIcon);
            connectedView = (ImageView) v.findViewById(R.id.imageViewTrackingAppConnected);
            nameView = (TextView) v.findViewById(R.id.textViewTrackingAppName);
            // There is one listener per holder, created once; it looks up the position at click
            // time, so it stays correct after the holder is rebound to another row.
            v.setOnClickListener(new TrackingAppClickListener(this, TrackingAppAdapter.this));
        }
    }

    /**
     * Called once for each click on a row that still has an adapter position.
     */
    public interface OnTrackingAppSelectedListener {
        void onTrackingAppSelected(SupportedTrackingApp trackingApp);
    }

}
