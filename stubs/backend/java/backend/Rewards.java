// A small in-memory replacement for the app's REST server: rewards (lists, search, prediction,
// detail, redeem) and the user's vouchers and orders.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reward and voucher endpoints for a signed-in user; null for paths it does not serve.
 */
final class Rewards {
    private final BackendServer server;
    private final BackendState s;

    /** Serves the given server's state. */
    Rewards(BackendServer server) {
        this.server = server;
        this.s = server.state();
    }

    /** Answers a reward or voucher call, or returns null. */
    Reply handle(Request r) {
        BackendState.User me = r.user;
        if (r.at("GET", "rewards/rewards/")) {
            return list(r, me, matching(r.q("category"), null, -1));
        } else if (r.at("GET", "rewards/rewards/*/")) {
            BackendState.Reward reward = s.reward(r.param(0));
            return reward == null ? Reply.error(404, "No such reward.") : Reply.ok(Json.reward(server, reward, me));
        } else if (r.at("GET", "rewards/top/")) {
            return top();
        } else if (r.at("GET", "rewards/predict/")) {
            return predict(r.q("query"));
        } else if (r.at("GET", "rewards/search/")) {
            boolean isTag = Boolean.parseBoolean(r.q("is_tag"));
            return list(r, me, matching(null, isTag ? null : r.q("query"), isTag ? Api.number(r.q("tag_id")) : -1));
        } else if (r.at("POST", "rewards/redeem/")) {
            return redeem(me, s.reward(Api.number(r.f("reward_id"))));
        } else if (r.at("GET", "rewards/all_vouchers/")) {
            return vouchers(r, me);
        }
        return null;
    }

    /** Rewards of a category, or holding every query word, or carrying a tag; by rank. */
    private List<BackendState.Reward> matching(String category, String query, long tagId) {
        List<BackendState.Reward> found = new ArrayList<>();
        for (BackendState.Reward reward : s.rewards) {
            StringBuilder text = new StringBuilder(reward.shortDescription + " " + reward.partnerName + " " + reward.category);
            for (BackendState.Tag tag : s.tags) {
                text.append(reward.tags.contains(tag.id) ? " " + tag.name : "");
            }
            boolean match = category == null || reward.category.equalsIgnoreCase(category);
            for (String word : query == null ? new String[0] : query.trim().toLowerCase(Locale.UK).split("\\s+")) {
                match &= text.toString().toLowerCase(Locale.UK).contains(word);
            }
            if (match && (tagId < 0 || reward.tags.contains(tagId))) {
                found.add(reward);
            }
        }
        found.sort(new ByRank());
        return found;
    }

    /** Orders rewards by rank, lowest first. */
    static class ByRank implements java.util.Comparator<BackendState.Reward> {
        @Override
        public int compare(BackendState.Reward a, BackendState.Reward b) {
            return Integer.compare(a.rank, b.rank);
        }
    }

