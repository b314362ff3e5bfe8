/*
 * Hosts the orders and vouchers tabs: a ViewPager fed by VoucherPagerAdapter, with a
 * PagerSlidingTabStrip above it. onCreateView finds the views, then onActivityCreated wires up the
 * adapter and styles the strip. onPageSelected recolours the tab titles so that only the selected
 * one uses the accent colour and pulses. The fragment also owns the static baseUrl and currentUrl
 * that the child fragments and their callbacks share for paging, and it clears its references in
 * onDestroy.
 */
package app.vouchers.fragment;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vouchers.adapter.VoucherPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.utils.GeneralUtils;

public class VouchersPagerFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private LinearLayout tabsLayout;

    /**
     * The first-page URL; a refresh and each child's onStart set currentUrl back to it.
     */
    public static String baseUrl = App.apiBaseUrl + "rewards/all_vouchers/";
    /**
     * Shared by both tabs and every callback. Success callbacks replace it with the URL the server
     * returns, and the scroll listener fetches from it only while it is non-null.
     */
    public static String currentUrl = baseUrl;
    private VoucherPagerAdapter pagerAdapter;

    public static VouchersPagerFragment newInstance() {
        return new VouchersPagerFragment();
    }

    @Override
    public String getScreenName() {
        return "Orders & Vouchers";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        pager = (ViewPager) view.findViewById(R.id.news_pager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.news_tabs);
        startTimer();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        this.pagerAdapter = new VoucherPagerAdapter(this.getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy them.
        this.pager.setOffscreenPageLimit(2);
        this.pager.setAdapter(this.pagerAdapter);

        this.tabStrip.setAllCaps(false);
        this.tabStrip.setShouldExpand(true);
        // Layout manipulation
        this.tabStrip.setTextSize(GeneralUtils.dpToPx(this.getActivity(), 18));
        this.tabStrip
                .setUnderlineColor(this.getResources().getColor(
                        R.color.tab_separator_line_color_ligher));
        this.tabStrip.setUnderlineHeight(GeneralUtils.dpToPx(this.getActivity(), 1));
        this.tabStrip.setTabBackground(R.drawable.selector_bg_tab);
        this.tabStrip.setDividerColor(this.getResources().getColor(
                R.color.tab_separator_line_color_ligher));
        this.tabStrip.setDividerPadding(GeneralUtils.dpToPx(this.getActivity(), 10));
        this.tabStrip.setIndicatorColorResource(R.color.theme_accent_colour);
        this.tabStrip.setIndicatorHeight(GeneralUtils.dpToPx(this.getActivity(), 2));
        this.tabStrip.setTabPaddingLeftRight(GeneralUtils.dpToPx(this.getActivity(), 5));
        this.tabStrip.setOnPageChangeListener(this);
        // setViewPager creates the tab title views, so the loop below can find them only after
        // this call.
        this.tabStrip.setViewPager(this.pager);

        // The strip's first child holds one TextView per tab, which is what the casts here rely
        // on.
        this.tabsLayout = (LinearLayout) this.tabStrip.getChildAt(0);
        for (int i = 0; i < this.tabsLayout.getChildCount(); i++) {
            TextView tv = (TextView) this.tabsLayout.getChildAt(i);
            // Tab 0 starts highlighted because the pager opens on its first page; onPageSelected
            // takes over from then on.
            if (i == 0) {
                tv.setTextColor(ResourcesCompat.getColor(this.getResources(),
                        R.color.theme_accent_colour, null));
            } else {
                tv.setTextColor(ResourcesCompat.getColor(this.getResources(),
                        R.color.theme_nav_unfocused_colour, null));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting position 1 paints tab 1 in the accent colour with a 300 ms pulse
        // and tab 0 in the unfocused colour.
        for (int i = 0; i < this.tabsLayout.getChildCount(); i++) {
            TextView tv = (TextView) this.tabsLayout.getChildAt(i);
            if (i == position) {
                tv.setTextColor(ResourcesCompat.getColor(this.getResources(),
                        R.color.theme_accent_colour, null));
                YoYo.AnimationComposer animatorBuilder = YoYo.with(Techniques.Pulse);
                animatorBuilder.duration(300L);
                animatorBuilder.playOn(tv);
            } else {
                tv.setTextColor(ResourcesCompat.getColor(this.getResources(),
                        R.color.theme_nav_unfocused_colour, null));
            }
        }
        // Only the orders tab, at position 0, records an analytics event; selecting the vouchers
        // tab records none.
        if(position == 0){
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedShowOrders, null);
        }
    }

    @Override
    public void onDestroy(){
        // Clears the view and adapter references so they are not held once the fragment is
        // destroyed.
        this.tabsLayout = null;
        this.tabStrip = null;
        this.pagerAdapter = null;
        this.pager = null;
        super.onDestroy();
    }
}
