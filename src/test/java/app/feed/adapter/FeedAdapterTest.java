/*
 * Robolectric tests for feed rows, run against a test backend whose state a test can change before
 * or after starting the main screen. setUp gets the backend and signs in with a seeded token.
 * Helpers from FeedsHomeFragmentTest find a feed page, one of its rows and a text inside it, and
 * idle is called before reading a row once a tap has gone to the server. The tests check a row's
 * content, liking from both the heart and the count, a refused like, and the screen a tap starts.
 */
package app.feed.adapter;

import android.content.Intent;
import android.view.View;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.views.ActivityMain;
import com.zentalio.earthmiles.views.ActivityPersonInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import backend.BackendServer;
import backend.BackendState;

import static app.feeds.ui.FeedsHomeFragmentTest.feedPage;
import static app.feeds.ui.FeedsHomeFragmentTest.row;
import static app.feeds.ui.FeedsHomeFragmentTest.rowText;
import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A feed row: what it shows, its heart, and the screen a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {

    /**
     * The filled and outlined heart glyphs as one-character strings, compared with the like icon's
     * text.
     */
    private static final String HEART = String.valueOf(FontAwesome.Icon.faw_heart.getCharacter());
    private static final String EMPTY_HEART = String.valueOf(FontAwesome.Icon.faw_heart_o.getCharacter());

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // Each test starts signed in with the same seeded token.
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Taps a row of a feed page and gives the screen it starts. */
    static Intent open(ActivityMain main, int page, int position) {
        // The shadow records each activity the screen starts; getNextStartedActivity takes the
        // next one, or null when the tap started nothing.
        row(feedPage(main, page), position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aRowShowsItsAuthorTimeTextImageAndLikes() {
        // Changed before startMain, so the screen loads rows from the changed state.
        backend.state().feeds.get(0).url = "http://127.0.0.1/season";
        ActivityMain main = startMain();
        View buzz = feedPage(main, 0);
        assertEquals("Team", rowText(buzz, 0, R.id.textViewUserName));
        assertEquals("10 hours ago", rowText(buzz, 0, R.id.textViewTimeCreated));
        assertEquals("Welcome to the new season of rewards! More", rowText(buzz, 0, R.id.textViewFeedText));
        assertEquals(View.VISIBLE, row(buzz, 0).findViewById(R.id.imageViewFeedImage).getVisibility());
        assertEquals(View.GONE, row(buzz, 0).findViewById(R.id.cardViewImageViewSmallFeedImage).getVisibility());
        assertEquals(HEART, rowText(buzz, 0, R.id.textViewLikeIcon));
        assertEquals("2 likes", rowText(buzz, 0, R.id.textViewLikesCount));
        // On page 1 the second row shows the small image card, which is hidden on the first Buzz
        // row.
        assertEquals(View.VISIBLE, row(feedPage(main, 1), 1).findViewById(R.id.cardViewImageViewSmallFeedImage).getVisibility());
    }

    @Test
    public void tappingTheHeartUnlikesAndTappingAgainLikes() {
        View buzz = feedPage(startMain(), 0);
        row(buzz, 0).findViewById(R.id.textViewLikeIcon).performClick();
        // The screen is left to idle so the server reply is handled before the row is read.
        idle(800);
        assertEquals("1 likes", rowText(buzz, 0, R.id.textViewLikesCount));
        assertEquals(EMPTY_HEART, rowText(buzz, 0, R.id.textViewLikeIcon));
        // likers goes from two ids to [2] after the unlike, then to [2, 1] after the like. So the
        // signed-in user is id 1, and a like is appended at the end.
        assertEquals(Collections.singletonList(2L), backend.state().feeds.get(0).likers);
        // This time the count is tapped, which toggles the like just as the heart does.
        row(buzz, 0).findViewById(R.id.textViewLikesCount).performClick();
        idle(800);
        assertEquals("2 likes", rowText(buzz, 0, R.id.textViewLikesCount));
        assertEquals(Arrays.asList(2L, 1L), backend.state().feeds.get(0).likers);
    }

    @Test
    public void aRefusedLikeShowsTheErrorToastAndKeepsTheRow() {
        View buzz = feedPage(startMain(), 0);
        // The likers are cleared after the screen has loaded, so the row still shows a like the
        // backend no longer holds. The tap is expected to be refused with a toast, and the row
        // keeps its 2 likes.
        backend.state().feeds.get(0).likers.clear();
        row(buzz, 0).findViewById(R.id.textViewLikeIcon).performClick();
        idle(800);
        assertEquals("Hmmm... Something went wrong!", AppTestSupport.toastText());
        assertEquals("2 likes", rowText(buzz, 0, R.id.textViewLikesCount));
    }

    @Test
    public void openingAFriendsActivityShowsTheirProfile() {
        // Page 1, row 0 opens the creator's profile, with userID 2. The -1 default would show if
        // the extra were missing.
        Intent profile = open(startMain(), 1, 0);
        assertEquals(ActivityPersonInfo.class.getName(), profile.getComponent().getClassName());
        assertEquals(2L, profile.getLongExtra("userID", -1));
    }

    @Test
    public void rewardAndRedeemItemsOpenTheirReward() {
        // Adds a REWARD REDEEM post created by user 2 for object 3. On page 1 it becomes row 0 and
        // opens reward 3.
        BackendState.Feed redeem = app.feeds.ui.FeedsHomeFragmentTest.teamPost(backend, 900, new Date());
        redeem.creatorId = 2;
        redeem.feedType = "REWARD REDEEM";
        redeem.objId = 3;
        ActivityMain main = startMain();
        // Page 0, row 1 is a reward item from the seeded state that opens reward 2.
        Intent reward = open(main, 0, 1);
        assertEquals(ActivityRewardDetail.class.getName(), reward.getComponent().getClassName());
        assertEquals(2L, reward.getLongExtra("reward_id", -1));
        assertEquals(3L, open(main, 1, 0).getLongExtra("reward_id", -1));
    }
}
