/*
 * Reacts to the reward header image finishing its load. The bitmap goes to Palette, and its async
 * result lets PaletteListener colour the toolbar and status bar. Global prefs are also fetched so
 * that PrefsResponseHandler can show the redeem tour. The start, failure and cancel callbacks are
 * empty, so a failed image leaves the default colours and shows no tour.
 */
package app.rewards.detail;

import android.graphics.Bitmap;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.support.v7.graphics.Palette;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final RewardDetailPagerAdapter host;
    final CollapsingToolbarLayout toolbar;

    ImageLoadListener(RewardDetailPagerAdapter host, CollapsingToolbarLayout toolbarLayout) {
        this.host = host;
        this.toolbar = toolbarLayout;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Palette.from(loadedImage).generate(new PaletteListener(this));

        // The prefs fetch runs only when the Realm exists and is open; otherwise the colours still
        // change but the redeem tour is skipped.
        if (host.activity.getRealm() != null && !host.activity.getRealm().isClosed()) {
            EarthmilesApi.fetchGlobalPrefs(host.activity.getRealm(), new PrefsResponseHandler(this));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
