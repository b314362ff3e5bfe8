/*
 * Static entry point for the app's server calls and local Realm reads. Each fetch or sync method
 * enqueues a Retrofit call from EMRESTClientManager.getApiService() with a callback object that
 * receives the caller's Realm and NetworkResponse listener; the callback, not this class, writes
 * the reply into the realm and reports the result. Methods that return a model or results read the
 * realm without any network call. The auth token lives in the "EarthmilesSharedPrefs" file through
 * AuthPrefs, and logout tears down the token, Facebook session and user data before reopening the
 * landing screen.
 */
package com.zentalio.earthmiles.managers;

import android.content.Context;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.enums.FeedType;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.install.models.InstallReferrer;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.models.pojosforwebservice.RegisterData;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardLocationPreferenceItem;
import com.zentalio.earthmiles.models.pojosforwebservice.UpdateData;
import com.zentalio.earthmiles.profile.enums.SocialAuth;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.trackers.enums.TrackingAppState;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.zentalio.earthmiles.views.ActivityLanding;
import com.zentalio.earthmiles.vouchers.models.Voucher;

import app.trackers.callback.TrackingCallback;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Map;

public class EarthmilesApi {

    /**
     * Uses the same file name and mode as saveAuthToken and getStoredAuthToken, so renaming the
     * file means changing all three places.
     */
    public static void clearPrefs() {
        AuthPrefs authPrefs = new AuthPrefs(App.getInstance().getSharedPreferences("EarthmilesSharedPrefs", Context.MODE_PRIVATE));

        authPrefs.clear();
        authPrefs.commit();
    }

    public static String getStoredAuthToken() {
        // Reads the same "authToken" key that saveAuthToken writes, with an empty string passed to
        // getOr as the fallback.
        return (String) new AuthPrefs(App.getInstance().getSharedPreferences("EarthmilesSharedPrefs", Context.MODE_PRIVATE)).getAuthToken().getOr("");
    }

    /**
     * The server logout is fire-and-forget, and its reply is ignored.
     * The request carries the token itself, as the stored one is cleared before it goes out.
     */
    public static void logout() {
        // The header is built here, before clearPrefs runs further down; moving clearPrefs above
        // this line would send the logout call without the stored token.
        EMRESTClientManager.getApiService().logout("Token " + getStoredAuthToken()).enqueue(new NoOpCallback());

        Intent intent = new Intent(App.getInstance(), ActivityLanding.class);
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops the existing task's activities so Back cannot
        // return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Ends the Facebook SDK's stored login, which is separate from the app's own token cleared
        // next.
        LoginManager.getInstance().logOut();
        clearPrefs();
        // ClearUserDataTransaction deletes six user-data classes; GlobalPrefs,
        // RewardLocationPreferenceItem and SupportedTrackingApp are not among them.
        RealmManager.executeTransaction(new RealmConfigurator());

        EMAnalyticsManager.trackEvent(EMAnalyticsManager.loggedOutUser, null);

        // Started last, so the landing screen opens only after the old user's token, Facebook
        // session and realm rows have been cleared.
        App.getInstance().startActivity(intent);
    }

    /**
     * With clearExisting true, RewardListTransaction deletes every stored Reward, not just those
     * in rewardCategory, before saving this page.
     */
    public static void fetchRewards(Realm realm, String rewardCategory, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getRewardsPage(rewardCategory).enqueue(new RewardListCallback(realm, clearExisting, response));
    }

    /**
     * Cache first: when any GlobalPrefs row is stored it is returned at once with no network call,
     * and only an empty table triggers fetchGlobalPrefs. With a cached row and a null response
     * nothing happens.
     */
    public static void loadGlobalPrefs(Realm realm, NetworkResponse response) {
        GlobalPrefs globalPrefs = realm.where(GlobalPrefs.class).findFirst();

        if (globalPrefs == null) {
            EarthmilesApi.fetchGlobalPrefs(realm, response);
        } else if (response != null) {
            response.onResult(NetworkResponse.Type.SUCCESS, globalPrefs);
        }
    }

    public static void syncInstalledApps(Realm realm) {
        InstalledAppsSyncTask installedAppsSyncTask = new InstalledAppsSyncTask(realm);

        installedAppsSyncTask.execute(null, null, null);
    }

    public static void saveAuthToken(Context context, String token) {
        AuthPrefs authPrefs = new AuthPrefs(context.getSharedPreferences("EarthmilesSharedPrefs", Context.MODE_PRIVATE));

        authPrefs.getAuthToken().put(token).commit();
    }

    /**
     * Picks the stored Person flagged isSameAsViewer; Realm's findFirst returns null when none
     * matches, for example after logout has deleted all Person rows.
     */
    public static Person getPerson(Realm realm) {
        RealmQuery<Person> query = realm.where(Person.class);

        query.equalTo("isSameAsViewer", true);

        return query.findFirst();
    }