    /** A page of rewards as the user sees them. */
    private Reply list(Request r, BackendState.User me, List<BackendState.Reward> rewards) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.Reward reward : rewards) {
            list.add(Json.reward(server, reward, me));
        }
        return Reply.ok(Api.page(server, r, list));
    }

    /** The five most redeemed rewards (then by rank), as search suggestions. */
    private Reply top() {
        List<BackendState.Reward> rewards = new ArrayList<>(s.rewards);
        rewards.sort(new ByRank());
        rewards.sort(new MostRedeemed(s));
        List<JsonObject> items = new ArrayList<>();
        for (BackendState.Reward reward : rewards.subList(0, Math.min(5, rewards.size()))) {
            items.add(Json.o("id", reward.id, "title", reward.shortDescription, "is_tag", false));
        }
        return Reply.ok(Json.value(items));
    }

    /** Orders rewards by how many vouchers were issued for them, most first. */
    static class MostRedeemed implements java.util.Comparator<BackendState.Reward> {
        final BackendState s;

        /** Counts vouchers in the given state. */
        MostRedeemed(BackendState s) {
            this.s = s;
        }

        /** How many vouchers were issued for a reward. */
        private int count(BackendState.Reward reward) {
            int n = 0;
            for (BackendState.Voucher v : s.vouchers) {
                n += v.rewardId == reward.id ? 1 : 0;
            }
            return n;
        }

        @Override
        public int compare(BackendState.Reward a, BackendState.Reward b) {
            return Integer.compare(count(b), count(a));
        }
    }

    /** Tags and rewards whose name holds the typed text, tags first, at most eight. */
    private Reply predict(String query) {
        String text = query == null ? "" : query.trim().toLowerCase(Locale.UK);
        List<JsonObject> items = new ArrayList<>();
        for (BackendState.Tag tag : s.tags) {
            if (!text.isEmpty() && tag.name.toLowerCase(Locale.UK).contains(text)) {
                items.add(Json.o("id", tag.id, "title", tag.name, "is_tag", true));
            }
        }
        for (BackendState.Reward reward : matching(null, text, -1)) {
            if (!text.isEmpty()) {
                items.add(Json.o("id", reward.id, "title", reward.shortDescription, "is_tag", false));
            }
        }
        return Reply.ok(Json.value(items.subList(0, Math.min(8, items.size()))));
    }

    /**
     * Takes the reward's points and gives a voucher. A refusal is a 200 reply with status "failed"
     * and the reason in "response", which the app shows as the redeem message.
     */
    private Reply redeem(BackendState.User me, BackendState.Reward reward) {
        if (reward == null) {
            return Reply.error(404, "No such reward.");
        }
        String refusal = null;
        if (reward.teaserEnd != null && reward.teaserEnd.after(new Date())) {
            refusal = "This reward is not available yet.";
        } else if (!reward.isActive) {
            refusal = "This reward has ended.";
        } else if (reward.forceInAppPurchaseOnly) {
            refusal = "This reward can only be bought in the shop.";
        } else if (reward.stock <= 0) {
            refusal = "Sorry, this reward is sold out.";
        } else if (me.points < reward.points) {
            refusal = "You need " + (int) Math.ceil(reward.points - me.points) + " more em to redeem this reward.";
        }
        if (refusal != null) {
            return Reply.ok(Json.o("status", "failed", "response", refusal, "error", refusal,
                    "remaining_earthmiles_balance", me.points, "more_voucher_remaining", reward.stock > 0));
        }
        me.points -= reward.points;
        reward.stock--;
        BackendState.Voucher voucher = issue(me, reward, false);
        BackendState.Feed feed = new BackendState.Feed();
        feed.id = s.newId();
        feed.creatorId = me.id;
        feed.feedType = "REWARD REDEEM";
        feed.text = me.firstName + " redeemed " + reward.shortDescription + " from " + reward.partnerName + ".";
        feed.objId = reward.id;
        feed.created = new Date();
        s.feeds.add(feed);
        return Reply.ok(Json.o("status", "success",
                "response", "Done! Your voucher for " + reward.shortDescription + " is in your vouchers (code "
                        + voucher.code + ").",
                "remaining_earthmiles_balance", me.points, "more_voucher_remaining", reward.stock > 0));
    }

    /** Adds a voucher (or an order) for the reward to the user's list. */
    BackendState.Voucher issue(BackendState.User me, BackendState.Reward reward, boolean isOrder) {
        BackendState.Voucher voucher = new BackendState.Voucher();
        voucher.id = s.newId();
        voucher.userId = me.id;
        voucher.rewardId = reward.id;
        voucher.isOrder = isOrder;
        voucher.code = reward.partnerName.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.UK)
                .substring(0, Math.min(4, reward.partnerName.replaceAll("[^A-Za-z]", "").length())) + "-" + voucher.id;
        voucher.created = new Date();
        voucher.expires = new Date(voucher.created.getTime() + reward.validDays * 86400000L);
        s.vouchers.add(voucher);
        return voucher;
    }

    /** The user's vouchers and orders, newest first; ?is_order= narrows to one kind. */
    private Reply vouchers(Request r, BackendState.User me) {
        List<JsonObject> list = new ArrayList<>();
        for (BackendState.Voucher v : s.vouchersOf(me.id)) {
            if (r.q("is_order") == null || Boolean.parseBoolean(r.q("is_order")) == v.isOrder) {
                list.add(Json.voucher(server, v));
            }
        }
        return Reply.ok(Api.page(server, r, list));
    }
}
