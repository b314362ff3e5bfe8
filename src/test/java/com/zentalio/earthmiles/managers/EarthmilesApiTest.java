/*
 * Calls EarthmilesApi's jobs directly with a Recorder as listener, then checks three things: the
 * result types the listener got, what was stored in Realm, and what the backend replacement
 * recorded. A Realm instance is opened on the test thread before each test and closed after it.
 * await keeps the main looper idling, so replies posted back to the main thread reach the listener
 * before the assertions run.
 */
package com.zentalio.earthmiles.managers;

import android.content.Intent;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.views.ActivityLanding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.managers.networking.NetworkResponse.Type.FAILURE;
import static com.zentalio.earthmiles.managers.networking.NetworkResponse.Type.SUCCESS;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data jobs as the screens call them through EarthmilesApi, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EarthmilesApiTest {

    private BackendServer backend;
    private Realm realm;

    /** Records every result a job hands its listener. */
    static final class Recorder implements NetworkResponse {
        /**
         * Parallel lists: index i of types and data come from the same callback, so comparing
         * types to a one-element list also proves the job answered exactly once.
         */
        final List<Type> types = new ArrayList<>();
        final List<Object> data = new ArrayList<>();

        @Override
        public void onResult(Type resultType, Object resultData) {
            types.add(resultType);
            data.add(resultData);
        }
    }

    @Before
    public void setUp() {
        backend = TestBackend.get();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        // Pairs with getDefaultInstance in setUp, since Realm counts opens per thread and each
        // must be closed.
        realm.close();
    }

    /** Waits up to five seconds for a first result, then a little longer for any later one. */
    private static Recorder await(Recorder recorder) {
        for (int i = 0; i < 250 && recorder.types.isEmpty(); i++) {
            idle(20);
        }
        // The fixed 300 ms after the first result gives a second, duplicate callback time to
        // arrive, so it shows up in types.
        idle(300);
        return recorder;
    }

    @Test
    public void loginStoresTheTokenAndThePerson() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        Recorder refused = new Recorder();
        EarthmilesApi.loginWithCredentials(landing, "alice@example.com", "wrong-pass", refused);
        // A wrong password must give one FAILURE and leave no token stored.
        assertEquals(singletonList(FAILURE), await(refused).types);
        assertEquals("", EarthmilesApi.getStoredAuthToken());

        Recorder login = new Recorder();
        EarthmilesApi.loginWithCredentials(landing, "alice@example.com", "alice-pass", login);
        assertEquals(singletonList(SUCCESS), await(login).types);
        // The saved token is looked up on the backend, proving it is the token issued to alice, id
        // 1, not just any value.
        assertEquals(1L, backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).id);
        Person alice = EarthmilesApi.getPerson(realm);
        assertEquals("alice@example.com", alice.getEmail());
        // 1500 is alice's redeemable balance in the seed.
        assertEquals(1500f, alice.getEarthmilesBreakdown().getRedeemableEarthmiles(), 0f);
    }

    @Test
    public void aTokenTheBackendDoesNotKnowLogsOut() {
        AppTestSupport.signIn("seed-token-alice");
        // The signed-in state stays but its token is one the backend does not know, so the refused
        // fetch must clear the token and the stored Person and open the landing screen.
        EarthmilesApi.saveAuthToken(App.getInstance(), "stale-token");
        Recorder recorder = new Recorder();
        EarthmilesApi.fetchPerson(realm, 1, recorder);
        assertEquals(singletonList(FAILURE), await(recorder).types);
        assertEquals("", EarthmilesApi.getStoredAuthToken());
        assertNull(realm.where(Person.class).findFirst());
        // The landing screen is started from the application context, so its intent is read from
        // App's shadow rather than an activity's.
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ActivityLanding.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPagedListStoresEachPageAndHandsOnNext() {
        AppTestSupport.signIn("seed-token-alice");
        Recorder first = new Recorder();
        EarthmilesApi.fetchRewards(realm, App.apiBaseUrl + "rewards/rewards/", true, first);
        assertEquals(singletonList(SUCCESS), await(first).types);
        // The first page stores 10 rewards, and its result data is the next page's url.
        assertEquals(10, realm.where(Reward.class).findAll().size());
        String next = (String) first.data.get(0);
        assertTrue(next, next.endsWith("rewards/rewards/?page=2"));

        Recorder last = new Recorder();
        // With false the second page adds to the first: 10 plus the last page's 2 gives 12, and
        // the result data is null since no page follows.
        EarthmilesApi.fetchRewards(realm, next, false, last);
        assertEquals(singletonList(SUCCESS), await(last).types);
        assertNull(last.data.get(0));
        assertEquals(12, realm.where(Reward.class).findAll().size());
    }

    @Test
    public void redeemRefreshesTheRewardAndThePersonOnce() {
        AppTestSupport.signIn("seed-token-alice");
        Recorder recorder = new Recorder();
        EarthmilesApi.redeemReward(realm, 1, recorder);
        await(recorder);
        // The extra second of idling lets any follow-up refresh arrive, so a repeated callback
        // would appear in types.
        idle(1000);
        assertEquals(singletonList(SUCCESS), recorder.types);
        assertEquals("success", ((RewardRedeemResponse) recorder.data.get(0)).getStatus());
        // 1500 minus the 200 the redeem costs gives 1300, and reward 1's stock drops to 19.
        assertEquals(1300, backend.state().userByEmail("alice@example.com").points, 0);
        assertEquals(19, backend.state().reward(1).stock);
        assertTrue(EarthmilesApi.getReward(realm, 1).isUserHasRedeemed());
        // The stored Person shows the same 1300, so the redeem also refreshed the local person.
        assertEquals(1300f, EarthmilesApi.getPerson(realm).getEarthmilesBreakdown().getRedeemableEarthmiles(), 0f);
    }

    @Test
    public void friendsOfAPersonNotYetStoredAreKept() {
        AppTestSupport.signIn("seed-token-alice");
        Recorder recorder = new Recorder();
        EarthmilesApi.fetchFriends(realm, 2, App.apiBaseUrl + "accounts/profile/me/friends/2/", true, recorder);
        assertEquals(singletonList(SUCCESS), await(recorder).types);
        Person bob = realm.where(Person.class).equalTo("id", 2L).findFirst();
        // No Person with id 2 is stored before this call; the fetch must create one to hold its
        // friend list, here the single friend with id 1.
        assertEquals(1, bob.getFriends().size());
        assertEquals(1L, bob.getFriends().get(0).getId());
    }

    @Test
    public void aBuzzFeedHttpErrorAnswersTheListener() {
        Recorder recorder = new Recorder();
        EarthmilesApi.fetchBuzzFeed(realm, App.apiBaseUrl + "feeds/feeds/?segment_type=BUZZ", true, recorder);
        // No sign-in happens in this test; the job must still answer the listener with FAILURE on
        // the HTTP error rather than staying silent.
        assertEquals(singletonList(FAILURE), await(recorder).types);
    }
}
