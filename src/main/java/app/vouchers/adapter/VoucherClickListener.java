/*
 * Handles a tap on a voucher card: it finds the voucher at the holder's current position, records
 * a clicked-voucher analytics event tagged with that voucher's id, and opens
 * ActivityMyVoucherWebView for it from the adapter's activity.
 */
package app.vouchers.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.views.ActivityMyVoucherWebView;
import com.zentalio.earthmiles.vouchers.models.Voucher;

class VoucherClickListener implements View.OnClickListener {

    final VoucherAdapter.VoucherViewHolder holder;
    final VoucherAdapter adapter;

    VoucherClickListener(VoucherAdapter.VoucherViewHolder holder, VoucherAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();

        // Clicks that arrive while the holder has no adapter position, such as during removal, are
        // dropped so getItem is never called with NO_POSITION.
        if (position != RecyclerView.NO_POSITION) {
            Voucher voucher = adapter.getItem(position);

            String event = EMAnalyticsManager.clickedVoucher;
            EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("voucher_id", String.valueOf(voucher.getId()));
            // The event is tracked before the new activity is started.
            EMAnalyticsManager.trackEvent(event, properties);

            Intent myWebViewIntent = new Intent(adapter.activity, ActivityMyVoucherWebView.class);
            // Only the id is passed; the opened screen reads it under voucherIdKey.
            myWebViewIntent.putExtra(ActivityMyVoucherWebView.voucherIdKey, voucher.getId());
            adapter.activity.startActivity(myWebViewIntent);
        }
    }

}
