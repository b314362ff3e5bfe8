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
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.m;
import com.google.gson.n;
import com.google.gson.o;
import com.google.gson.p;
import com.google.gson.u;
import com.google.gson.v;

import h.b.d_2;
import h.b.e_2;
import h.b.f_2;
import h.b.i;
import h.b.q;
import h.b.r;
import h.w;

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

import okhttp3.E;
import okhttp3.M;

/**
 * Shared networking state. Each static below is built on first use and then reused for the life of
 * the process.
 */
public class EMRESTClientManager {

    private static E httpClient;
    private static w retrofit;
    private static j gson;
    private static ApiService apiService;

    /**
     * Tried in this order by DateDeserializer. The first pattern that parses wins, and parse
     * accepts a matching prefix while ignoring trailing text. The date-only pattern must stay
     * last, or every full timestamp would match it and lose its time of day. The quoted 'Z' is a
     * literal letter, not a zone offset.
     */
    private static final String[] dateFormats = new String[] {
            "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'",
            "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'",
            "yyyy'-'MM'-'dd"
    };

    /**
     * Built once. Every request passes through HeaderInterceptor. Three 30-second limits are set
     * on the builder.
     */
    public static E getHttpClient() {
        if (httpClient == null) {
            E.a_2 builder = new E.a_2();
            builder.a(new HeaderInterceptor());
            builder.a(30, TimeUnit.SECONDS);
            builder.b(30, TimeUnit.SECONDS);
            builder.c(30, TimeUnit.SECONDS);
            httpClient = builder.a();
        }
        return httpClient;
    }

