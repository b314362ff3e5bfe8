/*
 * Listens to the image load for one voucher banner and acts only when the load succeeds. It then
 * runs Palette over the bitmap and passes itself to a VoucherPaletteListener, so the colour result
 * reaches the same holder.
 */
package app.vouchers.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class VoucherImageLoadListener implements ImageLoadingListener {

    final VoucherAdapter adapter;
    final VoucherAdapter.VoucherViewHolder holder;

    VoucherImageLoadListener(VoucherAdapter adapter, VoucherAdapter.VoucherViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Generating with a listener runs asynchronously and calls VoucherPaletteListener when the
        // palette is ready.
        Palette.from(bitmap).generate(new VoucherPaletteListener(this));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
