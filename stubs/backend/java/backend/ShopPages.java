// A small in-memory replacement for the app's REST server: the web shop pages a reward's "Buy"
// opens (product list and cart). Their script calls the app's bridge, window.app.setTitle and
// window.app.updateCartButton(items, em, cash), as store/ViewProductActivity expects.
package backend;

import java.util.Date;

/**
 * Shop pages for a signed-in user. Adding and removing are plain links that change the cart and
 * lead back to a page.
 */
final class ShopPages {
    private final BackendServer server;
    private final BackendState s;
    private final StoreApi store;

    /** Serves the given server's state. */
    ShopPages(BackendServer server) {
        this.server = server;
        this.s = server.state();
        this.store = new StoreApi(server);
    }

    /** Answers a shop page or link. */
    Reply handle(Request r) {
        BackendState.User me = r.user;
        boolean add = r.at("GET", "store/app/cart/*/add/*/");
        boolean remove = !add && r.at("GET", "store/app/cart/*/remove/*/");
        boolean cart = add || remove || r.at("GET", "store/app/cart/*");
        if (!cart) {
            r.at("GET", "store/app/reward/*/");
        }
        BackendState.Reward reward = s.reward(r.param(0));
        if (reward == null) {
            return Reply.html(404, WebPages.page("Not found", "<p>This shop does not exist.</p>", ""));
        } else if (add) {
            return add(r, me, reward, StoreApi.product(reward, r.param(1)));
        } else if (remove) {
            for (BackendState.CartItem item : store.cart(me, reward)) {
                if (item.id == r.param(1)) {
                    s.cartItems.remove(item);
                }
            }
            return Reply.redirect(address("cart/" + reward.id, r.token));
        }
        return cart ? cartPage(r, me, reward) : productPage(r, me, reward);
    }

    /** The full address of a shop page, carrying the token. */
    private String address(String page, String token) {
        return server.getApiBaseUrl() + "store/app/" + page + "?token=" + token;
    }

    /** Puts one more of a product in the cart, up to its maximum, and goes back to the shop. */
    private Reply add(Request r, BackendState.User me, BackendState.Reward reward, BackendState.Product product) {
        if (product == null) {
            return Reply.html(404, WebPages.page("Not found", "<p>This product does not exist.</p>", ""));
        }
        BackendState.CartItem line = null;
        for (BackendState.CartItem item : store.cart(me, reward)) {
            line = item.productId == product.id ? item : line;
        }
        if (line == null) {
            line = new BackendState.CartItem();
            line.id = s.newId();
            line.userId = me.id;
            line.rewardId = reward.id;
            line.productId = product.id;
            line.added = new Date();
            s.cartItems.add(line);
        }
        line.quantity = Math.min(product.maxQuantity, line.quantity + 1);
        return Reply.redirect(address("reward/" + reward.id + "/", r.token));
    }

    /** The script that tells the app the page title and the cart totals. */
    private String bridge(String title, StoreApi.Totals totals) {
        return "if (window.app) { app.setTitle(" + WebPages.js(title) + "); app.updateCartButton(" + totals.count() + ", "
                + WebPages.js(totals.emRequired + " em") + ", " + WebPages.js(Json.money(totals.toPay())) + "); }";
    }

    /** The reward's products, each with an add-to-cart link. */
    private Reply productPage(Request r, BackendState.User me, BackendState.Reward reward) {
        StoreApi.Totals totals = store.new Totals(me, reward, false);
        StringBuilder body = new StringBuilder("<h1>" + WebPages.esc(reward.shortDescription) + "</h1><p>"
                + WebPages.esc(reward.partnerName) + ": " + reward.percentageDiscountValue.stripTrailingZeros().toPlainString()
                + "% off when you pay with em.</p><ul>");
        for (BackendState.Product p : reward.products) {
            body.append("<li><img src=\"").append(server.media("product-" + p.id)).append("\" width=\"64\"> ")
                    .append(WebPages.esc(p.name)).append(" ").append(Json.money(p.price))
                    .append(" <a id=\"add-").append(p.id).append("\" href=\"")
                    .append(address("cart/" + reward.id + "/add/" + p.id + "/", r.token)).append("\">Add to cart</a></li>");
        }
        body.append("</ul><p>").append(totals.count()).append(" in your cart. <a id=\"cart\" href=\"")
                .append(address("cart/" + reward.id, r.token)).append("\">View cart</a></p>");
        return Reply.html(200, WebPages.page(reward.partnerName, body.toString(), bridge(reward.partnerName, totals)));
    }

    /** The user's cart for the reward, with remove links and totals. */
    private Reply cartPage(Request r, BackendState.User me, BackendState.Reward reward) {
        StoreApi.Totals totals = store.new Totals(me, reward, false);
        StringBuilder body = new StringBuilder("<h1>Your cart</h1><ul>");
        for (BackendState.CartItem item : totals.items) {
            BackendState.Product p = StoreApi.product(reward, item.productId);
            body.append("<li>").append(item.quantity).append("x ").append(WebPages.esc(p.name))
                    .append(" <a id=\"remove-").append(item.id).append("\" href=\"")
                    .append(address("cart/" + reward.id + "/remove/" + item.id + "/", r.token)).append("\">Remove</a></li>");
        }
        body.append("</ul><p>").append(totals.items.isEmpty() ? "Your cart is empty." : "Subtotal "
                + Json.money(totals.subtotal) + ", with em " + Json.money(totals.toPay()) + " + " + reward.points
                + " em (delivery " + Json.money(totals.shipping) + ")")
                .append("</p><p><a id=\"shop\" href=\"").append(address("reward/" + reward.id + "/", r.token))
                .append("\">Back to the shop</a></p>");
        return Reply.html(200, WebPages.page("Cart", body.toString(), bridge("Cart", totals)));
    }
}
