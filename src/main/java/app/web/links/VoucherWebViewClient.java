/*
 * Sends every URL a WebView tries to load to a separate activity as an intent extra; returning
 * true stops the WebView loading it itself.
 */
package app.web.links;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalio.earthmiles.views.ActivityMyVoucherExternalWebView;

public class VoucherWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent i = new Intent(view.getContext(), ActivityMyVoucherExternalWebView.class);
        i.putExtra(ActivityMyVoucherExternalWebView.externalUrlKey, url);
        view.getContext().startActivity(i);
        return true;
    }
}