    /**
     * Always goes to the server; GlobalPrefsSaveTransaction then replaces every stored GlobalPrefs
     * row with the reply.
     */
    public static void fetchGlobalPrefs(Realm realm, NetworkResponse response) {
        EMRESTClientManager.getApiService().getIosAppPreferences().enqueue(new GlobalPrefsCallback(realm, response));
    }

    public static void fetchRewardLocations(Realm realm, NetworkResponse response) {
        EMRESTClientManager.getApiService().getRewardLocationPreferences().enqueue(new RewardLocationsCallback(realm, response));
    }

    public static void fetchVouchers(Realm realm, String currency, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getVouchers(currency).enqueue(new VoucherListCallback(realm, clearExisting, response));
    }

    public static void register(BaseActivity activity, RegisterData data, NetworkResponse response) {
        EMRESTClientManager.getApiService().registerAccount(data).enqueue(new AuthCallback(activity, response));
    }

    /**
     * findAllAsync returns at once with results that are still loading; callers must wait for
     * isLoaded or a change listener, and Realm allows async queries only on a Looper thread.
     */
    public static RealmResults<Reward> queryRewardsById(Realm realm, long itemID) {
        RealmQuery<Reward> query = realm.where(Reward.class);

        query.equalTo("id", itemID);

        return query.findAllAsync();
    }

    public static void syncLastTimeUpdateToast() {
        EMRESTClientManager.getApiService().updateLastSeenOwnActivitiesTime().enqueue(new LastTimeUpdateToastCallback());
    }

    public static void syncTrackingApps(Realm realm) {
        // The tracking-app work happens in TrackingAppsSyncResponse once global prefs are
        // available, either read straight from the realm or after a fetch.
        loadGlobalPrefs(realm, new TrackingAppsSyncResponse(realm));
    }

    /**
     * Replaces the stored SupportedTrackingApp rows with the user's tracking devices from the
     * server.
     */
    public static void fetchTrackingApps(Realm realm, NetworkResponse response) {
        EMRESTClientManager.getApiService().getConnectedTrackingApps().enqueue(new ConnectedAppsCallback(realm, response));
    }

    public static void loginWithCredentials(BaseActivity activity, String username, String password, NetworkResponse response) {
        // LoginCallback needs the activity to store the token, to get its realm and to show the
        // failure alert.
        EMRESTClientManager.getApiService().login(username, password).enqueue(new LoginCallback(activity, response));
    }

    public static void fetchPerson(Realm realm, long personId, NetworkResponse response) {
        EMRESTClientManager.getApiService().getProfileSummaryById(personId).enqueue(new PersonLoginCallback(realm, response));
    }

    public static void syncLastTimeUpdate() {
        EMRESTClientManager.getApiService().updateLastSeenTime().enqueue(new LastTimeUpdateCallback());
    }

    public static void socialLogin(Realm realm, String providerName, String token, SocialAuth socialAuth, NetworkResponse response) {
        // The provider token goes in the authorization header with the "Token " prefix, the same
        // form logout uses for the app token.
        String authorization = "Token " + token;
        SocialLoginCallback callback = new SocialLoginCallback(realm, response, socialAuth);

        // Only FACEBOOK and GOOGLE send a request; any other SocialAuth value matches no case, so
        // nothing is sent and the listener is never called.
        switch (socialAuth) {
            case FACEBOOK: {
                EMRESTClientManager.getApiService().facebookLogin(authorization, providerName).enqueue(callback);
            }
            break;

            case GOOGLE: {
                EMRESTClientManager.getApiService().googlePlusLogin(authorization, providerName).enqueue(callback);
            }
            break;
        }
    }

    public static void fetchFriends(Realm realm, long personId, String url, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getPeople(url).enqueue(new FriendsListCallback(realm, personId, clearExisting, response));
    }

    /**
     * The buzz and banter fetches call the same getFeeds endpoint and differ only in their
     * callback, which tags the stored feeds BUZZ or BANTER.
     */
    public static void fetchBuzzFeed(Realm realm, String url, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getFeeds(url).enqueue(new BuzzFeedCallback(realm, clearExisting, response));
    }

    public static SupportedTrackingApp getSupportedTrackingApp(Realm realm, String trackingAppName) {
        RealmQuery<SupportedTrackingApp> query = realm.where(SupportedTrackingApp.class);

        // contains is a substring match, case-sensitive by default in Realm, so a name such as
        // "run" matches every modelName containing it and findFirst returns just one of them.
        query.contains("modelName", trackingAppName);

        return query.findFirst();
    }

    public static RealmResults<Feed> fetchFeeds(Realm realm, long personId) {
        RealmQuery<Feed> query = realm.where(Feed.class);

        // The two conditions combine with AND: rows for this user whose linked feed type name
        // equals the ME label, newest timeCreated first; despite the name, this reads only the
        // realm.
        query.equalTo("frontendUserID", personId);
        query.equalTo("frontendFeedType.name", FeedType.ME.getLabel());

        return query.findAllSorted("timeCreated", Sort.DESCENDING);
    }

