/*
 * Moves the reward pager one page forward with a smooth scroll; ViewPager clamps the index, so on
 * the last page nothing moves.
 */
package app.rewards.detail;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final RewardDetailPagerAdapter host;

    NextPageClickListener(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.rewardPager.setCurrentItem(host.activity.rewardPager.getCurrentItem() + 1, true);
    }
}
