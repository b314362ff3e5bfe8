package com.zentalio.earthmiles.utils;

import android.graphics.Bitmap;

/**
 * Shrinks pictures before they are uploaded.
 */
public class BitmapScaler {

    /**
     * Scales the bitmap down, keeping its shape, so its longer side is at most maxImageSize, then
     * caps it at maxWidth by maxHeight. A smaller bitmap comes back unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxImageSize, int maxWidth, int maxHeight, boolean filter) {
        float ratio = Math.min(maxImageSize / bitmap.getWidth(), maxImageSize / bitmap.getHeight());
        if (ratio >= 1) {
            return bitmap;
        }
        int width = Math.max(1, Math.min(maxWidth, Math.round(ratio * bitmap.getWidth())));
        int height = Math.max(1, Math.min(maxHeight, Math.round(ratio * bitmap.getHeight())));
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
