/*
 * Shows a reward's product page from the server in a JavaScript-enabled WebView and lets the page
 * drive native cart controls through a bridge named app. The reward id from the launching intent
 * selects both the page URL and the reward used for analytics properties. Back presses walk the
 * web history before leaving, and a child result of 3539 is passed up and closes this screen too.
 */
package com.zentalio.earthmiles.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.views.utils.ConnectivityUtils;
import com.nex3z.notificationbadge.NotificationBadge;

public class ViewProductActivity extends BaseActivity {

    WebView webView;
    LinearLayout cartCheckoutButton;
    RelativeLayout viewCartButton;
    TextView cartTotalText;
    TextView earthmilesTotalText;
    NotificationBadge cartBadge;
    ImageView emLogoView;
    Button proceedButton;

    /**
     * Read from the intent extra rewardId, or -1 when the extra is absent. It must be set before
     * getReward is called.
     */
    long rewardId;
    Reward reward;

    Toolbar toolbar;

    /**
     * Methods exposed to the page's script. WebView calls them on a background thread, so each
     * posts a runnable to the UI thread rather than touching views directly.
     */
    public class WebAppBridge {
        private Context context;
        /** The screen whose views the bridge's runnables update. */
        final ViewProductActivity activity = ViewProductActivity.this;

        public WebAppBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void setTitle(String title) {
            runOnUiThread(new SetTitleRunnable(this, title));
        }

        @JavascriptInterface
        public void updateCartButton(int totalCartItems, String earthmilesTotal,
                                     String cashTotal) {
            // The runnable takes the cash total before the earthmiles total, the reverse of this
            // method's parameter order.
            runOnUiThread(new UpdateCartInfoRunnable(this, totalCartItems, cashTotal, earthmilesTotal));
        }
    }

    /**
     * Returns the cached reward. When none is held, or the held one reports itself invalid, it
     * first loads one through EarthmilesApi.getReward using getRealm() and rewardId.
     */
    public Reward getReward() {
        if (reward == null || !reward.isValid()) {
            reward = EarthmilesApi.getReward(getRealm(), rewardId);
        }

        return reward;
    }

    void readRewardId() {
        Intent intent = getIntent();
        rewardId = intent.getLongExtra("rewardId", -1);
    }

    /**
     * Sets the toolbar as action bar with an empty title and an up arrow handled by
     * ProductBackClickListener. It then finds the cart views and hooks the proceed and view-cart
     * buttons to their listeners.
     */
    void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new ProductBackClickListener(this));

        webView = (WebView) findViewById(R.id.productWebView);
        cartCheckoutButton = (LinearLayout) findViewById(R.id.linearLayoutCartCheckoutButton);
        viewCartButton = (RelativeLayout) findViewById(R.id.relativeLayoutViewCartButton);
        cartTotalText = (TextView) findViewById(R.id.textViewCartTotal);
        earthmilesTotalText = (TextView) findViewById(R.id.textViewEarthmilesTotal);
        cartBadge = (NotificationBadge) findViewById(R.id.notificationBadgeCartItemCount);
        emLogoView = (ImageView) findViewById(R.id.imageViewEMLogo);
        proceedButton = (Button) findViewById(R.id.btnProceed);

        proceedButton.setOnClickListener(new BuyButtonClickListener(this));
        viewCartButton.setOnClickListener(new CartButtonClickListener(this));

        tintLogo(emLogoView);
    }

    void tintLogo(ImageView logoView) {
        // SRC_ATOP paints the theme colour over the logo's opaque pixels only, keeping its shape.
        int colour = ContextCompat.getColor(this, R.color.theme_colour);
        logoView.setColorFilter(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any child finishing with 3539 closes this screen and
        // forwards that code, whatever the request code or data.
        if (resultCode == 3539) {
            setResult(3539);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Going back inside the page history first means the activity closes only when the WebView
        // has no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_product);

        // initViews runs first so webView exists before its settings are changed below.
        initViews();
        // readRewardId must come before getReward, which looks the reward up by rewardId.
        readRewardId();

        EventPropertiesBuilder epb = new EventPropertiesBuilder();
        epb.addProperty("reward_id", String.valueOf(getReward().getId()));

        setEventProperties(epb);

        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // hardware layer on KitKat and newer
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // software layer on older versions
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new ProductWebViewClient(this));
        // The bridge is registered under the name app, so the page calls app.setTitle and
        // app.updateCartButton.
        webView.addJavascriptInterface(new WebAppBridge(this), "app");

        webView.setOnLongClickListener(new ProductLongClickListener(this));

        // When offline, the activity shows the network error and closes at once without loading
        // anything.
        if (ConnectivityUtils.isOnline(this)) {
            // make a GET to web server to get the HTML product page
            String url = App.apiBaseUrl + "store/app/reward/" + rewardId + "/?token=" + EarthmilesApi.getStoredAuthToken();
            webView.loadUrl(url);
        } else {
            NetworkErrorToast.showNetworkError(this);
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "Web Shop";
    }
}
