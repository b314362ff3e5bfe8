// Part of the discreetapprate AppRate stand-in (not served): a tap on the prompt records the rating,
// removes the prompt and opens the app's store page.
package fr.nicolaspomepuy.discreetapprate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

class RateClickListener implements View.OnClickListener {

    final AppRate appRate;

    RateClickListener(AppRate appRate) {
        this.appRate = appRate;
    }

    /**
     * Marks the app as rated, removes the prompt, tells the listener and opens the store page.
     */
    @Override
    public void onClick(View prompt) {
        appRate.settings.edit().putBoolean(AppRate.KEY_CLICKED, true).apply();
        ((ViewGroup) prompt.getParent()).removeView(prompt);
        if (appRate.listener != null) {
            appRate.listener.onRateAppClicked();
        }
        try {
            appRate.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appRate.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store on this device: the rating is still recorded.
        }
    }
}
