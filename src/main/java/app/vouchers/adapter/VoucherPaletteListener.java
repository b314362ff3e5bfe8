/*
 * Applies Palette output to a voucher card's reward partner label. The background becomes the
 * vibrant swatch colour, or a fixed fallback colour when the palette has none, and the text always
 * gets a fixed colour.
 */
package app.vouchers.adapter;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

class VoucherPaletteListener implements Palette.PaletteAsyncListener {

    final VoucherImageLoadListener loadListener;

    VoucherPaletteListener(VoucherImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onGenerated(Palette palette) {
        Palette.Swatch offer = palette.getVibrantSwatch();

        // getVibrantSwatch returns null when no vibrant colour was found in the bitmap.
        if (offer != null) {
            loadListener.holder.rewardPartnerView.setBackgroundColor(offer.getRgb());
        } else {
            loadListener.holder.rewardPartnerView.setBackgroundColor(Color.parseColor("#395500"));
        }

        loadListener.holder.rewardPartnerView.setTextColor(Color.parseColor("#95FFFFFF"));

    }
}
