/*
 * Web view client for the external voucher page. It copies the page title into the action bar and
 * drives the activity's progress indicator: the indicator shows when a page starts and hides when
 * the page finishes or an error is received.
 */
package com.zentalio.earthmiles.views;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.links.VoucherWebViewClient;

class MyVoucherExternalWebViewClient extends VoucherWebViewClient {
    final ActivityMyVoucherExternalWebView activity;

    MyVoucherExternalWebViewClient(ActivityMyVoucherExternalWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The title is set only when both the view and its title are non-null; otherwise the
        // previous title stays.
        if (view != null && view.getTitle() != null)
            activity.getSupportActionBar().setTitle(view.getTitle());
        activity.hideProgressIndicator();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.hideProgressIndicator();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view != null && view.getTitle() != null)
            activity.getSupportActionBar().setTitle(view.getTitle());
        activity.showProgressIndicator();
    }
}
