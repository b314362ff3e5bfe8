/*
 * Colours the collapsing toolbar from the header image. The dark vibrant swatch, or theme_colour
 * when there is none, becomes the content scrim, a darker shade of it colours the status bar, and
 * the expanded title is set to white.
 */
package app.rewards.detail;

import android.graphics.Color;
import android.os.Build;

import com.zentalio.earthmiles.R;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.graphics.Palette;

class PaletteListener implements Palette.PaletteAsyncListener {
    final ImageLoadListener parent;

    PaletteListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Falls back to theme_colour when the image has no dark vibrant swatch.
        Palette.Swatch paletteColor = palette.getDarkVibrantSwatch();
        int color = ResourcesCompat.getColor(parent.host.activity.getResources(),
                R.color.theme_colour, null);
        if (paletteColor != null) {
            color = paletteColor.getRgb();
        }

        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Scales only the brightness: a colour with HSV value 1.0 becomes 0.8 with the same
            // hue and saturation, so the status bar is a shade darker than the scrim.
            hsv[2] *= 0.80f;
            int darkColor = Color.HSVToColor(hsv);
            parent.host.activity.getWindow().setStatusBarColor(darkColor);
        }
        parent.toolbar.setContentScrimColor(color);
        parent.toolbar.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
    }
}
