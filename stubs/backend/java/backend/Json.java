// A small in-memory replacement for the app's REST server: builds the JSON the app's Gson reads
// (snake_case keys, dates as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC) from the server's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * JSON building helpers and the views of state objects as the app's models read them.
 */
final class Json {

    /** Static helpers only. */
    private Json() {
    }

    /** An object from key, value pairs; null values are left out, as Gson does. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], value(pairs[i + 1]));
            }
        }
        return object;
    }

    /** The JSON form of a plain value, date, collection or element. */
    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Date) {
            return new JsonPrimitive(date((Date) v));
        } else if (v instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) v) {
                array.add(value(item));
            }
            return array;
        }
        throw new IllegalArgumentException("No JSON form for " + v.getClass());
    }

    /** A date in the one form the app parses with its time of day. */
    static String date(Date d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(d);
    }

    /** An error body; the app reads "error" (ErrorModel.getError) and sometimes "message". */
    static JsonObject error(String message) {
        return o("error", message, "message", message);
    }

    /** Pounds with two decimals, e.g. "£12.50". */
    static String money(BigDecimal amount) {
        return "\u00a3" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A person as the viewer sees them (profile.models.Person). */
    static JsonObject person(BackendServer server, BackendState.User u, BackendState.User viewer) {
        BackendState state = server.state();
        boolean self = viewer != null && viewer.id == u.id;
        List<String> mutual = new ArrayList<>();
        if (viewer != null && !self) {
            for (Long id : u.friends) {
                if (viewer.friends.contains(id)) {
                    mutual.add(state.user(id).firstName);
                }
            }
        }
        BackendState.User referrer = u.referrerId == null ? null : state.user(u.referrerId);
        BackendState.LocationPreference location = locationOf(state, u);
        int adaptors = 0;
        for (BackendState.Connection c : state.connections) {
            adaptors += c.userId == u.id ? 1 : 0;
        }
        int activeVouchers = 0;
        for (BackendState.Voucher v : state.vouchersOf(u.id)) {
            activeVouchers += !v.isOrder && v.expires.after(new Date()) ? 1 : 0;
        }
        return o("id", u.id, "first_name", u.firstName, "last_name", u.lastName,
                "em_username", u.firstName + " " + u.lastName, "email", self ? u.email : null,
                "gender", u.gender, "description", u.description,
                "image", server.media(u.image == null ? "user-" + u.id : u.image),
                "cover_image", server.media("cover-" + u.id),
                "location_city", u.locationCity, "location_postcode", u.locationPostcode,
                "age", u.birthday != null && u.birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}") ? u.birthday : null,
                "height", u.height, "weight", u.weight,
                "referral_code", u.referralCode,
                "referrer", referrer == null ? null : referralUser(server, referrer),
                "providers", u.providers, "friends_count", u.friends.size(),
                "is_friend_of_viewer", viewer != null && viewer.friends.contains(u.id),
                "already_requested", viewer != null && state.request(viewer.id, u.id) != null,
                "is_same_as_viewer", self,
                "mutual_friends", o("count", mutual.size(), "names", String.join(", ", mutual)),
                "earthmiles_breakdown", o("redeemable_earthmiles", u.points,
                        "total_earthmiles", u.walking + u.running + u.cycling + u.other,
                        "walking", u.walking, "running", u.running, "cycling", u.cycling, "other", u.other,
                        "sum_all_activity_points", u.walking + u.running + u.cycling + u.other),
                "active_adaptor_count", adaptors, "active_vouchers_count", activeVouchers,
                "reward_location", location == null ? null : location.name,
                "reward_location_non_display_name", location == null ? null : location.slug,
                "share_activities_with_nonfriends", u.shareActivitiesWithNonfriends,
                "sent_all_installed_apps", u.sentAllInstalledApps,
                "supported_app_exists_on_phone", u.supportedAppExistsOnPhone,
                "notif_title", self && u.points > u.pointsLastSeen ? "You earned " + Math.round(u.points - u.pointsLastSeen) + " em" : null,
                "notif_message", self && u.points > u.pointsLastSeen ? "since your last visit. Keep it up!" : null,
                "time_created", u.timeCreated);
    }

    /** The user's chosen reward location, or null. */
    static BackendState.LocationPreference locationOf(BackendState state, BackendState.User u) {
        for (BackendState.LocationPreference l : state.locationPreferences) {
            if (u.rewardLocationId != null && l.id == u.rewardLocationId) {
                return l;
            }
        }
        return null;
    }

    /** A user as a referrer (ReferralCodeUser). */
    static JsonObject referralUser(BackendServer server, BackendState.User u) {
        return o("name", u.firstName + " " + u.lastName, "image", server.media("user-" + u.id),
                "referral_code", u.referralCode);
    }

    /** A reward as the viewer sees it (rewards.models.Reward, twin of SearchReward). */
    static JsonObject reward(BackendServer server, BackendState.Reward r, BackendState.User viewer) {
        BackendState state = server.state();
        boolean redeemed = false;
        for (BackendState.Voucher v : state.vouchers) {
            redeemed |= v.userId == viewer.id && v.rewardId == r.id && !v.isOrder;
        }
        Date now = new Date();
        boolean locked = r.teaserEnd != null && r.teaserEnd.after(now);
        List<JsonObject> info = new ArrayList<>();
        for (BackendState.InfoRow row : r.additionalInformation) {
            info.add(o("title", row.title, "body", row.body));
        }
        List<JsonObject> products = new ArrayList<>();
        for (BackendState.Product p : r.products) {
            products.add(product(server, p));
        }
        String image = server.media(r.image == null ? "reward-" + r.id : r.image);
        return o("id", r.id, "category", r.category, "rank", r.rank,
                "short_description", r.shortDescription,
                "reward_partner", o("id", r.id, "name", r.partnerName, "image", server.media("partner-" + r.id)),
                "image", image, "image_320x280", image,
                "points", r.points, "earthmile_points", r.points,
                "redeemable_earthmile_points", viewer.points,
                "pound_value_text", r.poundValueText, "buy_now_text", r.buyNowText,
                "has_in_app_purchase", !r.products.isEmpty(),
                "force_in_app_purchase_only", r.forceInAppPurchaseOnly,
                "percentage_discount_value", r.percentageDiscountValue,
                "is_active", r.isActive, "is_challenge", r.isChallenge,
                "is_new", now.getTime() - r.created.getTime() < 7 * 86400000L,
                "is_locked", locked, "has_unallotted_vouchers", r.stock > 0,
                "user_has_redeemed", redeemed, "already_redeemed", redeemed,
                "teaser_data", locked ? o("id", r.id, "text", r.teaserText, "btn_text", r.teaserBtnText,
                        "start", r.teaserStart, "end", r.teaserEnd) : null,
                "additional_information", info, "purchase_data", products,
                "location", r.location, "availing", r.availing, "highlights", r.highlights,
                "timing", r.timing, "validity", r.validity);
    }

    /** A shop product (store.models.RewardProduct). */
    static JsonObject product(BackendServer server, BackendState.Product p) {
        String image = server.media("product-" + p.id);
        List<String> images = new ArrayList<>();
        images.add(image);
        return o("id", p.id, "name", p.name, "price", p.price, "currency", "GBP", "thumbnail", image,
                "images", images, "min_quantity", 1, "max_quantity", p.maxQuantity,
                "variants", new ArrayList<String>());
    }

    /** A voucher or order (vouchers.models.Voucher). */
    static JsonObject voucher(BackendServer server, BackendState.Voucher v) {
        BackendState.Reward r = server.state().reward(v.rewardId);
        return o("id", v.id, "reward_id", v.rewardId, "is_order", v.isOrder,
                "is_expired", !v.expires.after(new Date()),
                "reward_partner", r.partnerName, "title", r.shortDescription,
                "image_url", server.media(r.image == null ? "reward-" + r.id : r.image),
                "code", v.code, "details", v.details, "total_paid", v.totalPaid,
                "date_created", v.created, "expiry_date", v.expires);
    }

    /** A feed item as the viewer sees it (feeds.models.Feed). */
    static JsonObject feed(BackendServer server, BackendState.Feed f, BackendState.User viewer) {
        BackendState.User creator = server.state().user(f.creatorId);
        return o("id", f.id, "feed_type", f.feedType, "feed_creator_id", f.creatorId,
                "user_name", creator == null ? "Team" : creator.firstName + " " + creator.lastName,
                "user_earthmile_points", creator == null ? 0 : creator.points,
                "image", server.media(creator == null ? "team" : "user-" + creator.id),
                "image_content", f.imageContent.isEmpty() ? "" : server.media(f.imageContent),
                "image_content_width", f.imageContent.isEmpty() ? 0 : BackendServer.IMAGE_WIDTH,
                "image_content_height", f.imageContent.isEmpty() ? 0 : BackendServer.IMAGE_HEIGHT,
                "text", f.text, "text_long", f.textLong == null ? f.text : f.textLong, "url", f.url,
                "obj_id", f.objId, "linked_app", f.linkedApp, "tracking_source", f.linkedApp,
                "liked", f.likers.contains(viewer.id), "likes_count", f.likers.size(),
                "commented", false, "comments_count", 0, "is_private", false,
                "time_created", f.created, "time_modified", f.created);
    }

    /** A notification (notifications.models.Notification). */
    static JsonObject notification(BackendServer server, BackendState.Notification n) {
        BackendState.User friend = server.state().user(n.friendId);
        return o("id", n.id, "type", n.type, "description", n.description, "friend_id", n.friendId,
                "deeplink", n.deeplink, "user_name", friend == null ? "Team" : friend.firstName + " " + friend.lastName,
                "user_earthmile_points", friend == null ? 0 : friend.points,
                "image", server.media(friend == null ? "team" : "user-" + friend.id),
                "timestamp", n.created, "is_active", n.isActive, "read", n.hasUserSeen,
                "has_user_seen", n.hasUserSeen, "is_user_aware_via_badge", n.isUserAwareViaBadge,
                "has_user_interacted_already", n.hasUserInteractedAlready);
    }

    /** A tracker with the user's link state (trackers.models.SupportedTrackingApp). */
    static JsonObject trackingApp(BackendServer server, BackendState.TrackingApp a, BackendState.User viewer) {
        return o("name", a.name, "model_name", a.modelName, "display_order", a.displayOrder,
                "is_active", a.isActive, "is_virtual", a.isVirtual,
                "android_package_name", a.androidPackageName, "message", a.message,
                "url_on_click", a.urlOnClick, "image_url", server.media(a.image == null ? "app-" + a.modelName : a.image),
                "is_user_connected", viewer != null && server.state().connection(viewer.id, a.modelName) != null);
    }

    /** A saved address (store.models.PostalAddress). */
    static JsonObject address(BackendServer server, BackendState.Address a) {
        return o("id", a.id, "address", a.address, "postcode", a.postcode, "latitude", a.latitude,
                "longitude", a.longitude, "full_name", a.fullName, "phone_number", a.phoneNumber,
                "additional_information", a.additionalInformation, "manually_entered", a.manuallyEntered,
                "formatted_address", formatted(a),
                "map_image", server.media("map-" + String.valueOf(a.postcode).replaceAll("\\s+", "")));
    }

    /** The address on one line with the name and postcode. */
    static String formatted(BackendState.Address a) {
        return (a.fullName == null ? "" : a.fullName + ", ") + a.address
                + (a.postcode == null || a.address.contains(a.postcode) ? "" : ", " + a.postcode);
    }

    /** A saved card (store.models.CustomStripeCard). */
    static JsonObject card(BackendState.Card c) {
        return o("id", c.id, "last4", c.last4, "name", c.name, "exp_month", c.expMonth, "exp_year", c.expYear,
                "brand", c.brand);
    }
}
