/*
 * Robolectric tests of the help-centre screen, run against the shared in-process test backend
 * after signing in with a seeded token. Each test builds the activity and lets backend replies
 * land with idle. It then checks the list adapter's row count, the article screen a row opens, or
 * what a refused search leaves behind. Articles added straight into backend state show only after
 * a later search reloads the list, so each test keeps the order add, trigger, idle.
 */
package com.zentalio.earthmiles.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpCentreTest {

    /**
     * Shared server from TestBackend.get(); tests change its state directly to add articles that
     * the next search then fetches.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Signing in before any activity is built makes the screen's first article fetch carry
        // this token.
        AppTestSupport.signIn("seed-token-alice");
    }

    @Test
    public void typingListsTheMatchesAndARowOpensTheArticleWithTheToken() throws Exception {
        ActivityHelpCentre help = Robolectric.buildActivity(ActivityHelpCentre.class).setup().get();
        // Lets the first, unfiltered fetch answer; the seed data yields three articles.
        idle(1000);
        RecyclerView list = (RecyclerView) help.findViewById(R.id.recyclerViewHelpArticles);
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) help.findViewById(R.id.editTextHelpSearch)).setText("voucher");
        // Typing alone triggers a filtered fetch, and only one seeded article matches "voucher".
        idle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Using a voucher", ((TextView) row.itemView.findViewById(R.id.textViewArticleTitle)).getText().toString());
        // The click records an intent for the article screen; the next lines build that screen
        // from it instead of launching it for real.
        row.itemView.performClick();

        HelpCentreArticleWebView article = Robolectric.buildActivity(HelpCentreArticleWebView.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf((WebView) article.findViewById(R.id.baseWebView));
        assertEquals(App.apiBaseUrl + "helpcentre/articles/3", page.getLastLoadedUrl());
        // Replays the web view's request over real HTTP with the Authorization header the screen
        // attached; status 200 shows the backend accepts that header for article 3.
        HttpURLConnection served = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        served.setRequestProperty("Authorization", page.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(200, served.getResponseCode());
    }

    @Test
    public void theSearchButtonAndKeyboardSearchReloadAndTheCloseButtonCloses() {
        ActivityHelpCentre help = Robolectric.buildActivity(ActivityHelpCentre.class).setup().get();
        EditText search = (EditText) help.findViewById(R.id.editTextHelpSearch);
        search.setText("voucher");
        idle(1000);
        RecyclerView list = (RecyclerView) help.findViewById(R.id.recyclerViewHelpArticles);
        // Added after the first search, so it appears only when the search button reloads: the
        // seeded match plus id 4 gives 2 rows.
        addArticle(4);
        help.findViewById(R.id.imageViewHelpSearch).performClick();
        idle(1000);
        assertEquals(2, list.getAdapter().getItemCount());
        addArticle(5);
        // The keyboard's search action also reloads: the seeded match plus ids 4 and 5 gives 3
        // rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
        assertEquals(3, list.getAdapter().getItemCount());
        help.findViewById(R.id.imageViewHelpCentreBack).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aRefusedSearchToastsAndHidesTheLoading() {
        ActivityHelpCentre help = Robolectric.buildActivity(ActivityHelpCentre.class).setup().get();
        idle(1000);
        // Swapping in an unknown token after the list has loaded makes only the next search fail.
        EarthmilesApi.saveAuthToken(App.getInstance(), "a-token-the-server-never-gave");
        help.findViewById(R.id.imageViewHelpSearch).performClick();
        idle(1000);
        assertEquals("Hmmm... Something went wrong!", toastText());
        // The failed search keeps the three rows already loaded instead of clearing them.
        assertEquals(3, ((RecyclerView) help.findViewById(R.id.recyclerViewHelpArticles)).getAdapter().getItemCount());
        assertEquals(View.GONE, help.findViewById(R.id.linearLayoutProgressIndicator).getVisibility());
    }

    /** Adds a voucher article on the server. */
    private void addArticle(long id) {
        // The title contains "voucher", so the "voucher" search in the second test matches every
        // article added here.
        BackendState.HelpArticle article = new BackendState.HelpArticle();
        article.id = id;
        article.title = "More about vouchers " + id;
        article.body = "";
        backend.state().helpArticles.add(article);
    }
}
