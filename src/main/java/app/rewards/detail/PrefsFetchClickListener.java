/*
 * On click, fetches global prefs with the activity's Realm; PrefsResponse then shows the swipe
 * tour from them when the request succeeds.
 */
package app.rewards.detail;

import android.view.View;

import com.zentalio.earthmiles.managers.EarthmilesApi;

class PrefsFetchClickListener implements View.OnClickListener {
    final RewardDetailPagerAdapter host;

    PrefsFetchClickListener(RewardDetailPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        EarthmilesApi.fetchGlobalPrefs(this.host.activity.getRealm(), new PrefsResponse(this));
    }
}
