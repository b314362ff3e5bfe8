package com.zentalio.earthmiles.managers.analytics;

import android.os.Build;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.RealmManager;
import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.analytics.data.UsageSession;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.HeaderInterceptor;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.p;
import com.google.gson.r;
import com.google.gson.s;
import com.google.gson.u;
import com.google.gson.v;

import h.b.m;
import h.w;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.E;

import org.json.JSONException;

/**
 * Sends events to the backend, Facebook and Google. The lazily built Retrofit, OkHttp client, Gson
 * and trackers are created on first use and then reused.
 */
public class EMAnalyticsManager {

    private static AnalyticsApi analyticsApi;
    private static w retrofit;
    private static E httpClient;
    private static com.google.gson.j gson;
    public static AppEventsLogger facebookLogger;
    public static com.google.android.gms.analytics.d_2 firebaseTracker;
    public static com.google.android.gms.analytics.k googleTracker;

    /**
     * Both network callbacks report here, so an event that fails to send is handed back for
     * storage in Realm.
     */
    static NetworkResponse responseListener = new FailedEventResponseHandler();
    /**
     * These texts become the recorded event or screen titles, so editing one changes the name
     * recorded from then on.
     */
    public static String registeredForPush = "Registered for push notifications";
    public static String failedPushRegistration = "Failed to register for push notifications";
    public static String fetchedGlobalPreferences = "Fetched global preferences";
    public static String failedGlobalPreferences = "Failed to load global preferences";
    public static String appOpen = "App Open";
    public static String appBecameActive = "App did become active";
    public static String clickedBanterTab = "Clicked Banter feed tab";
    public static String clickedBuzzTab = "Clicked Buzz feed tab";
    public static String clickedHelpCentre = "Clicked on Help Centre";
    public static String clickedCreateSupportRequest = "Clicked create support request";
    public static String helpTicketRaised = "Help Ticket raised successfully";
    public static String clickedAddFriendsButton = "Clicked on Add Friends Button";
    public static String rewardPageSegmentClicked = "Reward Page clicked segment";
    public static String clickedBuyNow = "Clicked buy now";
    public static String clickedRedeemNow = "Clicked redeem now button";
    public static String clickedRewardCard = "Clicked on reward card";

    public static String cartShown = "Cart shown";
    public static String cartHidden = "Cart hidden";
    public static String clickedProceedToCheckout = "Clicked proceed now for checkout";
    public static String addressesListed = "Addresses listed";
    public static String cartValidationSucceeded = "Cart validation successful";
    public static String cartValidationFailed = "Cart validation failed";
    public static String selectedDeliveryAddress = "Selected Delivery Address";
    public static String launchedWithRewardDetail = "Launched with reward detail";
    public static String launchedWithProfile = "Launched with profile";
    public static String clickedNotificationDeeplink = "Clicked on notification deeplink";
    public static String clickedSettings = "Clicked on Settings";

    public static String clickedMyVouchersButton = "Clicked on My Vouchers Button";
    public static String clickedVoucher = "Clicked on voucher";
    public static String clickedBlogPostFeed = "Clicked blog post feed";
    public static String clickedTrackers = "Clicked on Trackers";
    public static String session = "Session";
    public static String clickedLogIn = "Clicked Log In";
    public static String signInEmailSuccessful = "Sign In - Email Successful";
    public static String signInEmailFailed = "Sign In - Email Failed";
    public static String signUpFacebook = "Sign Up - Facebook";
    public static String signInFacebookSuccessful = "Sign In - Facebook Successful";
    public static String signInFacebookFailed = "Sign In - Facebook Failed";

    public static String receivedPushNotification = "Received push notification";
    public static String trackingAppConnectionSuccess = "Connection to tracking app - Success";
    public static String trackingAppConnectionFailed = "Connection to tracking app failed";
    public static String clickedConnectTrackingApp = "Clicked to connect tracking app";
    public static String clickedDisconnectTrackingApp = "Clicked to disconnect tracking app";
    public static String clickedRecommendTrackingApp = "Clicked on recommend a Tracking app";
    public static String clickedCancelTrackingConnection = "Clicked to cancel connection of tracking app";
    public static String surveyQuestionAsked = "Survey question asked";
    public static String surveyOtherOptionSelected = "Survey selected other option";
    public static String surveyAnswered = "Answered survey";

