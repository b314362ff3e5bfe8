package com.zentalio.earthmiles.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees memory the app holds across screens when a screen is destroyed.
 */
public class ResourceCleaner {

    /**
     * Empties the image loader's memory cache; images are loaded again when next shown.
     */
    public static void release() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
