// A small in-memory replacement for the app's REST server: the store (cart, checkout validation,
// card payment, postcode lookup, addresses, cards, phone check). Card charges answer "declined"
// unless a test sets BackendState.cardPaymentsSucceed, as the billing stand-ins do.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Store endpoints for a signed-in user; null for paths it does not serve.
 */
final class StoreApi {
    private final BackendServer server;
    private final BackendState s;

    /** Serves the given server's state. */
    StoreApi(BackendServer server) {
        this.server = server;
        this.s = server.state();
    }

    /** Answers a store call, or returns null. */
    Reply handle(Request r) {
        BackendState.User me = r.user;
        if (r.at("GET", "store/get_stripe_key/")) {
            return Reply.ok(Json.o("key", s.stripeKey));
        } else if (r.at("GET", "store/get_user_cart/")) {
            BackendState.Reward reward = s.reward(Api.number(r.q("id")));
            return reward == null ? Reply.error(404, "No such reward.")
                    : Reply.ok(new Totals(me, reward, "1".equals(r.q("full_price"))).json());
        } else if (r.at("POST", "store/checkout_validation/")) {
            return validate(me, s.reward(Api.number(r.f("id"))));
        } else if (r.at("POST", "store/create_stripe_transaction/")) {
            return pay(me, r.jsonObject());
        } else if (r.at("GET", "store/address_options_from_api/")) {
            return postcode(r.q("postcode"));
        } else if (r.at("GET", "store/get_all_postal_addresses/")) {
            List<JsonObject> list = new ArrayList<>();
            for (BackendState.Address a : s.addresses) {
                if (a.userId == me.id) {
                    list.add(Json.address(server, a));
                }
            }
            JsonObject result = Json.o("results", list);
            result.add("next", Json.value(null));
            return Reply.ok(result);
        } else if (r.at("POST", "store/select_address_from_api/")) {
            return selectAddress(me, r.jsonObject());
        } else if (r.at("POST", "store/verify_phone_number/")) {
            return verifyPhone(r.json());
        } else if (r.at("GET", "store/get_cards_from_stripe/")) {
            List<JsonObject> list = new ArrayList<>();
            for (BackendState.Card c : s.cards) {
                if (c.userId == me.id) {
                    list.add(Json.card(c));
                }
            }
            return Reply.ok(Json.o("cards", list));
        } else if (r.at("POST", "store/add_stripe_card/")) {
            return addCard(me, Api.text(r.jsonObject(), "m_id"));
        }
        return null;
    }

    /** The user's cart lines for a reward's shop. */
    List<BackendState.CartItem> cart(BackendState.User me, BackendState.Reward reward) {
        List<BackendState.CartItem> items = new ArrayList<>();
        for (BackendState.CartItem item : s.cartItems) {
            if (item.userId == me.id && item.rewardId == reward.id) {
                items.add(item);
            }
        }
        return items;
    }

