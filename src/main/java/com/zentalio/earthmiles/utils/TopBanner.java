package com.zentalio.earthmiles.utils;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * The banner that drops in at the top of a screen, e.g. the recently earned points on the main
 * screen. BaseActivity cancels any still showing when its screen is destroyed.
 */
public class TopBanner {

    private final Activity activity;

    private String text;

    private TopBanner(Activity activity) {
        this.activity = activity;
    }

    /**
     * A banner for this activity; setText fills it.
     */
    public static TopBanner make(Activity activity) {
        return new TopBanner(activity);
    }

    /**
     * The title, with the message on the line below when there is one.
     */
    public void setText(String title, String message) {
        text = (message == null || message.isEmpty()) ? title : title + "\n" + message;
    }

    /**
     * Shows the banner for a few seconds.
     */
    public void show() {
        Crouton.makeText(activity, text, Style.INFO).show();
    }
}
