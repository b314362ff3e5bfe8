/*
 * Records analytics events and screen views, sending each one to the app's analytics server and
 * also to the Facebook app events logger and Google Analytics. trackEvent and trackScreenTime
 * build an AnalyticsEvent, keep any extra properties in it as a JSON string, and enqueue an
 * asynchronous Retrofit POST. The callback for that POST reports to responseListener, which saves
 * failed events in Realm. The API proxy, Retrofit, HTTP client, Gson and the third-party loggers
 * sit in static fields built lazily by their getters: getAnalyticsApi pulls in getRetrofit, which
 * pulls in getGson and getHttpClient. Reward impressions take a separate route: they are stored in
 * Realm and posted in batches.
 */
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
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

public class EMAnalyticsManager {

    /**
     * Lazily built singletons: each getter creates its object on the first call and hands back the
     * stored one afterwards, and nothing in this class sets them back to null.
     */
    private static AnalyticsApi analyticsApi;
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static Gson gson;
    /**
     * These three are public, yet only their getters create them, so reading one of these fields
     * before its getter has run yields null.
     */
    public static AppEventsLogger facebookLogger;
    public static GoogleAnalytics googleAnalytics;
    public static Tracker googleTracker;

    /**
     * Shared by TrackEventCallback and ScreenEventCallback, which report every upload result here;
     * this handler ignores successes and saves failed events to Realm.
     */
    static NetworkResponse responseListener = new FailedEventResponseHandler();
    public static String registeredForPush = "Registered for push notifications";
    public static String failedPushRegistration = "Failed to register for push notifications";
    public static String fetchedGlobalPreferences = "Fetched global preferences";
    public static String failedGlobalPreferences = "Failed to load global preferences";
    public static String appOpen = "App Open";
    public static String appBecameActive = "App did become active";
    public static String clickedBanterTab = "Clicked Banter feed tab";
    public static String clickedBuzzTab = "Clicked Buzz feed tab";
    public static String clickedSearchTab = "Clicked Search tab";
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
     * Retrofit endpoints, resolved against the base URL set in getRetrofit; each returns
     * Call<Void>, so callers learn only whether the reply succeeded and never read a body.
     */
    public interface AnalyticsApi {

        @POST("analytics/track/event/")
        Call<Void> trackEvent(@Body AnalyticsEvent analyticsEvent);

        @POST("analytics/track/screen/")
        Call<Void> trackScreen(@Body AnalyticsEvent analyticsEvent);

        /**
         * The list goes out as one JSON array written by the Gson from getGson.
         */
        @POST("analytics/impression/reward/")
        Call<Void> sendRewardImpressions(@Body ArrayList<UsageSession> usageSessions);


    }

    /**
     * Posts a screen-view event asynchronously; enqueue returns at once, and ScreenEventCallback
     * later passes the outcome, with the event on failure, to responseListener.
     */
    public static void sendScreen(AnalyticsEvent event) {
        AnalyticsApi analyticsApi = getAnalyticsApi();
        Call<Void> call = analyticsApi.trackScreen(event);
        call.enqueue(new ScreenEventCallback(event));
    }

