package com.zentalio.earthmiles.views.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Needs the ACCESS_NETWORK_STATE permission.
 */
public class ConnectivityUtils {

    /**
     * Check if there is any connectivity
     * @param context
     * @return true if some network connectivity is detected, false otherwise
     */
    public static boolean isOnline(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network returns false.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected());

    }

}
