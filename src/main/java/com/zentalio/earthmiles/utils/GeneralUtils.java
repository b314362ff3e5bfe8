package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers shared by the screens.
 */
public class GeneralUtils {

    /**
     * Converts density-independent pixels to pixels on this screen.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Tints the icon of a menu item with a colour resource.
     */
    public static void tintMenuIcon(Context context, MenuItem item, int colorRes) {
        if (item == null) {
            return;
        }
        Drawable icon = item.getIcon();
        if (icon != null) {
            Drawable wrapped = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
            item.setIcon(wrapped);
        }
    }

    /**
     * Returns the query parameters of a url by name, decoded.
     */
    public static Map<String, String> parseUrl(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
