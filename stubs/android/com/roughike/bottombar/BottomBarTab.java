// Stand-in for roughike BottomBar's com.roughike.bottombar.BottomBarTab (not served): one tab with an icon
// (id bb_bottom_bar_icon), a title (id bb_bottom_bar_title) and a badge shown while it has a count.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;

public class BottomBarTab extends LinearLayout {

    final AppCompatImageView iconView;
    final TextView titleView;
    private final TextView badgeView;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new AppCompatImageView(context);
        iconView.setId(R.id.bb_bottom_bar_icon);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setId(R.id.bb_bottom_bar_title);
        titleView.setTextSize(12);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        badgeView = new TextView(context);
        badgeView.setTextSize(10);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBackgroundColor(Color.RED);
        badgeView.setVisibility(View.GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the badge with the given count; a count of 0 or less hides it.
     */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            removeBadge();
            return;
        }
        badgeView.setText(String.valueOf(count));
        badgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the badge.
     */
    public void removeBadge() {
        badgeView.setVisibility(View.GONE);
    }

    /**
     * Colours the icon and the title.
     */
    void setColor(int color) {
        iconView.setColorFilter(color);
        titleView.setTextColor(color);
    }
}
