package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalio.earthmiles.R;

/**
 * A toast with the app's own look: an icon beside the message.
 */
public class AestheticToast {

    private final Toast toast;

    private final ImageView iconView;

    private AestheticToast(Context context, CharSequence message, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.aesthetic_toast, null, false);
        TextView messageView = view.findViewById(R.id.textViewAestheticToast);
        messageView.setText(message);
        iconView = view.findViewById(R.id.imageViewAestheticToast);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
    }

    /**
     * Builds a toast showing the message for Toast.LENGTH_SHORT or Toast.LENGTH_LONG. It shows no
     * icon until setIcon is called.
     */
    public static AestheticToast make(Context context, CharSequence message, int duration) {
        return new AestheticToast(context, message, duration);
    }

    /**
     * Shows the drawable beside the message.
     */
    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the toast on screen.
     */
    public void show() {
        toast.show();
    }
}
