/*
 * Shows one help-centre article in a JavaScript-enabled WebView. The URL is the API base URL plus
 * "helpcentre/articles/" and the article id, and the stored auth token goes in an Authorization
 * header. The token is always sent, and callers choose only the article id, not the URL.
 */
package com.zentalio.earthmiles.views;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import java.util.HashMap;
import java.util.Map;

public class HelpCentreArticleWebView extends BaseActivity {

    private WebView webView;
    Map<String, String> headers;

    long articleId;

    void readArticleId(){
        // Falls back to -1L when the "articleId" extra is missing.
        articleId = getIntent().getLongExtra("articleId", -1L);
    }

    void setupWebView(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView)findViewById(R.id.baseWebView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new HelpCentreWebViewClient(this));

        headers = new HashMap<>();
        headers.put("Authorization", "Token " + EarthmilesApi.getStoredAuthToken());

        readArticleId();
        // Without an id, nothing loads and no progress indicator is shown, which leaves the
        // WebView blank.
        if (articleId!=-1){
            showProgressIndicator();
            // For example, id 57 gives apiBaseUrl + "helpcentre/articles/57". The path is joined
            // by plain concatenation, so the base URL must end with a slash.
            String urlString = App.apiBaseUrl + "helpcentre/articles/" + articleId;
            webView.loadUrl(urlString, headers);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_centre_article_webview);
        setupWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base_web_view, menu);
        return true;
    }

    /**
     * The settings item is consumed and does nothing; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