    public static String welcomeNotificationShown = "Shown welcome notification";
    public static String signupEmailUnique = "Signup - Email ID unique check successful";
    public static String signupEmailExists = "Signup - Email already exists";
    public static String proceedVirtualAppConnect = "Proceed to connect virtual app";
    public static String clickedAuthenticateInstructions = "Clicked Authenticate button on Instruction View";
    public static String clickedConnectVirtualApp = "Clicked to connect virtual app";
    public static String virtualAppFailureShown = "Failure message for virtual app shown";
    public static String virtualAppConnectFailed = "Failed to connect virtual app";
    public static String instructionsViewShown = "Shown instructions view";
    public static String virtualAppConnected = "Successfully connected virtual app";
    public static String clickedEditProfile = "Clicked on Edit Profile";
    public static String userSettingsUpdated = "Updated User Settings";
    public static String clickedEnterChallenge = "Clicked to enter challenge";
    public static String clickedChallengeLeaderboard = "Clicked to view challenge leaderboard";
    public static String clickedShowReceipt = "Clicked to show receipt";
    public static String clickedShowVoucher = "Clicked to show voucher";
    public static String clickedAddFriendsToUnlock = "Clicked on add friends to unlock reward";
    public static String rewardRedeemedSuccess = "Redeemed reward successfully";
    public static String rewardRedeemFailed = "Failed to redeem reward";
    public static String clickedRewardFeed = "Clicked reward feed";
    public static String clickedRedeemedRewardFeed = "Clicked redeemed reward feed";

    public static String clickedOnFriends = "Clicked on Friends";
    public static String clickedFriend = "Clicked on friend";
    public static String clickedFriendProfile = "Clicked to visit friend profile";
    public static String clickedFriendFeed = "Clicked friend feed";
    public static String clickedFacebookFriendsLink = "Clicked on Facebook Friends link";
    public static String clickedAddAddress = "Clicked Add Address";
    public static String addressSelectedAtPostcode = "Selected address at postcode";
    public static String clickedSearchUsers = "Clicked on Search Stridely Users";

    public static String clickedInviteFriends = "Clicked on Invite your friends";
    public static String inviteFriendsScreenVisited = "Invite Friends Screen Visited";
    public static String clickedPayWithCard = "Clicked Pay with card";
    public static String orderPlacedSuccess = "Order placed successfully";
    public static String orderPlaceFailed = "Failed to place order";
    public static String locationPreferenceUpdated = "Updated location preference";
    public static String clickedShowOrders = "Clicked show orders";
    public static String rewardSearched = "Searched for Reward";
    public static String rewardSearchResultsShown = "Shown reward search results";
    public static String clickedRewardTag = "Clicked on Reward tag";
    public static String clickedRewardSearchResult = "Clicked on reward search result";
    public static String clickedShareReward = "Clicked to share reward";
    public static String rewardShared = "Shared reward";

    public static String clickedRewardAutocomplete = "Clicked on reward autocomplete suggestion";
    public static String clickedComingSoon = "Clicked coming soon";
    public static String clickedInsufficientEms = "Clicked insufficient ems";
    public static String referralCodeCopied = "Copied referral code";
    public static String helpCentreQuerySearched = "Help Centre query searched";
    public static String helpCentreArticleViewed = "Help Centre article viewed";
    public static String facebookShareSuccess = "Sharing successful by Facebook";
    public static String facebookShareCancelled = "Share cancelled for Facebook";
    public static String clickedFaq = "Clicked on FAQ";
    public static String clickedDownloadData = "Clicked on Download My Data";
    public static String clickedDeleteAccount = "Clicked on Delete My Account";

    public static String noUserSearchResults = "No results found for user search query";
    public static String clickedAcceptFriendNotification = "Clicked to accept friend request notification";
    public static String clickedSendFriendNotification = "Clicked to send friend request notification";
    public static String clickedFeedPrivacyToggle = "Clicked on toggle feed privacy";
    public static String clickedLogOut = "Clicked log out";
    public static String clickedCancelLogOut = "Clicked cancel log out";
    public static String loggedOutUser = "Logged out user";
    public static String clickedInstagramPage = "Clicked Instagram page";
    public static String clickedTermsOfUse = "Clicked on Terms Of Use";
    public static String clickedPrivacyPolicy = "Clicked on Privacy Policy";
    public static String clickedReviewApp = "Clicked Review App";
    public static String trackingAppsPageFailed = "Failed loading tracking apps page";
    public static String clickedForgotPassword = "Clicked Forgot Password";
    public static String clickedSubmitForgotPassword = "Clicked submit forgot password";
    public static String forgotPasswordSubmitted = "Forgot password request submitted";
    public static String clickedRewardsCentre = "Clicked rewards centre";
    public static String appUpdated = "App Updated";