    /**
     * Uses the Gson from getGson, so AnalyticsEvent bodies go through EMAnalyticsEventSerializer.
     * The system property analytics.base.url, when set, replaces the default address.
     */
    public static Retrofit getRetrofit() {
        // Built on first use only, so changing analytics.base.url after that first call has no
        // effect.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("analytics.base.url", "https://staff.stridely.example/api/v1/"));
            builder.addConverterFactory(GsonConverterFactory.create(getGson()));
            // Every analytics request therefore goes through the HeaderInterceptor and the
            // 30-second timeouts set in getHttpClient.
            builder.client(getHttpClient());
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Sends a custom event to the analytics server, then to the Facebook logger when analytics
     * have started, and then to Google Analytics with category app_event and the title as action.
     * Any properties travel to the server as one JSON string in the event's category, and
     * EMAnalyticsEventSerializer later expands that string into separate fields.
     */
    public static void trackEvent(String title, EventPropertiesBuilder eventPropertiesBuilder) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.assignLabel(title);
        // Whole seconds since the epoch: integer division drops the milliseconds, e.g.
        // 1700000000999 becomes 1700000000.
        long timeInMillis = Calendar.getInstance().getTimeInMillis() / 1000;
        analyticsEvent.recordTimestamp(timeInMillis);
        if (eventPropertiesBuilder != null) {
            // e.g. properties {source: "home"} become the string {"source":"home"}; with a null
            // builder no category is assigned and the server gets only the device properties.
            String eventCategory = getGson().toJson(eventPropertiesBuilder.getProperties());
            analyticsEvent.assignCategory(eventCategory);
        }
        sendEvent(analyticsEvent);
        // Facebook logging runs only when the App instance exists and its analyticsStarted flag is
        // set; the server post above does not depend on this check.
        if (App.getInstance() != null && App.getInstance().analyticsStarted) {
            Bundle params = new Bundle();
            if (eventPropertiesBuilder != null) {
                for (Map.Entry<String, JsonElement> entry : eventPropertiesBuilder.getProperties().entrySet()) {
                    // Each property is added as a string parameter through getAsString, so numbers
                    // and booleans arrive as text.
                    params.putString(entry.getKey(), entry.getValue().getAsString());
                }
            }
            AppEventsLogger appEventsLogger = getFacebookLogger();
            appEventsLogger.logEvent(title, params);
        }

        // Google Analytics receives every event, with no analyticsStarted check and none of the
        // properties.
        Tracker tracker = getGoogleTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("app_event");
        eventBuilder.setAction(title);
        tracker.send(eventBuilder.build());
    }

    /**
     * Shorthand for an event without properties; its server payload carries only the device
     * properties.
     */
    public static void trackEvent(String title) {
        trackEvent(title, null);
    }



    /**
     * Only stores the impression. The upload starts inside that transaction once enough sessions
     * are stored (see UploadRewardImpressionsTransaction).
     */
    public static void queueRewardImpressions(UsageSession usageSession) {
        RealmManager.executeTransaction(new UploadRewardImpressionTask(usageSession));
    }

    /**
     * Reports time spent on a screen. timeStamp and duration are given in milliseconds and sent as
     * seconds, with screenTag as the screen name. A Facebook event and a Google Analytics screen
     * view are sent alongside.
     */
    public static void trackScreenTime(String screenTag, long timeStamp, long duration, EventPropertiesBuilder propertiesBuilder) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.assignName(screenTag);
        // Truncated to whole seconds, the same way as the timestamp in trackEvent.
        analyticsEvent.recordTimestamp(timeStamp / 1000);
        // The cast to double keeps the fraction, e.g. 2500 ms becomes 2.5 seconds rather than 2.
        analyticsEvent.recordDuration(((double) duration) / 1000);
        if (propertiesBuilder != null) {
            String description = getGson().toJson(propertiesBuilder.getProperties());
            analyticsEvent.assignCategory(description);
        }
        sendScreen(analyticsEvent);

        if (App.getInstance() != null && App.getInstance().analyticsStarted) {
            //Facebook Event
            AppEventsLogger appEventsLogger = getFacebookLogger();
            // Facebook gets one event name per screen and no parameters, e.g. tag Rewards gives
            // Visited Rewards.
            appEventsLogger.logEvent("Visited " + screenTag);
        }

        //Google Analytics screen view
        getGoogleTracker().setScreenName(screenTag);
        // The screen name is set on the shared tracker before sending, so this hit carries it, and
        // the tracker keeps it for later hits.
        getGoogleTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static Tracker getGoogleTracker() {
        if (googleTracker == null) {
            // The tracker's settings come from the XML resource global_tracker.
            googleTracker = getGoogleAnalytics().newTracker(R.xml.global_tracker);
        }
        return googleTracker;
    }

    public static AnalyticsApi getAnalyticsApi() {
        if (analyticsApi == null) {
            // Creating the proxy forces getRetrofit, and through it getGson and getHttpClient, to
            // run the first time analytics are sent.
            analyticsApi = getRetrofit().create(AnalyticsApi.class);
        }
        return analyticsApi;
    }

    public static AppEventsLogger getFacebookLogger() {
        if (facebookLogger == null) {
            // Bound to whatever App.getInstance returns on the first call; trackEvent and
            // trackScreenTime reach here only after checking that this instance is not null.
            facebookLogger = AppEventsLogger.newLogger(App.getInstance());
        }
        return facebookLogger;
    }


