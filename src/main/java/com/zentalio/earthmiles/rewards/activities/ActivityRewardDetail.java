package com.zentalio.earthmiles.rewards.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;

import app.rewards.detail.RewardDetailPagerAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.rewards.models.Reward;

import io.realm.RealmResults;

/**
 * Shows one reward under a collapsing header, with its buy and redeem buttons, and swipes between
 * the rewards of its category. Takes the long extra "reward_id"; a reward not stored yet is fetched
 * first.
 */
public class ActivityRewardDetail extends BaseActivity {

    /**
     * Pages through the rewards of the shown reward's category.
     */
    public ViewPager rewardPager;

    RewardDetailPagerAdapter pagerAdapter;
    Button buyNowButton;
    Button redeemButton;
    Menu toolbarMenu;
    long rewardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rewardPager = findViewById(R.id.rewardPager);
        buyNowButton = findViewById(R.id.buyNowButton);
        redeemButton = findViewById(R.id.redeemButton);

        rewardId = getIntent().getLongExtra("reward_id", -1L);

        if (EarthmilesApi.getReward(getRealm(), rewardId) != null) {
            showReward();
        } else {
            showProgressIndicator();
            EarthmilesApi.fetchReward(getRealm(), rewardId, new RewardFetchResponse(this));
        }
    }

    /**
     * Builds the pager over the stored reward's category, opens it at the reward and shows its
     * header and buttons.
     */
    void showReward() {
        String category = EarthmilesApi.getReward(getRealm(), rewardId).getCategory();
        RealmResults<Reward> rewards = EarthmilesApi.getRewardsByCategory(getRealm(), category);

        int index = 0;
        while (rewards.get(index).getId() != rewardId) {
            index++;
        }

        pagerAdapter = new RewardDetailPagerAdapter(this, category, index);
        rewardPager.setAdapter(pagerAdapter);
        rewardPager.setCurrentItem(index, false);

        // Registered after the first page is set; the first page is then selected by hand.
        ViewPager.OnPageChangeListener pageChangeListener = pagerAdapter.createPageChangeListener();
        rewardPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(index);
    }

    public Button getBuyNowButton() {
        return buyNowButton;
    }

    public Button getRedeemButton() {
        return redeemButton;
    }

    /**
     * Null until the toolbar's menu has been created.
     */
    public Menu getToolbarMenu() {
        return toolbarMenu;
    }

    /**
     * Has the toolbar menu built again for the reward now shown.
     */
    public void refreshToolbarMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenu = menu;
        return true;
    }

    @Override
    public String getScreenName() {
        return "Reward Detail";
    }
}
