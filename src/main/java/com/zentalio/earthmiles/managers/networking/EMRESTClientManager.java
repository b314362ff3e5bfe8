/*
 * Builds and caches one shared HTTP stack for the app's REST API. It has an OkHttp client with a
 * header interceptor and 30-second timeouts, and a Gson set up for snake_case names, dates in
 * several formats and Realm string lists. A Retrofit instance joins the two against
 * App.apiBaseUrl. getApiService pulls in getRetrofit, which pulls in getGson and getHttpClient, so
 * the first call fixes the setup for every later call. ApiService declares each endpoint as a
 * Retrofit Call, and parseResponse and parseError use the same Gson to read raw response bodies.
 */
package com.zentalio.earthmiles.managers.networking;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.models.Feed;
import com.zentalio.earthmiles.feeds.models.FeedLikeResponse;
import com.zentalio.earthmiles.managers.StringValue;
import com.zentalio.earthmiles.models.listpojosforwebservice.ConnectedAppsListResponse;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.AllTrackingAppPostData;
import com.zentalio.earthmiles.models.pojosforwebservice.AndroidVersionUpdate;
import com.zentalio.earthmiles.models.pojosforwebservice.AuthResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.CheckFirstTimePullStatusResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.EmailCheck;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.models.pojosforwebservice.ForceManualSyncAPIResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.FriendAPIReponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GenderAPIResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;
import com.zentalio.earthmiles.models.pojosforwebservice.HelpArticle;
import com.zentalio.earthmiles.models.pojosforwebservice.InstalledAppListPostData;
import com.zentalio.earthmiles.models.pojosforwebservice.NotificationCount;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;
import com.zentalio.earthmiles.models.pojosforwebservice.RegisterData;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardLocationPreferenceItem;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.SHealthStepAndDistancePostData;
import com.zentalio.earthmiles.models.pojosforwebservice.SearchItem;
import com.zentalio.earthmiles.models.pojosforwebservice.TrackingAppRegisterResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.UpdateData;
import com.zentalio.earthmiles.notifications.models.Notification;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.settings.models.NotificationSetting;
import com.zentalio.earthmiles.store.models.Cart;
import com.zentalio.earthmiles.store.models.CheckoutValidationResponseModel;
import com.zentalio.earthmiles.store.models.PostalAddress;
import com.zentalio.earthmiles.store.models.PostalAddresses;
import com.zentalio.earthmiles.store.models.SelectPostalAddressResponse;
import com.zentalio.earthmiles.store.models.StripeCard;
import com.zentalio.earthmiles.store.models.StripeCards;
import com.zentalio.earthmiles.store.models.StripePublishableKey;
import com.zentalio.earthmiles.store.models.StripeToken;
import com.zentalio.earthmiles.store.models.StripeTransactionMetaData;
import com.zentalio.earthmiles.survey.models.AnswerModel;
import com.zentalio.earthmiles.survey.models.QuestionModel;
import com.zentalio.earthmiles.trackers.models.SupportedTrackingApp;
import com.zentalio.earthmiles.vouchers.models.Voucher;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;

