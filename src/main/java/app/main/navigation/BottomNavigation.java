/*
 * Sets up one bottom tab bar kept in static state. setup builds an ordered title-to-ids map, finds
 * and colours the bar in the activity, then gives each tab a resized icon and its title before
 * attaching the selection listener. Because bar and map are static, a later setup replaces both,
 * and getBottomBar returns whatever the last setup found, or null before any setup.
 */
package app.main.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.LinkedHashMap;

public class BottomNavigation {

    public static int tabNewsId = R.id.tab_news, tabRewardsId = R.id.tab_rewards, tabSearchId = R.id.tab_search, tabVouchersId = R.id.tab_vouchers, tabMeId = R.id.tab_me;
    private static BottomBar bottomBar;
    private static LinkedHashMap<String, int[]> tabIcons;

    public static void setup(BaseActivity mainActivity, OnTabSelectListener tabSelectedListener) {
        // The map must exist before populateTabs walks it and the bar must be found before its
        // tabs are looked up; the listener is attached last, after icons and titles are set.
        buildTabs();
        initBar(mainActivity);
        populateTabs(mainActivity);
        bottomBar.setOnTabSelectListener(tabSelectedListener);
    }

    private static void buildTabs() {
        tabIcons = new LinkedHashMap<>();
        // Each value holds the tab's view id at index 0 and its icon drawable at index 1, and the
        // key is also the visible title; insertion order sets the order tabs are filled in.
        tabIcons.put("News", new int[]{tabNewsId, R.drawable.tab_news_icon});
        tabIcons.put("Rewards", new int[]{tabRewardsId, R.drawable.tab_reward_icon});
        tabIcons.put("Search", new int[]{tabSearchId, R.drawable.tab_search_icon});
        tabIcons.put("Vouchers", new int[]{tabVouchersId, R.drawable.tab_vouchers_icon});
        tabIcons.put("Me", new int[]{tabMeId, R.drawable.tab_profile_icon});
    }

    private static void initBar(BaseActivity mainActivity) {
        bottomBar = (BottomBar) mainActivity.findViewById(R.id.bottomNavigationBar);
        bottomBar.setActiveTabColor(ContextCompat.getColor(mainActivity, R.color.theme_accent_colour));
        bottomBar.setInActiveTabColor(ContextCompat.getColor(mainActivity, R.color.theme_nav_unfocused_colour));
    }

    private static void populateTabs(Context context) {
        for (String tab : tabIcons.keySet()){
            int[] tabInfo = tabIcons.get(tab);
            BottomBarTab bottomBarTab = bottomBar.getTabWithId(tabInfo[0]);
            setTabIcon(bottomBarTab, loadTabIcon(context, tabInfo[1]));
            setTabTitle(bottomBarTab, tab);
        }
    }

    private static void setTabIcon(BottomBarTab bottomBarTab, Drawable icon) {
        AppCompatImageView tabIconView = (AppCompatImageView) bottomBarTab.findViewById(R.id.bb_bottom_bar_icon);
        tabIconView.setImageDrawable(icon);
    }

    private static void setTabTitle(BottomBarTab bottomBarTab, String tabTitle) {
        TextView tabTitleView = (TextView) bottomBarTab.findViewById(R.id.bb_bottom_bar_title);
        tabTitleView.setText(tabTitle);
    }

    private static Drawable loadTabIcon(Context context, int icon) {
        // getDimension gives pixels as a float and the cast truncates it, so 24.7 becomes 24.
        int iconSize = (int) context.getResources().getDimension(R.dimen.main_activity_tab_icon_sizes);
        return scaleIcon(context, ResourcesCompat.getDrawable(context.getResources(), icon, null), iconSize);
    }

    private static Drawable scaleIcon(Context context, Drawable icon, int size) {
        // The icon must be a BitmapDrawable or the cast throws; it is stretched to a size-by-size
        // square without filtering, whatever its aspect ratio.
        Bitmap resizedIconBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) icon).getBitmap(), size, size, false);
        return new BitmapDrawable(context.getResources(), resizedIconBitmap);
    }

    public static BottomBar getBottomBar() {
        return bottomBar;
    }
}
