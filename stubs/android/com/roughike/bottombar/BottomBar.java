// Stand-in for roughike BottomBar's com.roughike.bottombar.BottomBar (not served): a row of tabs built
// from the tabs XML named by app:bb_tabXmlResource (<tab id="@+id/..." title="..."/>); a tap or a select
// call selects a tab and tells the OnTabSelectListener when the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zentalio.earthmiles.R;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {

    private int activeTabColor = 0xFF000000;
    private int inActiveTabColor = 0x99000000;
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;
    private ShySettings shySettings;

    /**
     * Inflated from a layout: builds the tabs listed in the bb_tabXmlResource XML.
     */
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXmlResource = attributes.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        attributes.recycle();
        if (tabXmlResource != 0) {
            addTabs(tabXmlResource);
        }
    }

    private void addTabs(int tabXmlResource) {
        XmlResourceParser parser = getResources().getXml(tabXmlResource);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    BottomBarTab tab = new BottomBarTab(getContext());
                    tab.setId(parser.getAttributeResourceValue(null, "id", View.NO_ID));
                    int titleResource = parser.getAttributeResourceValue(null, "title", 0);
                    tab.titleView.setText(titleResource != 0 ? getResources().getString(titleResource) : parser.getAttributeValue(null, "title"));
                    int iconResource = parser.getAttributeResourceValue(null, "icon", 0);
                    if (iconResource != 0) {
                        tab.iconView.setImageResource(iconResource);
                    }
                    tab.setOnClickListener(new TabClickListener(this));
                    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable tabs XML", e);
        } finally {
            parser.close();
        }
        updateColors();
    }

    /**
     * Sets the listener and tells it at once which tab is selected.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getTabAtPosition(currentTabPosition).getId());
        }
    }

    /**
     * Colour of the selected tab's icon and title.
     */
    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateColors();
    }

    /**
     * Colour of the other tabs' icons and titles.
     */
    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        updateColors();
    }

    /**
     * Returns the tab with the given view id, or null.
     */
    public BottomBarTab getTabWithId(int tabId) {
        return (BottomBarTab) findViewById(tabId);
    }

    /**
     * Selects the tab with the given view id.
     */
    public void selectTabWithId(int tabId) {
        selectTabAtPosition(indexOfChild(getTabWithId(tabId)));
    }

    /**
     * Selects the tab at position; the listener hears of it when the selection changes.
     */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            throw new IndexOutOfBoundsException("No tab at position " + position);
        }
        int previousPosition = currentTabPosition;
        currentTabPosition = position;
        updateColors();
        if (position != previousPosition && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(getTabAtPosition(position).getId());
        }
    }

    /**
     * Returns the settings that bring the bar back into view.
     */
    public ShySettings getShySettings() {
        if (shySettings == null) {
            shySettings = new ShySettings(this);
        }
        return shySettings;
    }

    BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            getTabAtPosition(i).setColor(i == currentTabPosition ? activeTabColor : inActiveTabColor);
        }
    }
}
