/*
 * Loads a web page in an in-app WebView with JavaScript enabled. The URL is taken from an
 * open_webpage deep link, else from the "link" extra, else from the default in url. An
 * Authorization token header is added only when the "authenticateUser" extra is true. Back first
 * steps through the WebView's history; once the activity is finishing, it can open a stored
 * follow-up deep link.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import java.util.HashMap;
import java.util.Map;

public class BaseWebView extends BaseActivity {

    /**
     * This default page is used when neither the deep link nor the extra supplies a URL.
     */
    String url = "http://greenstep.example";
    private WebView webView;
    Map<String, String> headers;

    /**
     * Holds the link that is opened after a back press finishes the activity. It is set only from
     * a deep-link value whose scheme is emta.
     */
    String onBackPressedDeeplink = null;

    void readIntentParams(){

        String intentUrl = null;

        Intent intent = getIntent();
        if (intent.getAction()!=null){
            if (intent.getAction().equals(Intent.ACTION_VIEW)){
                //arrived via deeplink
                Uri deeplink = intent.getData();
                if (deeplink!=null){
                    String host = deeplink.getHost();
                    if ("open_webpage".equalsIgnoreCase(host)){
                        // Any app or web page can send this link, so it opens only the app's own
                        // server's pages and goes back only to the app's own links.
                        Uri api = Uri.parse(App.apiBaseUrl);
                        String pageUrl = deeplink.getQueryParameter("url");
                        if (pageUrl != null && pageUrl.startsWith(api.getScheme() + "://" + api.getEncodedAuthority() + "/")) {
                            intentUrl = pageUrl;
                        }
                        String backDeeplink = deeplink.getQueryParameter("on_back_pressed_deeplink");
                        // Only values whose scheme is exactly emta are kept; any other value is
                        // ignored without notice.
                        if (backDeeplink != null && "emta".equals(Uri.parse(backDeeplink).getScheme())) {
                            onBackPressedDeeplink = backDeeplink;
                        }
                    }
                }
            }
        }

        //falling back to the link passed as an extra
        if (intentUrl == null){
            // Used only when the deep link gave no accepted URL, including when its URL failed the
            // prefix check.
            intentUrl = getIntent().getStringExtra("link");
        }

        url =  (intentUrl==null)? url: intentUrl;

        headers = new HashMap<>();
        //attach the auth token when requested
        if (getIntent().getBooleanExtra("authenticateUser", false)){
            // The header value is "Token " followed by the stored token, and it is sent along with
            // the loadUrl call in onCreate.
            headers.put("Authorization", "Token " + EarthmilesApi.getStoredAuthToken());
        }



        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only when showToolbar is true.
        if (getIntent().getBooleanExtra("showToolbar", false)){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without a title extra, the toolbar is hidden whatever showToolbar says.
        if (getIntent().getStringExtra("title")!=null){
            setTitle(getIntent().getStringExtra("title"));
        }else{
            setTitle("Greenstep");
            toolbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page when the WebView has history. Otherwise the default
        // handling finishes the activity.
        if (webView!=null){
            if(webView.canGoBack())
                webView.goBack();
            else{
                super.onBackPressed();
            }
        }
        // This check runs on every press but fires only when the back press just finished the
        // activity.
        if (onBackPressedDeeplink!=null && isFinishing()){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(onBackPressedDeeplink));
            startActivity(i);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);

        // The intent is read before the WebView is set up, so url and headers are ready for
        // loadUrl.
        readIntentParams();
        webView = (WebView)findViewById(R.id.baseWebView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new BaseWebViewClient(this));

        showProgressIndicator();

        webView.loadUrl(url, headers);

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
