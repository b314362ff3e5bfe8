// A small in-memory replacement for the app's REST server: everything it holds, seeded from
// stubs/backend/seed.json. Tests read these plain fields after a job to check what the server got.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All server data. Seed keys are the snake_case forms of the field names below; times in the seed
 * are given as minutes before (or after) the moment the seed is loaded.
 */
public class BackendState {

    /** An account with its profile, balance and links. */
    public static class User {
        public long id;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String gender;
        public String description;
        public String image;
        public String coverImage;
        public String locationCity;
        public String locationPostcode;
        public String birthday;
        public String height;
        public String weight;
        public String referralCode;
        public Long referrerId;
        public String facebookUid;
        public String googleEmail;
        public List<String> providers = new ArrayList<>();
        /** Redeemable balance, in em. */
        public double points;
        public double walking;
        public double running;
        public double cycling;
        public double other;
        public List<Long> friends = new ArrayList<>();
        public boolean shareActivitiesWithNonfriends;
        public boolean sentAllInstalledApps;
        public boolean supportedAppExistsOnPhone;
        public Long rewardLocationId;
        public Map<String, Boolean> communicationPreferences = new LinkedHashMap<>();
        public Date lastSeen;
        /** The install referrer the app sent with the registration. */
        public String installReferrer;
        /** The balance when the user was last seen; what came since is announced in the summary. */
        public double pointsLastSeen;
        public Date lastSeenOwnActivities;
        public Date timeCreated;
        public int joinedDaysAgo;
        /** Seed only: a ready token for this account. */
        public String token;
    }

    /** A friend request waiting for the receiver. */
    public static class FriendRequest {
        public long fromId;
        public long toId;
        public Date created;
        public int minutesAgo;
    }

    /** A feed item; creatorId 0 marks a post by the team (BUZZ). */
    public static class Feed {
        public long id;
        public long creatorId;
        public String feedType;
        public String text;
        public String textLong;
        public String url = "";
        public String imageContent = "";
        public long objId;
        public String linkedApp;
        public List<Long> likers = new ArrayList<>();
        public Date created;
        public int minutesAgo;
    }

    /** A notification for one user. */
    public static class Notification {
        public long id;
        public long userId;
        public String type;
        public String description;
        public long friendId;
        public String deeplink;
        public boolean isActive = true;
        public boolean hasUserSeen;
        public boolean isUserAwareViaBadge;
        public boolean hasUserInteractedAlready;
        public Date created;
        public int minutesAgo;
    }

    /** A search tag rewards can carry. */
    public static class Tag {
        public long id;
        public String name;
    }

    /** A title and body row shown on the reward detail. */
    public static class InfoRow {
        public String title;
        public String body;
    }

    /** A product sold through a reward's web shop. */
    public static class Product {
        public long id;
        public String name;
        public BigDecimal price;
        public int maxQuantity = 5;
    }

    /** A reward users redeem with points or buy in the store. */
    public static class Reward {
        public long id;
        public String category;
        public int rank;
        public String shortDescription;
        public String partnerName;
        public String image;
        public int points;
        public String poundValueText;
        public String buyNowText;
        public int stock;
        public boolean isActive = true;
        public boolean isChallenge;
        public boolean forceInAppPurchaseOnly;
        public BigDecimal percentageDiscountValue = BigDecimal.ZERO;
        public BigDecimal shippingPrice = BigDecimal.ZERO;
        public String location;
        public String availing;
        public String highlights;
        public String timing;
        public String validity;
        public List<Long> tags = new ArrayList<>();
        public List<InfoRow> additionalInformation = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public String teaserText;
        public String teaserBtnText;
        /** Minutes from seed load until the teaser ends; 0 means no teaser. */
        public int teaserEndsInMinutes;
        public Date teaserStart;
        public Date teaserEnd;
        public int validDays = 30;
        public Date created;
        public int minutesAgo;
    }

    /** A voucher (isOrder false) or a store order (isOrder true) a user holds. */
    public static class Voucher {
        public long id;
        public long userId;
        public long rewardId;
        public boolean isOrder;
        public String code;
        public String details;
        public BigDecimal totalPaid;
        public Long addressId;
        public Date created;
        public Date expires;
        public int minutesAgo;
        public int expiresInDays = 30;
    }

    /** A tracker the app can connect. */
    public static class TrackingApp {
        public String name;
        public String modelName;
        public int displayOrder;
        public boolean isActive = true;
        public boolean isVirtual;
        public String androidPackageName;
        public String message;
        public String urlOnClick;
        public String image;
    }

    /** An app listed in global prefs as a fitness app, possibly linked to a tracker. */
    public static class FitnessApp {
        public String androidPackageName;
        public String appName;
        public String linkedappModelName;
    }

