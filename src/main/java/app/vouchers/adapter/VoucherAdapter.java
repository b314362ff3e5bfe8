/*
 * Binds stored vouchers to cards in a RecyclerView, each card showing a banner image, the reward
 * partner name and an expired marker. The adapter updates automatically over the RealmResults it
 * is given, so Realm changes redraw the cards. Each bind loads the banner through the ImageLoader
 * singleton with its own VoucherImageLoadListener, which passes the bitmap to Palette and then
 * colours the partner label from it. Each holder's VoucherClickListener uses the activity kept
 * here to open the voucher screen.
 */
package app.vouchers.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.vouchers.models.Voucher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class VoucherAdapter extends RealmRecyclerViewAdapter<Voucher, VoucherAdapter.VoucherViewHolder> {

    private static DisplayImageOptions displayOptions;

    /**
     * Needed by VoucherClickListener to start the voucher web view activity; it is the activity
     * passed in by the owning fragment.
     */
    BaseActivity activity;
    RecyclerView recyclerView;

    static {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.considerExifParams(false);
        // Banners are scaled to the exact target view size and cached in memory and on disk, so
        // scrolling back to a card does not fetch its banner again.
        displayOptionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        displayOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(App.imageMaxHeight));
        displayOptions = displayOptionsBuilder.build();
    }

    public VoucherAdapter(BaseActivity activity, RealmResults<Voucher> list) {
        // true makes the adapter listen to the given results and refresh itself when they change.
        super(list, true);
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        Voucher voucher = this.getItem(position);

        // The expired marker shows only for a non-order voucher whose isExpired is true; orders
        // and unexpired vouchers hide it. Every branch sets visibility because holders are
        // recycled.
        if(!voucher.isOrder()) {
            if(voucher.isExpired()){
                holder.expiredView.setVisibility(View.VISIBLE);
            }
            else{
                holder.expiredView.setVisibility(View.GONE);
            }
        }
        else{
            holder.expiredView.setVisibility(View.GONE);
        }

        holder.rewardPartnerView.setText(voucher.getRewardPartner());

        // The listener receives this holder so that the palette step can recolour this card's
        // label once the bitmap is ready.
        ImageLoader.getInstance().displayImage(voucher.getImageUrl(), holder.bannerView, displayOptions,
                new VoucherImageLoadListener(this, holder));

    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voucher_item_card, parent, false);
        return new VoucherViewHolder(view);
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerView;
        TextView rewardPartnerView;
        View expiredView;

        public VoucherViewHolder(View v) {
            super(v);
            bannerView = (ImageView) v.findViewById(R.id.imageViewVoucherBanner);
            rewardPartnerView = (TextView) v.findViewById(R.id.textViewVoucherRewardPartner);
            expiredView = v.findViewById(R.id.viewExpired);
            // Created once per holder; the position is looked up at click time.
            v.setOnClickListener(new VoucherClickListener(this, VoucherAdapter.this));
        }
    }

}