    public static void savePerson(Realm realm, NetworkResponse response) {
        // The login, social login and profile-update callbacks all end by calling this, handing on
        // their listener.
        EMRESTClientManager.getApiService().getProfileSummary().enqueue(new PersonSaveCallback(realm, response));
    }

    public static void redeemReward(Realm realm, long rewardId, NetworkResponse response) {
        EMRESTClientManager.getApiService().redeemReward(rewardId).enqueue(new RedeemCallback(realm, rewardId, response));
    }

    public static void updateProfile(Realm realm, UpdateData data, NetworkResponse response) {
        // Requires a stored viewer Person: getPerson returns null otherwise, and getId would throw
        // NullPointerException before any request is made.
        Person person = getPerson(realm);

        long personId = person.getId();

        EMRESTClientManager.getApiService().updateProfile(personId, data).enqueue(new ProfileUpdateCallback(realm, response));
    }

    public static Reward getReward(Realm realm, long rewardId) {
        RealmQuery<Reward> query = realm.where(Reward.class);

        query.equalTo("id", rewardId);

        return query.findFirst();
    }

    public static RealmResults<RewardLocationPreferenceItem> getRewardLocationPreferences(Realm realm) {
        return realm.where(RewardLocationPreferenceItem.class).findAll();
    }

    public static RealmResults<Reward> getRewardsByCategory(Realm realm, String category) {
        RealmQuery<Reward> query = realm.where(Reward.class);

        // Substring match on category, so one category string can also match longer ones that
        // contain it; results are ordered by rank ascending.
        query.contains("category", category);

        return query.findAllSorted("rank", Sort.ASCENDING);
    }

    public static RealmResults<Voucher> getVouchers(Realm realm, boolean isOrder) {
        RealmQuery<Voucher> query = realm.where(Voucher.class);

        query.equalTo("isOrder", isOrder);

        // findAllSorted with no order sorts ascending, so vouchers with isExpired false come
        // before expired ones.
        return query.findAllSorted("isExpired");
    }

    public static void fetchReward(Realm realm, long rewardId, NetworkResponse response) {
        EMRESTClientManager.getApiService().getReward(rewardId).enqueue(new RewardCallback(realm, response));
    }

    public static void fetchFeedList(Realm realm, long personId, String url, boolean clearExisting, NetworkResponse response) {
        // Shares the getFeeds endpoint with the buzz and banter fetches; FeedListCallback
        // additionally gets personId.
        EMRESTClientManager.getApiService().getFeeds(url).enqueue(new FeedListCallback(realm, clearExisting, personId, response));
    }

    public static void fetchBanterFeed(Realm realm, String url, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getFeeds(url).enqueue(new BanterFeedCallback(realm, clearExisting, response));
    }

    public static void syncNotifications(Realm realm, String url, boolean clearExisting, NetworkResponse response) {
        EMRESTClientManager.getApiService().getNotifications(url).enqueue(new NotificationsCallback(realm, clearExisting, response));
    }

    public static void connectTrackingApp(Realm realm, SupportedTrackingApp trackingApp, TrackingAppState action, Map<String, String> trackerSettings, TrackingCallback trackingCallback) {
        TrackingAppRegisterCallback callback = new TrackingAppRegisterCallback(realm, trackingApp, action, trackingCallback);

        // CONNECT sends modelName with trackerSettings, while DISCONNECT sends only modelName and
        // ignores trackerSettings. Any other TrackingAppState sends nothing, and trackingCallback
        // is never called.
        switch (action) {
            case CONNECT: {
                EMRESTClientManager.getApiService().registerTrackingApp(trackingApp.getModelName(), trackerSettings).enqueue(callback);
            }
            break;

            case DISCONNECT: {
                EMRESTClientManager.getApiService().disconnectTrackingApp(trackingApp.getModelName()).enqueue(callback);
            }
            break;
        }
    }

    public static void updateLocationPreferences(Realm realm, ArrayList<Long> ids, NetworkResponse response) {
        EMRESTClientManager.getApiService().updateLocationPreferences(ids).enqueue(new LocationPreferencesUpdateCallback(realm, response));
    }

    public static InstallReferrer getInstallReferrer(Realm realm) {
        return realm.where(InstallReferrer.class).findFirst();
    }

    public static void saveInstallReferrer(Realm realm, InstallReferrer installReferrer) {
        // A null or closed realm skips the save silently; otherwise the transaction runs
        // synchronously on the calling thread.
        if (realm != null && !realm.isClosed()) {
            realm.executeTransaction(new InstallReferrerTransaction(installReferrer));
        }
    }

    public static void forceManualSync(NetworkResponse callback) {
        // Unlike the other fetches this needs no realm, since ForceManualSyncCallback only gets
        // the listener.
        EMRESTClientManager.getApiService().forceManualSync().enqueue(new ForceManualSyncCallback(callback));
    }
}