    public static String sHealthPostAttempt = "SHealth attempt to post Data";
    public static String sHealthPeriodicBeat = "SHealth periodic activity beat";
    public static String sHealthStoreError = "SHealth error connecting to store";



    /**
     * Paths are relative and resolve against the base URL set in getRetrofit, so they must not
     * start with a slash.
     */
    public interface AnalyticsApi {

        @m("analytics/track/event/")
        h.b_2<Void> trackEvent(@h.b.a_2 AnalyticsEvent analyticsEvent);

        @m("analytics/track/screen/")
        h.b_2<Void> trackScreen(@h.b.a_2 AnalyticsEvent analyticsEvent);

        @m("analytics/impression/reward/")
        h.b_2<Void> sendRewardImpressions(@h.b.a_2 ArrayList<UsageSession> usageSessions);


    }

    /**
     * Sends asynchronously. ScreenEventCallback passes a failed event to responseListener.
     */
    public static void sendScreen(AnalyticsEvent event) {
        AnalyticsApi analyticsApi = getAnalyticsApi();
        h.b_2<Void> call = analyticsApi.trackScreen(event);
        call.a(new ScreenEventCallback(event));
    }

    /**
     * Uses the Gson from getGson, so AnalyticsEvent bodies go through EMAnalyticsEventSerializer.
     */
    public static w getRetrofit() {
        if (retrofit == null) {
            w.a_2 builder = new w.a_2();
            builder.a("https://staff.stridely.example/api/v1/");
            builder.a(h.a.a.a_2.a(getGson()));
            builder.a(getHttpClient());
            retrofit = builder.a();
        }
        return retrofit;
    }

    /**
     * Each event goes to the backend and to Google every time. Facebook gets it only when an App
     * instance exists and analyticsStarted is set.
     */
    public static void trackEvent(String title, EventPropertiesBuilder eventPropertiesBuilder) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.assignLabel(title);
        // Integer division turns milliseconds into whole seconds: 12,345 ms is stored as 12.
        long timeInMillis = Calendar.getInstance().getTimeInMillis() / 1000;
        analyticsEvent.recordTimestamp(timeInMillis);
        if (eventPropertiesBuilder != null) {
            // The properties are kept on the event as a JSON string in the category. The
            // serializer parses them back into the "properties" object.
            String eventCategory = getGson().a(eventPropertiesBuilder.getProperties());
            analyticsEvent.assignCategory(eventCategory);
        }
        sendEvent(analyticsEvent);
        if (App.getInstance() != null && App.getInstance().analyticsStarted) {
            Bundle params = new Bundle();
            if (eventPropertiesBuilder != null) {
                // Facebook receives the same properties as flat string parameters.
                for (Map.Entry<String, p> entry : eventPropertiesBuilder.getProperties().j()) {
                    params.putString(entry.getKey(), entry.getValue().e());
                }
            }
            AppEventsLogger appEventsLogger = getFacebookLogger();
            appEventsLogger.a(title, params);
        }

