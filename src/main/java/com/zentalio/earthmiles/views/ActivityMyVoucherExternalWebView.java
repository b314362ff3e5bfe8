/*
 * Shows a voucher page from a URL passed in the externalUrl intent extra, inside a WebView with
 * JavaScript on. The stored auth token goes in an Authorization header only when the URL's host
 * and scheme match the API base URL, so other sites are loaded without it. onCreate sets up the
 * toolbar first, then loads the page.
 */
package com.zentalio.earthmiles.views;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the Activity that displays the WebView which loads the human viewable MY Voucher.
 * This version of ActivityMyVoucherWebView loads the URL passed in the externalUrl extra.
 */
public class ActivityMyVoucherExternalWebView extends BaseActivity {

    // Constants
    public static String externalUrlKey = "externalUrl";

    // Widgets
    private WebView webView;
    /**
     * Created empty on each load; holds the Authorization header only for API-host URLs.
     */
    private Map<String, String> requestHeaders;
    private Toolbar toolbar;

    // Data Fields
    private String url = null;

    void readUrlExtra() {
        url = getIntent().getStringExtra(ActivityMyVoucherExternalWebView.externalUrlKey);
    }

    /**
     * Compares host and scheme case-insensitively and ignores port and path. A null target or base
     * URL returns false, so no header is added.
     */
    private boolean isApiHost(String target) {
        if (target == null || App.apiBaseUrl == null) {
            return false;
        }
        Uri targetUri = Uri.parse(target);
        Uri apiUri = Uri.parse(App.apiBaseUrl);
        String targetHost = targetUri.getHost();
        return targetHost != null
                && targetHost.equalsIgnoreCase(apiUri.getHost())
                && targetUri.getScheme() != null
                && targetUri.getScheme().equalsIgnoreCase(apiUri.getScheme());
    }

    void loadWebPage() {
        requestHeaders = new HashMap<>();

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyVoucherExternalWebViewClient(this));

        readUrlExtra();
        // The token is added only when the URL is on the API host, so pages elsewhere never
        // receive it.
        if (isApiHost(url)) {
            requestHeaders.put("Authorization", "Token " + EarthmilesApi.getStoredAuthToken());
        }
        webView.loadUrl(url, requestHeaders);
    }

    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher_external_web_view);

        setupToolbar();
        loadWebPage();
    }
}
