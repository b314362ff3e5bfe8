// Stand-in for nex3z's com.nex3z.notificationbadge.NotificationBadge (not served): a badge showing a
// number, hidden while the number is 0 or less.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NotificationBadge extends FrameLayout {

    private final TextView badgeText;

    /** A badge inflated from a layout. */
    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeText = new TextView(context);
        badgeText.setGravity(Gravity.CENTER);
        badgeText.setTextColor(Color.WHITE);
        badgeText.setBackgroundColor(Color.RED);
        badgeText.setVisibility(View.INVISIBLE);
        addView(badgeText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the number, or hides the badge for 0 or less.
     */
    public void setNumber(int number) {
        badgeText.setText(String.valueOf(number));
        badgeText.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