    /**
     * The first call also builds the retrofit, Gson and HTTP client instances through getRetrofit.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = getRetrofit().a(ApiService.class);
        }
        return apiService;
    }

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a field such as referralCode to the JSON key referral_code.
     * Date values use DateDeserializer. RealmStringListConverter is registered for the exact
     * generic type RealmList<StringValue> from RealmStringListTypeToken, so RealmLists of other
     * element types do not use it.
     */
    public static j getGson() {
        if (gson == null) {
            k builder = new k();
            builder.a(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            builder.a(Date.class, new DateDeserializer());
            builder.a((new RealmStringListTypeToken().b()), new RealmStringListConverter());
            gson = builder.a();
        }
        return gson;
    }

    /**
     * App.apiBaseUrl is read only when this is first built. Later changes to it do not affect the
     * cached instance. It shares the same Gson and HTTP client as the getters above, so naming,
     * date handling and headers match across calls.
     */
    public static w getRetrofit() {
        if (retrofit == null) {
            w.a_2 builder = new w.a_2();
            builder.a(App.apiBaseUrl);
            builder.a(h.a.a.a_2.a(getGson()));
            builder.a(getHttpClient());
            retrofit = builder.a();
        }
        return retrofit;
    }

    /**
     * Uses the shared Gson, so the same naming policy and date patterns apply as for responses.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return getGson().a(json, type);
    }

    /**
     * Returns null when reading the body throws IOException, so callers must check for null before
     * using the result.
     */
    public static <T> T parseResponse(M response, Class<T> type) {
        try {
            return fromJson(response.n(), type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Null when the body cannot be read, as with parseResponse.
     */
    public static ErrorModel parseError(M response) {
        return parseResponse(response, ErrorModel.class);
    }

    /**
     * Endpoint declarations for the shared client. Every path is relative to the address given in
     * getRetrofit and ends with a slash. A few also carry a fixed ?format=json query.
     */
    public interface ApiService {

        /****** PEOPLE ******/

        // ACCOUNTS
        @e_2
        @h.b.m("accounts/fblogin/")
        h.b_2<AuthResponse> facebookLogin(@i("Authorization") String facebookAccessToken, @h.b.c_2("uid") String facebookId);

        @e_2
        @h.b.m("accounts/googlepluslogin/")
        h.b_2<AuthResponse> googlePlusLogin(@i("Authorization") String googlePlusAccessToken, @h.b.c_2("email") String googlePlusEmail);

        @f_2("accounts/gender_based_on_name/")
        h.b_2<GenderAPIResponse>
            getGenderByName(@r("name") String name);

        @f_2("accounts/get_referral_user_by_code/")
        h.b_2<ReferralCodeUser> getReferralUserByCode(@r("referral_code") String referralCode);

        @f_2("accounts/people/search_users/")
        h.b_2<ArrayList<Person>> searchUsers(@r("query") String query);

        @f_2
        h.b_2<GenericListResponse<Person>> getPeople(@h.b.v String url);

        @h.b.m("accounts/logout/")
        h.b_2<Void> logout();

        @f_2("accounts/profile/me/summary/")
        h.b_2<Person> getProfileSummary();

        @f_2("accounts/profile/me/summary/{user_id}/")
        h.b_2<Person> getProfileSummaryById(@q("user_id") long userId);

        @h.b.n("accounts/profile/update/{userID}/")
        h.b_2<Void> updateProfile(@q("userID") long userID, @h.b.a_2 UpdateData updateData);

        @e_2
        @h.b.m("accounts/login/auth/")
        h.b_2<AuthResponse> login(
                @h.b.c_2("username") String username,
                @h.b.c_2("password") String password
        );

        @e_2
        @h.b.m("accounts/helpticket/")
        h.b_2<Void> submitHelpTicket(
                @h.b.c_2("comment") String comment,
                @h.b.c_2("is_automated") boolean isAutomated
        );

        @f_2("globalprefs/iosapppreferences/1/")
        h.b_2<GlobalPrefs> getIosAppPreferences();

        @f_2("globalprefs/get_latest_android_version/")
        h.b_2<AndroidVersionUpdate> getLatestAndroidVersion();

        @e_2
        @h.b.m("accounts/password_reset/")
        h.b_2<Void> requestPasswordReset(
                @h.b.c_2("email") String email
        );

        @h.b.m("accounts/is_email_okay_to_sign_up_with/")
        h.b_2<Void> checkEmailAvailable(@h.b.a_2 EmailCheck requestData);

        @h.b.m("accounts/set_referral_user_by_code/")
        h.b_2<ReferralCodeUser> setReferralUserByCode(@h.b.a_2 ReferralCodeUser referralUser);

        @h.b.m("accounts/register_new/")
        h.b_2<AuthResponse> registerAccount(@h.b.a_2 RegisterData data);

        @h.b.n("accounts/update_last_seen_time/")
        h.b_2<Void> updateLastSeenTime();

        @h.b.n("accounts/update_last_seen_own_activities_time/")
        h.b_2<Void> updateLastSeenOwnActivitiesTime();

        @h.b.m("accounts/update_email/")
        h.b_2<Void> updateEmail(@h.b.a_2 Person requestData);

        @f_2("accounts/search_facebook_friends/")
        h.b_2<ArrayList<Person>> searchFacebookFriends();

        @f_2("accounts/communication_preferences/")
        h.b_2<ArrayList<NotificationSetting>> getCommunicationPreferences();

        @h.b.n("accounts/communication_preferences/")
        h.b_2<Void> updateCommunicationPreferences(
                @h.b.a_2 NotificationSetting requestData
        );

        // NOTIFICATIONS
        @e_2
        @h.b.m("notification/register_android_device/")
        h.b_2<Void> registerAndroidDevice(
                @h.b.c_2("registration_id") String registrationId,
                @h.b.c_2("cloud_message_type") String cloudMessageType
        );

        @h.b.m("notification/notification_count/")
        h.b_2<NotificationCount> getNotificationCount();

        @f_2
        h.b_2<GenericListResponse<Notification>> getNotifications(@h.b.v String url);

        // TAGS
        @f_2("tags/reward_location_preferences/")
        h.b_2<GenericListResponse<RewardLocationPreferenceItem>> getRewardLocationPreferences();

        @h.b.m("tags/update_location_preferences/")
        h.b_2<Void> updateLocationPreferences(@h.b.a_2 List<Long> requestData);

        /****** REWARDS ******/

        // GENERIC
        @f_2
        h.b_2<GenericListResponse<Reward>> getRewardsPage(@h.b.v String url);

        @f_2("rewards/top/?format=json")
        h.b_2<ArrayList<SearchItem>>
        getTopRewards();

        @f_2("rewards/predict/?format=json")
        h.b_2<ArrayList<SearchItem>>
            predictRewards(@r("query") String query);

        @f_2("rewards/search/?format=json")
        h.b_2<GenericListResponse<Reward>>
        searchRewards(@r("query") String query, @r("is_tag") boolean isTag, @r("tag_id") long id);

        @f_2("rewards/rewards/{reward_id}/")
        h.b_2<Reward> getReward(@q("reward_id") long reward_id);

        @e_2
        @h.b.m("rewards/redeem/")
        h.b_2<RewardRedeemResponse> redeemReward(@h.b.c_2("reward_id") long reward_id);

        /****** VOUCHERS ******/

        @f_2
        h.b_2<GenericListResponse<Voucher>> getVouchers(@h.b.v String url);

        /****** TRACKING APPS ******/

        @e_2
        @h.b.m("tracking_apps/register/{trackingApp}/")
        h.b_2<TrackingAppRegisterResponse> registerTrackingApp(
                @q("trackingApp") String address, @d_2 Map<String, String> data);

        @h.b.b_2("tracking_apps/disconnect/{trackingApp}/")
        h.b_2<TrackingAppRegisterResponse> disconnectTrackingApp(@q("trackingApp") String address);

        @f_2("tracking_apps/tracking_devices/")
        h.b_2<ConnectedAppsListResponse<SupportedTrackingApp>> getConnectedTrackingApps();

        @h.b.m("tracking_apps/report_data/shealth/")
        h.b_2<Void> reportSHealthData(
                @h.b.a_2 SHealthStepAndDistancePostData requestData);

        @h.b.m("tracking_apps/report_all_installed_apps/")
        h.b_2<Void> reportInstalledApps(@h.b.a_2 InstalledAppListPostData requestData);

        @h.b.m("tracking_apps/report_all_fitness_apps/")
        h.b_2<Void> reportAllFitnessApps(@h.b.a_2 AllTrackingAppPostData requestData);

        @h.b.n("tracking_apps/force_manual_sync/")
        h.b_2<ForceManualSyncAPIResponse> forceManualSync();

        @f_2("tracking_apps/should_report_shealth/")
        h.b_2<Void> shouldReportShealth();

        @f_2("tracking_apps/check_first_time_pull_status/")
        h.b_2<CheckFirstTimePullStatusResponse> checkFirstTimePullStatus(@r("id") List<Long> syncTaskId);

        /****** FRIENDS ******/

        // FRIENDS
        @e_2
        @h.b.m("friends/request/send/")
        h.b_2<FriendAPIReponse> sendFriendRequest(
                @h.b.c_2("friend_id") long friendId
        );

        @e_2
        @h.b.m("friends/request/accept/")
        h.b_2<FriendAPIReponse> acceptFriendRequest(
                @h.b.c_2("user_id") long userId
        );

        @e_2
        @h.b.m("friends/unfriend/")
        h.b_2<FriendAPIReponse> unfriend(
                @h.b.c_2("friend_id") long friendId
        );

        /****** FEEDS/SURVEY ******/

        // FEEDS
        @f_2
        h.b_2<GenericListResponse<Feed>> getFeeds(@h.b.v String url);

        @f_2
        h.b_2<GenericListResponse<Feed>> getMoreFeeds(@h.b.v String url);

        @e_2
        @h.b.m("feeds/like/{action}/")
        h.b_2<FeedLikeResponse> likeFeed(@q("action") String action, @h.b.c_2("feed") long feed_id);

        // SURVEY
        @f_2("survey/get_survey_question/")
        h.b_2<QuestionModel> getSurveyQuestion();

        @h.b.m("survey/respond_survey_question/")
        h.b_2<Void> respondSurveyQuestion(
                @h.b.a_2 AnswerModel requestData
        );

        /****** STORE ******/

        @f_2("store/get_stripe_key/")
        h.b_2<StripePublishableKey> getStripePublishableKey();

        @h.b.m("store/add_stripe_card/")
        h.b_2<StripeCard> addStripeCard(@h.b.a_2 StripeToken requestData);

        @f_2("store/get_cards_from_stripe/")
        h.b_2<StripeCards> getStripeCards();

        @h.b.m("store/verify_phone_number/")
        h.b_2<Void> verifyPhoneNumber(@h.b.a_2 String number);

        @h.b.m("store/checkout_validation/")
        @e_2
        h.b_2<CheckoutValidationResponseModel> checkoutValidation(
                @h.b.c_2("id") long rewardId);

        @h.b.m("store/create_stripe_transaction/")
        h.b_2<RewardRedeemResponse> createStripeTransaction(
                @h.b.a_2 StripeTransactionMetaData requestData);

        @f_2
        h.b_2<Cart> getCartPage(@h.b.v String url);

        @f_2("store/get_all_postal_addresses/")
        h.b_2<GenericListResponse<PostalAddress>> getAllPostalAddresses();

        @h.b.m("store/select_address_from_api/")
        h.b_2<SelectPostalAddressResponse> selectAddressFromApi(
                @h.b.a_2 PostalAddress requestData);

        @f_2("store/address_options_from_api/")
        h.b_2<PostalAddresses> getPostalAddressOptions(
                @r("postcode") String postcode);

        /****** SEARCH/GENERIC-HELP ******/

        // GENERIC-HELP
        @f_2("helpcentre/articles/")
        h.b_2<GenericListResponse<HelpArticle>> searchHelpArticles(
                @r("query") String keywords
        );

    }

    /**
     * Stores a RealmList<StringValue> as a plain JSON array of strings, keeping element order in
     * both directions.
     */
    public static class RealmStringListConverter implements v<RealmList<StringValue>>, o<RealmList<StringValue>> {

        @Override
        public p a(RealmList<StringValue> src, Type typeOfSrc, u context) {
            // Each element is written as its display value, so [x, y] in the list becomes ["x",
            // "y"].
            m array = new m();
            for (StringValue value : src) {
                array.a(value.getDisplayValue());
            }
            return array;
        }

        @Override
        public RealmList<StringValue> a(p json, Type typeOfT, n context) throws JsonParseException {
            // An empty JSON array gives an empty list. Each element becomes one new StringValue.
            RealmList list = new RealmList();
            for (p value : json.a()) {
                StringValue displayStringValue = new StringValue(value.e());
                list.add(displayStringValue);
            }
            return list;
        }

    }

    /**
     * Parse-only. Tries each entry of dateFormats in order and fails only when none of them fits.
     */
    public static class DateDeserializer implements o<Date> {

        @Override
        public Date a(p json, Type typeOfT, n context) throws JsonParseException {
            for (String format : dateFormats) {
                try {
                    // A new formatter for each attempt: SimpleDateFormat is not thread-safe, and
                    // the Gson instance using this deserializer is shared.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                    // The patterns end in a literal Z and carry no zone of their own. Without UTC
                    // the device's local zone would shift every parsed time.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return dateFormat.parse(json.e());
                } catch (ParseException e) {
                    // unable to parse using format - continue for loop
                }
            }
            // Reached only after every pattern has failed. The message lists all supported
            // patterns.
            throw new JsonParseException("Unparseable date: \"" + json.e() + "\". Supported formats: "
                    + Arrays.toString(dateFormats));
        }
    }

}
