package app.rewards.detail;

import android.graphics.Color;
import android.os.Build;

import com.zentalio.earthmiles.R;

import a.b.h.d.e_2;

class PaletteListener implements e_2.c_2 {
    final ImageLoadListener parent;

    PaletteListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(e_2 palette) {
        // Falls back to theme_colour when palette.c() returns null.
        e_2.d_2 paletteColor = palette.c();
        int color = android.support.v4.content.a.d_2.a(parent.host.activity.getResources(),
                R.color.theme_colour, null);
        if (paletteColor != null) {
            color = paletteColor.d();
        }

        // setStatusBarColor exists only from API 21. The status bar gets the colour with its HSV
        // value cut by 20%, e.g. 0.5 becomes 0.4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.80f;
            int darkColor = Color.HSVToColor(hsv);
            parent.host.activity.getWindow().setStatusBarColor(darkColor);
        }
        // The toolbar scrim keeps the undarkened colour.
        parent.toolbar.setContentScrimColor(color);
        parent.toolbar.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
    }
}
