/*
 * Loads a voucher's web page in a WebView with JavaScript on, always sending the stored auth token
 * as an Authorization header. The page URL is built from the API base URL and the voucherId intent
 * extra. onCreate sets up the toolbar, then loads the page.
 */
package com.zentalio.earthmiles.views;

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
 * This is the Activity that displays the WebView which loads the human viewable MY Voucher,
 * connecting to the webserver directly.
 */
public class ActivityMyVoucherWebView extends BaseActivity {

    // Constants
    public static String voucherIdKey = "voucherId";

    // Widgets
    private WebView webView;
    private Map<String, String> requestHeaders;
    private Toolbar toolbar;

    // Data Fields
    private Long voucherId;

    void readVoucherIdExtra() {
        // Falls back to -1 when the extra is absent.
        voucherId = getIntent().getLongExtra(ActivityMyVoucherWebView.voucherIdKey, -1L);
    }

    void loadVoucherPage() {
        requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", "Token " + EarthmilesApi.getStoredAuthToken());

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyVoucherWebViewClient(this));

        readVoucherIdExtra();
        // Requires App.apiBaseUrl to contain api/v1. The web base is everything before its first
        // occurrence, including the slash that comes before it.
        String baseUrl = App.apiBaseUrl.substring(0, App.apiBaseUrl.indexOf("api/v1"));

        // For voucher 42 this gives the base plus web/voucher/42/; a missing extra puts -1 in the
        // path.
        String url = baseUrl + "web/voucher/" + voucherId + "/";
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
        setContentView(R.layout.activity_my_voucher_web_view);

        setupToolbar();
        loadVoucherPage();
    }
}
