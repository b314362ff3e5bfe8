/*
 * Shows one fixed connectivity error message in a styled toast with an icon, using the Context the
 * caller passes in.
 */
package com.zentalio.earthmiles.managers.networking;

import android.content.Context;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.utils.AestheticToast;

public class NetworkErrorToast {

    public static void showNetworkError(Context context) {
        AestheticToast toast =
                AestheticToast.make(context, "Oooops! Something went wrong - please check your internet connection.", 1);
        toast.setIcon(R.drawable.aesthetic_toast_delete);
        toast.show();
    }

}