        com.google.android.gms.analytics.k tracker = getGoogleTracker();
        // Google events always use the category "app_event" and the title as the action.
        com.google.android.gms.analytics.e_2 eventBuilder = new com.google.android.gms.analytics.e_2();
        eventBuilder.b("app_event");
        eventBuilder.a(title);
        tracker.a(eventBuilder.a());
    }

    /**
     * Sends the event with no custom properties, so only device properties are sent.
     */
    public static void trackEvent(String title) {
        trackEvent(title, null);
    }



    /**
     * Storing and any batch upload happen inside a Realm transaction run by RealmManager.
     */
    public static void queueRewardImpressions(UsageSession usageSession) {
        RealmManager.executeTransaction(new UploadRewardImpressionTask(usageSession));
    }

    /**
     * timeStamp and duration are taken in milliseconds. The timestamp is truncated to whole
     * seconds and the duration keeps its fraction: a duration of 1,500 ms becomes 1.5.
     */
    public static void trackScreenTime(String screenTag, long timeStamp, long duration, EventPropertiesBuilder propertiesBuilder) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.assignName(screenTag);
        analyticsEvent.recordTimestamp(timeStamp / 1000);
        analyticsEvent.recordDuration(((double) duration) / 1000);
        if (propertiesBuilder != null) {
            String description = getGson().a(propertiesBuilder.getProperties());
            analyticsEvent.assignCategory(description);
        }
        sendScreen(analyticsEvent);

        if (App.getInstance() != null && App.getInstance().analyticsStarted) {
            //Facebook Event
            AppEventsLogger appEventsLogger = getFacebookLogger();
            // Facebook gets the screen as an event named "Visited " plus the tag.
            appEventsLogger.a("Visited " + screenTag);
        }

        //Google Analytics screen view
        getGoogleTracker().g(screenTag);
        getGoogleTracker().a(new com.google.android.gms.analytics.h_2().a());
    }

    /**
     * Built from the global_tracker XML resource on first use.
     */
    public static com.google.android.gms.analytics.k getGoogleTracker() {
        if (googleTracker == null) {
            googleTracker = getFirebaseTracker().a(R.xml.global_tracker);
        }
        return googleTracker;
    }

    public static AnalyticsApi getAnalyticsApi() {
        if (analyticsApi == null) {
            analyticsApi = getRetrofit().a(AnalyticsApi.class);
        }
        return analyticsApi;
    }

    /**
     * Depends on App.getInstance(), so the first call must come after the application instance
     * exists.
     */
    public static AppEventsLogger getFacebookLogger() {
        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.b(App.getInstance());
        }
        return facebookLogger;
    }


    public static com.google.android.gms.analytics.d_2 getFirebaseTracker() {
        if (firebaseTracker == null) {
            firebaseTracker = com.google.android.gms.analytics.d_2.a(App.getInstance());
        }
        return firebaseTracker;
    }

    public static com.google.gson.j getGson() {
        if (gson == null) {
            com.google.gson.k builder = new com.google.gson.k();
            // Field names are written in snake case, so a field rewardId is sent as reward_id.
            builder.a(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            builder.a(Date.class, new EMRESTClientManager.DateDeserializer());
            builder.a(new RewardListTypeToken().b(), new EMRESTClientManager.RealmStringListConverter());
            // Registers the custom serializer, so every AnalyticsEvent body has the shape built in
            // EMAnalyticsEventSerializer.
            builder.a(new EventTypeToken().b(), new EMAnalyticsEventSerializer());
            gson = builder.a();
        }
        return gson;
    }

    public static E getHttpClient() {
        if (httpClient == null) {
            E.a_2 builder = new E.a_2();
            // Every analytics request goes through HeaderInterceptor.
            builder.a(new HeaderInterceptor());

            // Each of the three timeouts is set to 30 seconds.
            builder.a(30, TimeUnit.SECONDS);
            builder.b(30, TimeUnit.SECONDS);
            builder.c(30, TimeUnit.SECONDS);
            httpClient = builder.a();
        }
        return httpClient;
    }

    /**
     * Keys carry a "$" prefix, which keeps them apart from custom property names that lack one.
     */
    public static r getDeviceProperties() throws JSONException {
        r jsonObject = new r();
        jsonObject.a("$os", "android");
        jsonObject.a("$screen_width", App.screenWidth);
        jsonObject.a("$screen_height", App.screenHeight);
        jsonObject.a("$screen_density", App.screenDensity);
        jsonObject.a("$screen_scaled_density",App.scaledDensity);
        jsonObject.a("$screen_density_dpi", App.screenDensityDpi);
        jsonObject.a("$app_release", App.versionCode);
        jsonObject.a("$manufacturer", Build.MANUFACTURER);
        jsonObject.a("$model", Build.MODEL);
        jsonObject.a("$android_version", Build.VERSION.SDK_INT);
        jsonObject.a("$android_version_release", Build.VERSION.RELEASE);
        return jsonObject;
    }

    public static void sendEvent(AnalyticsEvent event) {
        AnalyticsApi analyticsApi = getAnalyticsApi();
        h.b_2<Void> call = analyticsApi.trackEvent(event);
        call.a(new TrackEventCallback(event));
    }

    public static class EMAnalyticsEventSerializer implements v<AnalyticsEvent> {

        @Override
        public p a(AnalyticsEvent src, Type typeOfSrc, u context) {
            r rootObject = new r();
            rootObject.a("screen", src.readName());
            rootObject.a("time_spent", src.readDuration());
            rootObject.a("custom_event", src.readLabel());
            rootObject.a("created", src.readTimestamp());

            try {
                r jsonObject = EMAnalyticsManager.getDeviceProperties();
                // With no category only the device properties are sent. Category entries are added
                // after them, key by key.
                if (src.readCategory() != null) {
                    s parser = new s();
                    r variationsObject = parser.a(src.readCategory()).b();
                    for (Map.Entry<String, p> entry : variationsObject.j()) {
                        String value = entry.getValue().e();
                        // An empty property value is sent as a single space, so no property goes
                        // out as an empty string.
                        if (value.isEmpty()) {
                            value = " ";
                        }
                        jsonObject.a(entry.getKey(), value);
                    }
                }
                rootObject.a("properties", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return rootObject;
        }
    }
}
