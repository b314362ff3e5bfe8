package com.zentalio.earthmiles.store;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Ties the activity's loading screen to the page lifecycle. It is shown on every page start and
 * hidden on every finish, including later navigations.
 */
class ProductWebViewClient extends WebViewClient {
    final ViewProductActivity activity;

    ProductWebViewClient(ViewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Set the toolbar title to the page's title.
        activity.getSupportActionBar().setTitle(view.getTitle());

        // Hide loading after page finished.
        activity.hideProgressIndicator();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Show the loading screen till the page finishes.
        activity.showProgressIndicator();
        super.onPageStarted(view, url, favicon);
    }
}