    /** The shop product with this id, or null. */
    static BackendState.Product product(BackendState.Reward reward, long id) {
        for (BackendState.Product p : reward.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Prices of a cart: with em the reward's discount applies and its points are needed; at full
     * price no points are needed. Delivery is added when the cart is not empty.
     */
    final class Totals {
        final BackendState.User me;
        final BackendState.Reward reward;
        final boolean fullPrice;
        final List<BackendState.CartItem> items;
        BigDecimal subtotal = BigDecimal.ZERO;
        final BigDecimal discounted;
        final BigDecimal shipping;
        final int emRequired;
        final boolean allowed;

        /** Prices the user's cart for the reward. */
        Totals(BackendState.User me, BackendState.Reward reward, boolean fullPrice) {
            this.me = me;
            this.reward = reward;
            this.fullPrice = fullPrice;
            this.items = cart(me, reward);
            for (BackendState.CartItem item : items) {
                subtotal = subtotal.add(product(reward, item.productId).price.multiply(BigDecimal.valueOf(item.quantity)));
            }
            discounted = fullPrice ? subtotal : discount(subtotal);
            shipping = items.isEmpty() ? BigDecimal.ZERO : reward.shippingPrice;
            emRequired = fullPrice || items.isEmpty() ? 0 : reward.points;
            allowed = refusal() == null;
        }

        /** Why the cart cannot be paid with em, or null when it can. */
        String refusal() {
            return items.isEmpty() ? "Add something to your cart first."
                    : reward.stock <= 0 ? "Sorry, " + reward.shortDescription + " is sold out."
                    : me.points < reward.points ? "You need " + reward.points + " em for this order; you have " + (int) me.points + "."
                    : null;
        }

        /** An amount less the reward's percentage discount. */
        BigDecimal discount(BigDecimal amount) {
            return amount.multiply(BigDecimal.valueOf(100).subtract(reward.percentageDiscountValue))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        }

        /** Items in the cart, counting quantities. */
        int count() {
            int n = 0;
            for (BackendState.CartItem item : items) {
                n += item.quantity;
            }
            return n;
        }

        /** What the chosen way of paying costs, delivery included. */
        BigDecimal toPay() {
            return discounted.add(shipping);
        }

        /** The full price with delivery. */
        BigDecimal toPayFullPrice() {
            return subtotal.add(shipping);
        }

        /** The cart as store.models.Cart. */
        JsonObject json() {
            List<JsonObject> lines = new ArrayList<>();
            for (BackendState.CartItem item : items) {
                BackendState.Product p = product(reward, item.productId);
                BigDecimal full = p.price.multiply(BigDecimal.valueOf(item.quantity));
                BigDecimal paid = fullPrice ? full : discount(full);
                lines.add(Json.o("id", item.id, "product", Json.product(server, p), "quantity", item.quantity,
                        "status", "in_cart", "date_added", item.added, "complete_product_name", p.name,
                        "complete_price_text", Json.money(paid), "undiscounted_price", full,
                        "undiscounted_price_text", Json.money(full), "discounted_price", paid,
                        "discounted_price_text", Json.money(paid), "money_saved", full.subtract(paid),
                        "money_saved_text", Json.money(full.subtract(paid))));
            }
            BigDecimal saved = subtotal.subtract(discounted);
            return Json.o("cart_items", lines, "earthmiles_required", emRequired,
                    "cart_discount", Json.o("discounted_price", BigDecimal.ZERO, "discount_text", Json.money(BigDecimal.ZERO),
                            "discount_type", "none", "percentage_discount", BigDecimal.ZERO, "flat_discount", BigDecimal.ZERO),
                    "shipping", Json.o("price", shipping, "price_text", Json.money(shipping), "enabled", !items.isEmpty(),
                            "currency", Json.o("id", 1, "name", "Pound sterling", "code", "GBP", "symbol", "\u00a3")),
                    "pay_with_em_permission", Json.o("allowed", allowed, "message", allowed ? "" : refusal()),
                    "pay_with_em_btn_text", "Pay " + Json.money(discount(subtotal).add(shipping)) + " + " + reward.points + " em",
                    "pay_without_em_btn_text", "Pay " + Json.money(toPayFullPrice()),
                    "total_undiscounted_price_text", Json.money(subtotal),
                    "total_discounted_price_text", Json.money(discounted),
                    "total_money_saved_text", Json.money(saved),
                    "total_products_discount", saved, "total_products_discount_text", Json.money(saved),
                    "total_to_pay", toPay(), "total_to_pay_text", Json.money(toPay()),
                    "total_to_pay_full_price", toPayFullPrice(), "total_to_pay_full_price_text", Json.money(toPayFullPrice()));
        }
    }

    /** Valid when the cart has items, the reward is in stock and the user has its points. */
    private Reply validate(BackendState.User me, BackendState.Reward reward) {
        if (reward == null) {
            return Reply.error(404, "No such reward.");
        }
        String refusal = new Totals(me, reward, false).refusal();
        return Reply.ok(Json.o("valid", refusal == null, "title", refusal == null ? "OK" : "You can't check out yet",
                "message", refusal == null ? "Your order can go ahead." : refusal));
    }

    /** Charges the card for the cart; on success takes the points and adds an order. */
    private Reply pay(BackendState.User me, JsonObject data) {
        BackendState.Reward reward = s.reward(data.has("reward_id") ? data.get("reward_id").getAsLong() : -1);
        if (reward == null) {
            return Reply.error(404, "No such reward.");
        }
        boolean fullPrice = data.has("full_price") && data.get("full_price").getAsBoolean();
        Totals totals = new Totals(me, reward, fullPrice);
        BackendState.Address address = null;
        for (BackendState.Address a : s.addresses) {
            address = a.userId == me.id && data.has("address_id") && a.id == data.get("address_id").getAsLong() ? a : address;
        }
        BackendState.Card card = null;
        for (BackendState.Card c : s.cards) {
            card = c.userId == me.id && c.id.equals(Api.text(data, "card_id")) ? c : card;
        }
        String refusal = totals.items.isEmpty() ? "Your cart is empty."
                : address == null ? "Please choose a delivery address."
                : card == null ? "Please choose a card."
                : reward.stock <= 0 ? "Sorry, this reward is sold out."
                : !fullPrice && me.points < reward.points ? "You don't have enough em for this order."
                : null;
        BigDecimal amount = fullPrice ? totals.toPayFullPrice() : totals.toPay();
        if (refusal != null) {
            return Reply.error(400, refusal);
        } else if (amount.signum() > 0 && !s.cardPaymentsSucceed) {
            return Reply.error(402, "Your card was declined.");
        }
        StringBuilder details = new StringBuilder();
        for (BackendState.CartItem item : totals.items) {
            details.append(item.quantity).append("x ").append(product(reward, item.productId).name).append("; ");
        }
        me.points -= totals.emRequired;
        reward.stock--;
        s.cartItems.removeAll(totals.items);
        BackendState.Voucher order = new Rewards(server).issue(me, reward, true);
        order.details = details.toString().trim();
        order.totalPaid = amount;
        order.addressId = address.id;
        return Reply.ok(Json.o("status", "success", "response", "Your order has been placed!",
                "remaining_earthmiles_balance", me.points, "more_voucher_remaining", reward.stock > 0));
    }

    /** A postcode without spaces, in capitals. */
    private static String key(String postcode) {
        return postcode == null ? "" : postcode.replaceAll("\\s+", "").toUpperCase(Locale.UK);
    }

    /** The addresses known at a postcode, with its position; 404 when unknown. */
    private Reply postcode(String postcode) {
        for (BackendState.Postcode p : s.postcodes) {
            if (key(p.postcode).equals(key(postcode)) && !key(postcode).isEmpty()) {
                List<JsonObject> addresses = new ArrayList<>();
                for (String line : p.addresses) {
                    addresses.add(Json.o("address", line, "postcode", p.postcode, "latitude", p.latitude,
                            "longitude", p.longitude, "formatted_address", line + ", " + p.postcode));
                }
                return Reply.ok(Json.o("postcode", p.postcode, "latitude", p.latitude, "longitude", p.longitude,
                        "addresses", addresses));
            }
        }
        return Reply.error(404, "We couldn't find this postcode.");
    }

    /** Picks one of the user's addresses by id, or saves the given one as new. */
    private Reply selectAddress(BackendState.User me, JsonObject data) {
        long id = data.has("id") ? data.get("id").getAsLong() : 0;
        for (BackendState.Address a : s.addresses) {
            if (id != 0 && a.id == id && a.userId == me.id) {
                return Reply.ok(Json.o("formatted_address", Json.formatted(a), "postal_address_id", a.id));
            }
        }
        String line = Api.text(data, "address");
        String name = Api.text(data, "full_name");
        if (line == null || line.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            return Reply.error(400, "Please give the address and the full name.");
        }
        BackendState.Address a = new BackendState.Address();
        a.id = s.newId();
        a.userId = me.id;
        a.address = line.trim();
        a.postcode = Api.text(data, "postcode");
        a.latitude = data.has("latitude") ? data.get("latitude").getAsBigDecimal() : null;
        a.longitude = data.has("longitude") ? data.get("longitude").getAsBigDecimal() : null;
        a.fullName = name.trim();
        a.phoneNumber = Api.text(data, "phone_number");
        a.additionalInformation = Api.text(data, "additional_information");
        a.manuallyEntered = data.has("manually_entered") && data.get("manually_entered").getAsBoolean();
        s.addresses.add(a);
        return Reply.ok(Json.o("formatted_address", Json.formatted(a), "postal_address_id", a.id));
    }

    /** Accepts 10 to 15 digits, with an optional leading "+" and spaces. */
    private Reply verifyPhone(JsonElement body) {
        String number = body == null || !body.isJsonPrimitive() ? "" : body.getAsString();
        if (!number.replaceAll("\\s+", "").matches("\\+?[0-9]{10,15}")) {
            return Reply.error(400, "Please enter a valid phone number.");
        }
        s.verifiedPhoneNumbers.add(number);
        return Reply.done();
    }

    /** Saves a card from a payment token ("tok_..."); the last four digits come from the token. */
    private Reply addCard(BackendState.User me, String token) {
        if (token == null || !token.startsWith("tok_")) {
            return Reply.error(400, "Your card could not be added.");
        }
        // Unlike Stripe, which reads a saved card's last four digits, brand and expiry from the
        // card behind the token, this stub takes the last four digits from whatever digits appear
        // in the token string, using 4242 when there are fewer than four, and always sets month
        // 12, three years ahead and "Visa".
        String digits = token.replaceAll("[^0-9]", "");
        BackendState.Card c = new BackendState.Card();
        c.id = "card_" + s.newId();
        c.userId = me.id;
        c.last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : "4242";
        c.name = me.firstName + " " + me.lastName;
        c.expMonth = 12;
        c.expYear = Calendar.getInstance().get(Calendar.YEAR) + 3;
        c.brand = "Visa";
        s.cards.add(c);
        return Reply.ok(Json.card(c));
    }
}
