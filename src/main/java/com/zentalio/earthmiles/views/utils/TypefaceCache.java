package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Each asset path is loaded once and then reused for the life of the process.
 */
public class TypefaceCache {
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Attempts to look up a typeface. If it is found, it is returned. Otherwise, it will be
     * created, added to the cache, and returned.
     *
     * @param fontname Name of font file in assets, e.g. "fonts/Myriad-Pro-Regular.ttf"
     *
     * @return Typeface
     */
    public static Typeface getTypeface(Context context, String fontname) {
        Typeface typeface = typefaceCache.get(fontname);

        if (typeface == null) {
            // Only a path missing from the map reaches the assets.
            typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            typefaceCache.put(fontname, typeface);
        }
        return typeface;
    }
}
