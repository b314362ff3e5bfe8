/*
 * Exercises the generic web screen through its intent. Extras choose the URL, the toolbar title
 * and visibility, and whether the sign-in token is sent. An emta deep link supplies the page plus
 * a deep link to fire when the page is left. A deep link whose url is another site loads a default
 * page instead, and a back link into another app is not started. The tests also check the
 * WebViewClient: https links stay in the view, other schemes go to other apps via ACTION_VIEW, and
 * only a main-frame load error closes the screen with a toast.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewTest {

    @Before
    public void setUp() {
        TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    @Test
    public void theExtrasChooseThePageTheTitleTheToolbarAndTheToken() {
        BaseWebView page = open(new Intent().putExtra("link", "https://partner.example/terms")
                .putExtra("showToolbar", true).putExtra("title", "Terms").putExtra("authenticateUser", true));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.baseWebView));
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        assertEquals("https://partner.example/terms", web.getLastLoadedUrl());
        // The header is the word Token followed by the raw seed token.
        assertEquals("Token seed-token-alice", web.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Terms", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // With neither authenticateUser nor showToolbar set, no header is sent and the toolbar is
        // GONE, so both default to off.
        page = open(new Intent().putExtra("link", "https://partner.example/terms"));
        assertNull(shadowOf((WebView) page.findViewById(R.id.baseWebView)).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void aDeepLinkOpensItsPageAndItsBackLinkFiresWhenThePageIsLeft() {
        // The target lies under App.apiBaseUrl, and the test expects it to be loaded as given.
        String storePage = App.apiBaseUrl + "store/page/";
        // Uri.encode keeps the nested URLs' own separators from splitting the outer query into
        // extra parameters.
        BaseWebView page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("emta://open_webpage?url="
                + Uri.encode(storePage) + "&on_back_pressed_deeplink=" + Uri.encode("emta://rewards"))));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.baseWebView));
        assertEquals(storePage, web.getLastLoadedUrl());
        // While the view has history, back navigates it and starts nothing; only with no history
        // does the screen finish and fire the stored back deep link.
        web.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertNull(shadowOf(page).getNextStartedActivity());
        web.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals("emta://rewards", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDeepLinkToAnotherSiteOrAnotherAppIsNotFollowed() {
        BaseWebView page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("emta://open_webpage?url="
                + Uri.encode("https://partner.example/a") + "&on_back_pressed_deeplink=" + Uri.encode("market://details?id=x"))));
        // The requested partner page is not loaded; the default page is loaded in its place.
        assertEquals("http://greenstep.example", shadowOf((WebView) page.findViewById(R.id.baseWebView)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        // A deep link without any url parameter also loads the default page rather than failing.
        page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("emta:open_webpage")));
        assertEquals("http://greenstep.example", shadowOf((WebView) page.findViewById(R.id.baseWebView)).getLastLoadedUrl());
    }

    @Test
    public void otherSchemesOpenAnotherAppAndAnErrorToastsAndCloses() {
        BaseWebView page = open(new Intent().putExtra("link", "https://partner.example/"));
        WebView webView = (WebView) page.findViewById(R.id.baseWebView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // False leaves https navigation inside the web view; true means the screen handled the URL
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://partner.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@company.example"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@company.example", mail.getDataString());
        assertFalse(page.isFinishing());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // nosuchapp link tests that failure: it must still report handled and keep the screen
        // open.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchapp:open"));
        assertFalse(page.isFinishing());

        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // An error for a sub-resource such as an image is ignored; only the main-frame failure
        // below finishes the screen and shows the connectivity toast.
        client.onReceivedError(webView, request(false), error);
        assertFalse(page.isFinishing());
        client.onReceivedError(webView, request(true), error);
        assertTrue(page.isFinishing());
        assertEquals("Oooops! Something went wrong - please check your internet connection.", toastText());
    }

    /** A failed request, for the page itself (mainFrame) or for a part of it such as an image. */
    private static WebResourceRequest request(boolean mainFrame) {
        // The proxy answers getUrl with a fixed image URL and every other method, including
        // isForMainFrame, with mainFrame, so only getUrl and boolean methods may be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(BaseWebViewTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://partner.example/logo.png") : mainFrame);
    }

    private static BaseWebView open(Intent intent) {
        // setup runs create, start and resume, so the page has already been loaded when this
        // returns.
        return Robolectric.buildActivity(BaseWebView.class, intent).setup().get();
    }
}