    /** One user's link to a tracker. */
    public static class Connection {
        public long adaptorId;
        public long userId;
        public String modelName;
        public Map<String, String> params = new LinkedHashMap<>();
        public boolean firstTimePullDone;
        public Date created;
    }

    /** A help centre article. */
    public static class HelpArticle {
        public long id;
        public String title;
        public String body;
    }

    /** A message sent from the help ticket dialog. */
    public static class HelpTicket {
        public long userId;
        public String comment;
        public boolean isAutomated;
        public Date created;
    }

    /** One survey option. */
    public static class Option {
        public long id;
        public String optionText;
        public String optionType;
    }

    /** A survey question. */
    public static class Question {
        public long id;
        public String questionText;
        public String questionPrompt;
        public int bonusPoints;
        public List<Option> options = new ArrayList<>();
    }

    /** A stored survey answer. */
    public static class Answer {
        public long userId;
        public long questionId;
        public long optionId;
        public String other;
    }

    /** A communication preference and its default. */
    public static class CommunicationSetting {
        public long id;
        public String name;
        public String verboseName;
        public boolean defaultValue;
    }

    /** A reward location users can pick. */
    public static class LocationPreference {
        public long id;
        public String name;
        public String slug;
    }

    /** What a postcode lookup knows about one postcode. */
    public static class Postcode {
        public String postcode;
        public BigDecimal latitude;
        public BigDecimal longitude;
        public List<String> addresses = new ArrayList<>();
    }

    /** A delivery address a user saved. */
    public static class Address {
        public long id;
        public long userId;
        public String address;
        public String postcode;
        public BigDecimal latitude;
        public BigDecimal longitude;
        public String fullName;
        public String phoneNumber;
        public String additionalInformation;
        public boolean manuallyEntered;
    }

    /** A saved payment card. */
    public static class Card {
        public String id;
        public long userId;
        public String last4;
        public String name;
        public int expMonth;
        public int expYear;
        public String brand;
    }

    /** One line of a user's cart for a reward's shop. */
    public static class CartItem {
        public long id;
        public long userId;
        public long rewardId;
        public long productId;
        public int quantity;
        public Date added;
    }

    /** The one local identity a sign-in stand-in holds, and the token it hands out. */
    public static class SocialIdentity {
        public String provider;
        public String token;
        public String uid;
    }

    /** A device registered for push messages. */
    public static class Device {
        public long userId;
        public String registrationId;
        public String cloudMessageType;
    }

    /** A report the app posted (installed apps, fitness apps, health data, analytics). */
    public static class Report {
        public String kind;
        public Long userId;
        public JsonObject body;
        public Date received;
    }

    public List<User> users = new ArrayList<>();
    /** Token → user id. */
    public Map<String, Long> tokens = new LinkedHashMap<>();
    public List<FriendRequest> friendRequests = new ArrayList<>();
    public List<Feed> feeds = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public List<TrackingApp> trackingApps = new ArrayList<>();
    public List<FitnessApp> fitnessApps = new ArrayList<>();
    public List<Connection> connections = new ArrayList<>();
    public List<HelpArticle> helpArticles = new ArrayList<>();
    public List<HelpTicket> helpTickets = new ArrayList<>();
    public List<Question> surveyQuestions = new ArrayList<>();
    public List<Answer> surveyAnswers = new ArrayList<>();
    public List<CommunicationSetting> communicationSettings = new ArrayList<>();
    public List<LocationPreference> locationPreferences = new ArrayList<>();
    public List<Postcode> postcodes = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<CartItem> cartItems = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<SocialIdentity> socialIdentities = new ArrayList<>();
    /** Installed-app, fitness-app and S Health reports, in arrival order. */
    public List<Report> reports = new ArrayList<>();
    /** Analytics events, screens and reward impressions, in arrival order. */
    public List<Report> analyticsEvents = new ArrayList<>();
    /** Emails a password reset was requested for. */
    public List<String> passwordResets = new ArrayList<>();
    /** User ids, once per manual sync request. */
    public List<Long> syncRequests = new ArrayList<>();
    /** Phone numbers the store verified. */
    public List<String> verifiedPhoneNumbers = new ArrayList<>();
    /** Steps per user id and day, from S Health reports. */
    public Map<Long, Map<String, Long>> steps = new LinkedHashMap<>();
    public JsonObject globalPrefs = new JsonObject();
    public JsonObject androidVersion = new JsonObject();
    public String stripeKey;
    /** Billing stand-in: card charges are refused unless a test sets this; transient, so no seed sets it. */
    public transient boolean cardPaymentsSucceed;
    /** Uploaded profile images by name. */
    public Map<String, byte[]> uploads = new LinkedHashMap<>();
    public long nextId = 1000;

