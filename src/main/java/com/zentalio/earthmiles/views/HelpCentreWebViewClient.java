/*
 * WebViewClient for help articles. The progress indicator is hidden when a page finishes. A
 * main-frame load error also hides it and shows the network error.
 */
package com.zentalio.earthmiles.views;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;

class HelpCentreWebViewClient extends WebViewClient {
    final HelpCentreArticleWebView view;

    HelpCentreWebViewClient(HelpCentreArticleWebView view) { this.view = view; }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.view.hideProgressIndicator();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A failed image or other part of the article is no network error of the article itself.
        if (!request.isForMainFrame()) return;
        // Unlike BaseWebViewClient, this class does not finish the article screen on an error, so
        // the screen stays open.
        this.view.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(this.view);
    }

}
