/*
 * Checks that the voucher web screen loads a voucher page from the test backend with an
 * Authorization header that maps back to the signed-in user. It also checks that a link tapped
 * inside the page starts the external web screen instead of loading in place. That started intent
 * is then used to build the external screen twice. For a third-party URL the external screen must
 * send no Authorization header. Once its "externalUrl" extra points back at the backend, it must
 * send the same header as the voucher page.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.webkit.WebView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyVoucherWebViewTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Signing in with the seed token before each test gives the activity a token, so the
        // backend can resolve the header it sends to a user.
        AppTestSupport.signIn("seed-token-alice");
    }

    @Test
    public void theVoucherPageCarriesTheTokenAndItsLinksOpenOutsideWithoutIt() {
        ActivityMyVoucherWebView voucher = Robolectric.buildActivity(ActivityMyVoucherWebView.class,
                new Intent().putExtra("voucherId", 301L)).setup().get();
        WebView page = (WebView) voucher.findViewById(R.id.webView);
        assertEquals(backend.getRootUrl() + "web/voucher/301/", shadowOf(page).getLastLoadedUrl());
        String authorization = shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization");
        // substring(6) drops the six-character "Token " prefix, so the rest can be looked up in
        // backend state, proving the header belongs to the signed-in user.
        assertEquals("alice@example.com", backend.state().userByToken(authorization.substring(6)).email);

        // Calling shouldOverrideUrlLoading directly simulates a tap on a link; the screen answers
        // by starting another activity, which is captured next.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://partner.example/offer");
        Intent link = shadowOf(voucher).getNextStartedActivity();
        ShadowWebView outside = shadowOf((WebView) Robolectric.buildActivity(ActivityMyVoucherExternalWebView.class, link)
                .setup().get().findViewById(R.id.webView));
        assertEquals("https://partner.example/offer", outside.getLastLoadedUrl());
        assertNull(outside.getLastAdditionalHttpHeaders().get("Authorization"));

        // Replacing externalUrl with a page under the backend root shows that the external screen
        // adds the header when the target lies on the backend.
        link.putExtra("externalUrl", backend.getRootUrl() + "web/voucher/302/");
        ShadowWebView own = shadowOf((WebView) Robolectric.buildActivity(ActivityMyVoucherExternalWebView.class, link)
                .setup().get().findViewById(R.id.webView));
        assertEquals(authorization, own.getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