import io.realm.RealmList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class EMRESTClientManager {

    /**
     * Each of these four singletons is created on first use by its getter and is never replaced,
     * so values such as App.apiBaseUrl are read only once.
     */
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static Gson gson;
    private static ApiService apiService;

    /**
     * DateDeserializer tries these in order and the first pattern that parses wins. Quoted letters
     * are literals, so the trailing Z must appear as the letter itself and is not read as an
     * offset. parse accepts a matching prefix and ignores any trailing text, so the date-only
     * pattern must stay last or it would swallow full timestamps. A value with seconds but no
     * milliseconds fails the first pattern and matches the second. A bare date reaches the third
     * pattern and means midnight UTC.
     */
    private static final String[] dateFormats = new String[] {
            "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'",
            "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'",
            "yyyy'-'MM'-'dd"
    };

    /**
     * Every request from this client passes through HeaderInterceptor. Connect, read and write
     * each time out after 30 seconds on their own.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new HeaderInterceptor());
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Retrofit generates the implementation from the interface annotations. Building it also
     * creates the Retrofit, Gson and OkHttp singletons if they do not exist yet.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = getRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Maps a Java field such as rewardId to the JSON key reward_id, both when reading and
            // when writing.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            builder.registerTypeAdapter(Date.class, new DateDeserializer());
            // A type token is needed here because the generic RealmList<StringValue> type cannot
            // be written as a class literal.
            builder.registerTypeAdapter((new RealmStringListTypeToken().getType()), new RealmStringListConverter());
            gson = builder.create();
        }
        return gson;
    }

    /**
     * The Gson converter serves request bodies and responses alike, so the same naming and date
     * rules apply both ways. Retrofit requires the base URL to end with a slash, and the relative
     * endpoint paths resolve beneath it.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(App.apiBaseUrl);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(getGson()));
            builder.client(getHttpClient());
            retrofit = builder.build();
        }
        return retrofit;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    /**
     * ResponseBody.string reads the whole body and closes it, so the body cannot be read a second
     * time. A read failure is logged and returns null, so callers must handle null. Gson parse
     * errors are not caught here and propagate as runtime exceptions.
     */
    public static <T> T parseResponse(ResponseBody response, Class<T> type) {
        try {
            return fromJson(response.string(), type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Returns null under the same condition as parseResponse: when the body cannot be read.
     */
    public static ErrorModel parseError(ResponseBody response) {
        return parseResponse(response, ErrorModel.class);
    }

    public interface ApiService {

        /****** PEOPLE ******/

        // ACCOUNTS
        @FormUrlEncoded
        @POST("accounts/fblogin/")
        Call<AuthResponse> facebookLogin(@Header("Authorization") String facebookAccessToken, @Field("uid") String facebookId);

        /**
         * HeaderInterceptor sets Authorization with header(), which replaces any existing value,
         * so the header passed here reaches the server only while no auth token is stored.
         */
        @FormUrlEncoded
        @POST("accounts/googlepluslogin/")
        Call<AuthResponse> googlePlusLogin(@Header("Authorization") String googlePlusAccessToken, @Field("email") String googlePlusEmail);

        @GET("accounts/gender_based_on_name/")
        Call<GenderAPIResponse>
            getGenderByName(@Query("name") String name);

        @GET("accounts/get_referral_user_by_code/")
        Call<ReferralCodeUser> getReferralUserByCode(@Query("referral_code") String referralCode);

        @GET("accounts/people/search_users/")
        Call<ArrayList<Person>> searchUsers(@Query("query") String query);

        @GET
        Call<GenericListResponse<Person>> getPeople(@Url String url);

        /**
         * The same rule applies: while a token is stored, the interceptor's Authorization value
         * replaces the one passed in.
         */
        @POST("accounts/logout/")
        Call<Void> logout(@Header("Authorization") String authorization);

        @GET("accounts/profile/me/summary/")
        Call<Person> getProfileSummary();

        @GET("accounts/profile/me/summary/{user_id}/")
        Call<Person> getProfileSummaryById(@Path("user_id") long userId);

        @PUT("accounts/profile/update/{userID}/")
        Call<Void> updateProfile(@Path("userID") long userID, @Body UpdateData updateData);

        /**
         * These are form fields, not JSON, so the Gson naming policy does not touch their names.
         */
        @FormUrlEncoded
        @POST("accounts/login/auth/")
        Call<AuthResponse> login(
                @Field("username") String username,
                @Field("password") String password
        );

        /**
         * The boolean is sent as its text form, true or false.
         */
        @FormUrlEncoded
        @POST("accounts/helpticket/")
        Call<Void> submitHelpTicket(
                @Field("comment") String comment,
                @Field("is_automated") boolean isAutomated
        );

        @GET("globalprefs/iosapppreferences/1/")
        Call<GlobalPrefs> getIosAppPreferences();

        @GET("globalprefs/get_latest_android_version/")
        Call<AndroidVersionUpdate> getLatestAndroidVersion();

        @FormUrlEncoded
        @POST("accounts/password_reset/")
        Call<Void> requestPasswordReset(
                @Field("email") String email
        );

        /**
         * With a Void result, callers learn the outcome only from the HTTP status code.
         */
        @POST("accounts/is_email_okay_to_sign_up_with/")
        Call<Void> checkEmailAvailable(@Body EmailCheck requestData);

        @POST("accounts/set_referral_user_by_code/")
        Call<ReferralCodeUser> setReferralUserByCode(@Body ReferralCodeUser referralUser);

        @POST("accounts/register_new/")
        Call<AuthResponse> registerAccount(@Body RegisterData data);

        @PUT("accounts/update_last_seen_time/")
        Call<Void> updateLastSeenTime();

        @PUT("accounts/update_last_seen_own_activities_time/")
        Call<Void> updateLastSeenOwnActivitiesTime();

        @POST("accounts/update_email/")
        Call<Void> updateEmail(@Body Person requestData);

        @GET("accounts/search_facebook_friends/")
        Call<ArrayList<Person>> searchFacebookFriends();

        @GET("accounts/communication_preferences/")
        Call<ArrayList<NotificationSetting>> getCommunicationPreferences();

        @PUT("accounts/communication_preferences/")
        Call<Void> updateCommunicationPreferences(
                @Body NotificationSetting requestData
        );

        // NOTIFICATIONS
        @FormUrlEncoded
        @POST("notification/register_android_device/")
        Call<Void> registerAndroidDevice(
                @Field("registration_id") String registrationId,
                @Field("cloud_message_type") String cloudMessageType
        );

        @POST("notification/notification_count/")
        Call<NotificationCount> getNotificationCount();

        @GET
        Call<GenericListResponse<Notification>> getNotifications(@Url String url);

        // TAGS
        @GET("tags/reward_location_preferences/")
        Call<GenericListResponse<RewardLocationPreferenceItem>> getRewardLocationPreferences();

        /**
         * Gson writes the list as a plain JSON array of numbers.
         */
        @POST("tags/update_location_preferences/")
        Call<Void> updateLocationPreferences(@Body List<Long> requestData);

        /****** REWARDS ******/

        // GENERIC
        @GET
        Call<GenericListResponse<Reward>> getRewardsPage(@Url String url);

        @GET("rewards/top/?format=json")
        Call<ArrayList<SearchItem>>
        getTopRewards();

        @GET("rewards/predict/?format=json")
        Call<ArrayList<SearchItem>>
            predictRewards(@Query("query") String query);

        @GET("rewards/search/?format=json")
        Call<GenericListResponse<Reward>>
        searchRewards(@Query("query") String query, @Query("is_tag") boolean isTag, @Query("tag_id") long id);

        @GET("rewards/rewards/{reward_id}/")
        Call<Reward> getReward(@Path("reward_id") long reward_id);

        @FormUrlEncoded
        @POST("rewards/redeem/")
        Call<RewardRedeemResponse> redeemReward(@Field("reward_id") long reward_id);

        /****** VOUCHERS ******/

        @GET
        Call<GenericListResponse<Voucher>> getVouchers(@Url String url);

        /****** TRACKING APPS ******/

        @FormUrlEncoded
        @POST("tracking_apps/register/{trackingApp}/")
        Call<TrackingAppRegisterResponse> registerTrackingApp(
                @Path("trackingApp") String address, @FieldMap Map<String, String> data);

        /**
         * address fills the {trackingApp} segment, and the request has no body.
         */
        @DELETE("tracking_apps/disconnect/{trackingApp}/")
        Call<TrackingAppRegisterResponse> disconnectTrackingApp(@Path("trackingApp") String address);

        @GET("tracking_apps/tracking_devices/")
        Call<ConnectedAppsListResponse<SupportedTrackingApp>> getConnectedTrackingApps();

        @POST("tracking_apps/report_data/shealth/")
        Call<Void> reportSHealthData(
                @Body SHealthStepAndDistancePostData requestData);

        @POST("tracking_apps/report_all_installed_apps/")
        Call<Void> reportInstalledApps(@Body InstalledAppListPostData requestData);

        @POST("tracking_apps/report_all_fitness_apps/")
        Call<Void> reportAllFitnessApps(@Body AllTrackingAppPostData requestData);

        @PUT("tracking_apps/force_manual_sync/")
        Call<ForceManualSyncAPIResponse> forceManualSync();

        @GET("tracking_apps/should_report_shealth/")
        Call<Void> shouldReportShealth();

        @GET("tracking_apps/check_first_time_pull_status/")
        Call<CheckFirstTimePullStatusResponse> checkFirstTimePullStatus(@Query("id") List<Long> syncTaskId);

        /****** FRIENDS ******/

        // FRIENDS
        @FormUrlEncoded
        @POST("friends/request/send/")
        Call<FriendAPIReponse> sendFriendRequest(
                @Field("friend_id") long friendId
        );

        /**
         * This endpoint takes the other user's id under user_id, while send and unfriend use
         * friend_id.
         */
        @FormUrlEncoded
        @POST("friends/request/accept/")
        Call<FriendAPIReponse> acceptFriendRequest(
                @Field("user_id") long userId
        );

        @FormUrlEncoded
        @POST("friends/unfriend/")
        Call<FriendAPIReponse> unfriend(
                @Field("friend_id") long friendId
        );

        /****** FEEDS/SURVEY ******/

        // FEEDS
        @GET
        Call<GenericListResponse<Feed>> getFeeds(@Url String url);

        /**
         * Declared the same way as getFeeds: both take the full URL from the caller.
         */
        @GET
        Call<GenericListResponse<Feed>> getMoreFeeds(@Url String url);

        /**
         * action fills the path, so the route depends on the string passed in, while feed travels
         * as a form field.
         */
        @FormUrlEncoded
        @POST("feeds/like/{action}/")
        Call<FeedLikeResponse> likeFeed(@Path("action") String action, @Field("feed") long feed_id);

        // SURVEY
        @GET("survey/get_survey_question/")
        Call<QuestionModel> getSurveyQuestion();

        @POST("survey/respond_survey_question/")
        Call<Void> respondSurveyQuestion(
                @Body AnswerModel requestData
        );

        /****** STORE ******/

        @GET("store/get_stripe_key/")
        Call<StripePublishableKey> getStripePublishableKey();

        @POST("store/add_stripe_card/")
        Call<StripeCard> addStripeCard(@Body StripeToken requestData);

        @GET("store/get_cards_from_stripe/")
        Call<StripeCards> getStripeCards();

        /**
         * Through the Gson converter the String is sent as a quoted JSON string literal, not as
         * raw text.
         */
        @POST("store/verify_phone_number/")
        Call<Void> verifyPhoneNumber(@Body String number);

        @POST("store/checkout_validation/")
        @FormUrlEncoded
        Call<CheckoutValidationResponseModel> checkoutValidation(
                @Field("id") long rewardId);

        @POST("store/create_stripe_transaction/")
        Call<RewardRedeemResponse> createStripeTransaction(
                @Body StripeTransactionMetaData requestData);

        @GET
        Call<Cart> getCartPage(@Url String url);

        @GET("store/get_all_postal_addresses/")
        Call<GenericListResponse<PostalAddress>> getAllPostalAddresses();

        @POST("store/select_address_from_api/")
        Call<SelectPostalAddressResponse> selectAddressFromApi(
                @Body PostalAddress requestData);

        /**
         * postcode is sent as a query parameter on a GET, so it appears in the URL.
         */
        @GET("store/address_options_from_api/")
        Call<PostalAddresses> getPostalAddressOptions(
                @Query("postcode") String postcode);

        /****** SEARCH/GENERIC-HELP ******/

        // GENERIC-HELP
        @GET("helpcentre/articles/")
        Call<GenericListResponse<HelpArticle>> searchHelpArticles(
                @Query("query") String keywords
        );

    }

    /**
     * Converts between a JSON array of strings and a RealmList of StringValue wrappers, so Realm
     * models can hold string lists. An empty array gives an empty list. A JSON value that is not
     * an array makes getAsJsonArray throw IllegalStateException.
     */
    public static class RealmStringListConverter implements JsonSerializer<RealmList<StringValue>>, JsonDeserializer<RealmList<StringValue>> {

        @Override
        public JsonElement serialize(RealmList<StringValue> src, Type typeOfSrc, JsonSerializationContext context) {
            // Each element is written as its getDisplayValue, so an empty list becomes [].
            JsonArray array = new JsonArray();
            for (StringValue value : src) {
                array.add(value.getDisplayValue());
            }
            return array;
        }

        @Override
        public RealmList<StringValue> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A list built this way is unmanaged until it is saved into a Realm.
            RealmList list = new RealmList();
            for (JsonElement value : json.getAsJsonArray()) {
                // getAsString also accepts numbers and booleans, so 5 becomes "5"; an element that
                // is a nested object throws.
                StringValue displayStringValue = new StringValue(value.getAsString());
                list.add(displayStringValue);
            }
            return list;
        }

    }

    public static class DateDeserializer implements JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A new SimpleDateFormat for each attempt means no formatter state is shared between
            // calls, which matters because SimpleDateFormat is not thread-safe.
            for (String format : dateFormats) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                    // Because Z is a quoted literal, the zone comes only from this setting;
                    // without it the device's default zone would shift every parsed instant.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return dateFormat.parse(json.getAsString());
                } catch (ParseException e) {
                    // unable to parse using format - continue for loop
                }
            }
            // Reached only when all three patterns fail. The message names the input and lists the
            // patterns that were tried.
            throw new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported formats: "
                    + Arrays.toString(dateFormats));
        }
    }

}
