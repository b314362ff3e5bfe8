/*
 * Web view client for the voucher page. It shows the progress indicator when loading starts and
 * hides it on finish or error; on finish it also copies the page title into the action bar.
 */
package com.zentalio.earthmiles.views;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.links.VoucherWebViewClient;

class MyVoucherWebViewClient extends VoucherWebViewClient {
    final ActivityMyVoucherWebView activity;

    MyVoucherWebViewClient(ActivityMyVoucherWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getSupportActionBar().setTitle(view.getTitle());
        activity.hideProgressIndicator();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.hideProgressIndicator();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass onPageStarted is not called here; only the indicator is shown.
        activity.showProgressIndicator();
    }
}
