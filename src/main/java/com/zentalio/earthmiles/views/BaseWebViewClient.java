package com.zentalio.earthmiles.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;

/**
 * WebViewClient that hides loading, closes the screen when the page fails to load and hands non-http
 * links to other apps.
 */
class BaseWebViewClient extends WebViewClient {
    final BaseWebView view;

    BaseWebViewClient(BaseWebView view) { this.view = view; }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.view.hideProgressIndicator();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A failed image or other part of the page leaves the page open; only the page itself closes it.
        if (!request.isForMainFrame()) return;
        this.view.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(this.view);
        this.view.finish();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive and also matches https; false lets the WebView load
        // the page itself.
        if (url.startsWith("http")) return false;
        else {
            // Other schemes open an external app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                this.view.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles the link, so the page stays as it is.
            }
            return true;
        }
    }
}