    /** Reads the seed file; relative times are turned into dates against now. */
    public static BackendState load(File seed) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        BackendState state = gson.fromJson(text, BackendState.class);
        long now = System.currentTimeMillis();
        for (User u : state.users) {
            u.timeCreated = new Date(now - u.joinedDaysAgo * 86400000L);
            if (u.token != null) {
                state.tokens.put(u.token, u.id);
            }
        }
        for (FriendRequest r : state.friendRequests) {
            r.created = minutesAgo(now, r.minutesAgo);
        }
        for (Feed f : state.feeds) {
            f.created = minutesAgo(now, f.minutesAgo);
        }
        for (Notification n : state.notifications) {
            n.created = minutesAgo(now, n.minutesAgo);
        }
        for (Reward r : state.rewards) {
            r.created = minutesAgo(now, r.minutesAgo);
            if (r.teaserEndsInMinutes > 0) {
                r.teaserStart = r.created;
                r.teaserEnd = minutesAgo(now, -r.teaserEndsInMinutes);
            }
        }
        for (Voucher v : state.vouchers) {
            v.created = minutesAgo(now, v.minutesAgo);
            v.expires = new Date(now + v.expiresInDays * 86400000L);
        }
        return state;
    }

    /** The moment some minutes before now (after it when negative). */
    private static Date minutesAgo(long now, int minutes) {
        return new Date(now - minutes * 60000L);
    }

    /** A new id, unique across all objects the server creates. */
    public synchronized long newId() {
        return nextId++;
    }

    /** The user with this id, or null. */
    public User user(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** The user with this email (any case), or null. */
    public User userByEmail(String email) {
        for (User u : users) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    /** The user a token belongs to, or null. */
    public User userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** The reward with this id, or null. */
    public Reward reward(long id) {
        for (Reward r : rewards) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The tracker with this model name (any case), or null. */
    public TrackingApp trackingApp(String modelName) {
        for (TrackingApp a : trackingApps) {
            if (a.modelName.equalsIgnoreCase(modelName)) {
                return a;
            }
        }
        return null;
    }

    /** The user's link to a tracker, or null. */
    public Connection connection(long userId, String modelName) {
        for (Connection c : connections) {
            if (c.userId == userId && c.modelName.equalsIgnoreCase(modelName)) {
                return c;
            }
        }
        return null;
    }

    /** Vouchers and orders of a user, newest first. */
    public List<Voucher> vouchersOf(long userId) {
        List<Voucher> list = new ArrayList<>();
        for (Voucher v : vouchers) {
            if (v.userId == userId) {
                list.add(v);
            }
        }
        list.sort(new NewestVoucherFirst());
        return list;
    }

    /** Notifications of a user, newest first. */
    public List<Notification> notificationsOf(long userId) {
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.userId == userId) {
                list.add(n);
            }
        }
        list.sort(new NewestNotificationFirst());
        return list;
    }

    /** The pending request from one user to another, or null. */
    public FriendRequest request(long fromId, long toId) {
        for (FriendRequest r : friendRequests) {
            if (r.fromId == fromId && r.toId == toId) {
                return r;
            }
        }
        return null;
    }

    /** Adds a notification for a user and returns it. */
    public Notification notify(long userId, String type, String description, long friendId) {
        Notification n = new Notification();
        n.id = newId();
        n.userId = userId;
        n.type = type;
        n.description = description;
        n.friendId = friendId;
        n.created = new Date();
        notifications.add(n);
        return n;
    }

    /** Removes an account with its tokens, friendships, requests and personal records. */
    public void deleteUser(long id) {
        users.remove(user(id));
        tokens.values().removeAll(java.util.Collections.singleton(id));
        for (User u : users) {
            u.friends.remove(id);
        }
        for (java.util.Iterator<FriendRequest> it = friendRequests.iterator(); it.hasNext();) {
            FriendRequest r = it.next();
            if (r.fromId == id || r.toId == id) {
                it.remove();
            }
        }
        for (java.util.Iterator<Notification> it = notifications.iterator(); it.hasNext();) {
            if (it.next().userId == id) {
                it.remove();
            }
        }
        for (java.util.Iterator<Connection> it = connections.iterator(); it.hasNext();) {
            if (it.next().userId == id) {
                it.remove();
            }
        }
        for (java.util.Iterator<Device> it = devices.iterator(); it.hasNext();) {
            if (it.next().userId == id) {
                it.remove();
            }
        }
    }

    /** Orders vouchers by time, newest first. */
    static class NewestVoucherFirst implements java.util.Comparator<Voucher> {
        @Override
        public int compare(Voucher a, Voucher b) {
            return b.created.compareTo(a.created);
        }
    }

    /** Orders notifications by time, newest first. */
    static class NewestNotificationFirst implements java.util.Comparator<Notification> {
        @Override
        public int compare(Notification a, Notification b) {
            return b.created.compareTo(a.created);
        }
    }
}