    public static GoogleAnalytics getGoogleAnalytics() {
        if (googleAnalytics == null) {
            googleAnalytics = GoogleAnalytics.getInstance(App.getInstance());
        }
        return googleAnalytics;
    }

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Applies to fields that Gson writes by reflection, e.g. a field rewardId would be
            // written as reward_id; the AnalyticsEvent serializer below names its keys by hand and
            // is not affected.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            builder.registerTypeAdapter(Date.class, new EMRESTClientManager.DateDeserializer());
            // The TypeToken subclasses supply the full parameterized types, such as
            // RealmList<StringValue>, which Gson matches exactly when it picks an adapter.
            builder.registerTypeAdapter(new RewardListTypeToken().getType(), new EMRESTClientManager.RealmStringListConverter());
            builder.registerTypeAdapter(new EventTypeToken().getType(), new EMAnalyticsEventSerializer());
            gson = builder.create();
        }
        return gson;
    }

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HeaderInterceptor());

            // Connect, read and write each time out after 30 seconds; a timeout ends in the
            // callbacks' onFailure, so the event is reported as failed.
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Builds a new JsonObject on every call, so the serializer can add one event's properties to
     * it without affecting other events. Keys start with $, and the values come from App's static
     * screen and version fields and from android.os.Build, e.g. $android_version is the SDK level
     * as an integer.
     */
    public static JsonObject getDeviceProperties() throws JSONException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("$os", "android");
        jsonObject.addProperty("$screen_width", App.screenWidth);
        jsonObject.addProperty("$screen_height", App.screenHeight);
        jsonObject.addProperty("$screen_density", App.screenDensity);
        jsonObject.addProperty("$screen_scaled_density",App.scaledDensity);
        jsonObject.addProperty("$screen_density_dpi", App.screenDensityDpi);
        jsonObject.addProperty("$app_release", App.versionCode);
        jsonObject.addProperty("$manufacturer", Build.MANUFACTURER);
        jsonObject.addProperty("$model", Build.MODEL);
        jsonObject.addProperty("$android_version", Build.VERSION.SDK_INT);
        jsonObject.addProperty("$android_version_release", Build.VERSION.RELEASE);
        return jsonObject;
    }

    /**
     * Posts a custom event asynchronously; TrackEventCallback reports the outcome and passes the
     * event along on failure, so it can be saved in Realm.
     */
    public static void sendEvent(AnalyticsEvent event) {
        AnalyticsApi analyticsApi = getAnalyticsApi();
        Call<Void> call = analyticsApi.trackEvent(event);
        call.enqueue(new TrackEventCallback(event));
    }

    /**
     * Defines the JSON the server receives for an AnalyticsEvent. screen, time_spent, custom_event
     * and created sit at the top level, next to a properties object that holds the device fields
     * merged with the event's own properties. Gson uses it for AnalyticsEvent because getGson
     * registers it under EventTypeToken.
     */
    public static class EMAnalyticsEventSerializer implements JsonSerializer<AnalyticsEvent> {

        @Override
        public JsonElement serialize(AnalyticsEvent src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject rootObject = new JsonObject();
            rootObject.addProperty("screen", src.readName());
            rootObject.addProperty("time_spent", src.readDuration());
            rootObject.addProperty("custom_event", src.readLabel());
            rootObject.addProperty("created", src.readTimestamp());

            try {
                JsonObject jsonObject = EMAnalyticsManager.getDeviceProperties();
                // The category holds the JSON string written by trackEvent or trackScreenTime, and
                // it is parsed back here so each property becomes its own field, e.g.
                // {"source":"home"} adds source next to $os.
                if (src.readCategory() != null) {
                    JsonParser parser = new JsonParser();
                    // Expects a JSON object; getAsJsonObject throws if the category parses to
                    // anything else.
                    JsonObject variationsObject = parser.parse(src.readCategory()).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : variationsObject.entrySet()) {
                        String value = entry.getValue().getAsString();
                        // An empty string is sent as a single space, e.g. {"query":""} goes out as
                        // query with the value " ".
                        if (value.isEmpty()) {
                            value = " ";
                        }
                        // Event properties are added after the device fields, so a property with
                        // the same key as a device field, e.g. $os, replaces the device value.
                        jsonObject.addProperty(entry.getKey(), value);
                    }
                }
                rootObject.add("properties", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return rootObject;
        }
    }
}
