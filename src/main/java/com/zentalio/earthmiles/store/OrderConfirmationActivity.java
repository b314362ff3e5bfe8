/*
 * Shows the order confirmation screen for one reward. It reads the reward ID from the launching
 * intent, loads the reward from the local Realm store and requests the user's cart for it from the
 * server. The user picks a delivery address through ActivityAddressSelection (request code 3434)
 * and then a card through ActivityMyCards (request code 3465). The card result opens a payment
 * dialog handled by PaymentConfirmCallback. submitOrder posts a Stripe transaction whose result
 * RewardRedeemCallback handles, while the ready flag and the disabled pay button block further
 * input until that callback restores them.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.store.models.Cart;
import com.zentalio.earthmiles.store.models.CartItem;
import com.zentalio.earthmiles.store.models.PayWithEmPermissionModel;
import com.zentalio.earthmiles.store.models.StripeTransactionMetaData;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderConfirmationActivity extends BaseActivity {

    Toolbar toolbar;
    Button payFullPriceButton;
    LinearLayout cartItemsLayout;
    LinearLayout cartInfoLayout;

    /**
     * Reward being ordered; it keys the local reward lookup, the cart request and the Stripe
     * metadata.
     */
    long rewardId;
    Reward reward;
    /**
     * Set from the address selection result. It stays 0 until then, and becomes -1 if the result
     * has no address_id extra.
     */
    long addressId;
    /**
     * Cart for this reward, read for the payment dialog's button labels. It is never assigned in
     * this class, so it must be filled before a card result arrives.
     */
    Cart cart;
    /**
     * When true, the cart request and the Stripe metadata ask for the full price, and the payment
     * dialog uses the pay-without-earthmiles label. It is not assigned in this class.
     */
    boolean fullPrice;

    ImageView locationPinImageView;
    ImageView partnerLogoImageView;
    TextView addressTextView;
    TextView partnerNameTextView;
    TextView shortDescriptionTextView;
    TextView totalToPayTextView;
    Button payWithEmButton;

    /**
     * Address text from the selection result. The pay-with-card event and RewardRedeemCallback
     * call trim() on it, so it must be set before either runs.
     */
    String address;
    /**
     * Placeholder for addressTextView. onCreate and onAddressClick compare the view's text against
     * it, ignoring case, to tell whether an address has been chosen.
     */
    String noAddressMessage = "You need to provide an address to deliver to";

    /*
     * Following variables are used to temporarily store card details, while the redemption is happening.
     */
    String cardId;
    /**
     * Used only to build the masked card line in the payment dialog; cardId is the value that goes
     * into the transaction.
     */
    String cardLast4;

    // Cleared while an order is being submitted.
    boolean ready = true;

    @Override
    public String getScreenName() {
        return "Order Confirmation";
    }

    /**
     * Sends the order. It clears ready, which makes onAddressClick ignore clicks, and disables the
     * pay button, then posts reward, card, address and full-price flag as Stripe metadata.
     * RewardRedeemCallback restores both on its error and failure paths but leaves them cleared on
     * success.
     */
    void submitOrder() {
        ready = false;
        payWithEmButton.setEnabled(false);
        // cardId and addressId hold whatever the last card and address results left; addressId is
        // still 0 if no address was ever chosen.
        StripeTransactionMetaData stripeTransactionMetaData = new StripeTransactionMetaData();
        stripeTransactionMetaData.setRewardId(rewardId);
        stripeTransactionMetaData.setCardId(cardId);
        stripeTransactionMetaData.setAddressId(addressId);
        stripeTransactionMetaData.setFullPrice(fullPrice);

        // RewardRedeemCallback hides this indicator on its error and failure paths.
        showProgressIndicator();

        EMRESTClientManager.getApiService().createStripeTransaction(stripeTransactionMetaData).enqueue(new RewardRedeemCallback(this));
    }

    /**
     * If the intent carries no "rewardId" extra, the fallback 184 is used.
     */
    void readRewardIdFromIntent() {
        // Read the reward ID.
        rewardId = getIntent().getLongExtra("rewardId", 184);
    }

    /**
     * Must run after setContentView, since it looks up the layout's views. It sets up the toolbar,
     * wires the full-price and address listeners, reads the reward ID, loads the reward and starts
     * the cart request. The reward ID must be read before the Realm lookup, and the lookup must
     * find the reward, because its fields are used directly.
     */
    void initViews() {
        // Set up the toolbar for this screen.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Order Confirmation");
        IconicsDrawable closeDrawable = new IconicsDrawable(this, CommunityMaterial.Icon.cmd_close);
        closeDrawable.sizeDp(24);
        closeDrawable.colorRes(R.color.theme_accent_colour);
        toolbar.setNavigationIcon(closeDrawable);

        // Layouts, and Views
        locationPinImageView = (ImageView) findViewById(R.id.locationPinIconImageView);
        partnerLogoImageView = (ImageView) findViewById(R.id.rewardPartnerLogoImageView);
        tintIcon(locationPinImageView, R.color.theme_accent_colour);
        addressTextView = (TextView) findViewById(R.id.addressTextView);
        partnerNameTextView = (TextView) findViewById(R.id.rewardPartnerNameTextView);
        shortDescriptionTextView = (TextView) findViewById(R.id.rewardShortDescriptionTextView);
        totalToPayTextView = (TextView) findViewById(R.id.totalToPayTextView);
        payWithEmButton = (Button) findViewById(R.id.btnPayWithEM);
        payFullPriceButton = (Button) findViewById(R.id.btnPayFullPrice);
        cartItemsLayout = (LinearLayout) findViewById(R.id.linearLayoutCartItems);
        cartInfoLayout = (LinearLayout) findViewById(R.id.linearLayoutCartInfoItems);

//        Set the click listener on the pay full price button.
        payFullPriceButton.setOnClickListener(new PayFullPriceClickListener(this));

        // Now read the reward ID of the reward...
        readRewardIdFromIntent();

        // Show the no-address message.
        addressTextView.setText(noAddressMessage);

        // Set the click listener on the address text view.
        addressTextView.setOnClickListener(new ChooseAddressClickListener(this));


        // Load the reward information.
        reward = EarthmilesApi.getReward(getRealm(), rewardId);
        // Set screen properties.
        EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
        // Screen-level event properties carry only the reward ID.
        propertiesBuilder.addProperty("reward_id", String.valueOf(reward.getId()));
        setEventProperties(propertiesBuilder);
        partnerNameTextView.setText(reward.getRewardPartner().getName());
        shortDescriptionTextView.setText(reward.getShortDescription());
        ImageLoader.getInstance().displayImage(reward.getImage320x280(), partnerLogoImageView);

        // The cart request starts only after the reward fields are filled; its response arrives
        // asynchronously.
        loadCart();
    }

    /**
     * Loads the user's cart for this reward, at full price when fullPrice is set, in place of the
     * rows shown so far.
     */
    void loadCart() {
        // Both layouts are emptied first, so a repeated call replaces the rows instead of adding
        // to them.
        cartItemsLayout.removeAllViews();
        cartInfoLayout.removeAllViews();
        // Let's show the loading progress / dialog.
        showProgressIndicator();
        // Retrieve the user's cart for this reward.
        String urlToRetrieveCart = "store/get_user_cart/?id=" + rewardId;
        // Example: reward ID 42 gives store/get_user_cart/?id=42, or
        // store/get_user_cart/?id=42&full_price=1 when fullPrice is true.
        if (fullPrice) {
            // Request the full price.
            urlToRetrieveCart += "&full_price=1";
        }
        // CartLoadCallback receives the response; this method only starts the request.
        EMRESTClientManager.getApiService().getCartPage(urlToRetrieveCart).enqueue(new CartLoadCallback(this));
    }

    /**
     * Ignored while an order is being submitted. While the placeholder text is showing, the click
     * opens address selection; otherwise it opens the card picker, so a card can be picked only
     * after an address has replaced the placeholder.
     */
    void onAddressClick() {
        if (!ready) {
            return;
        } else if (addressTextView != null && addressTextView.getText().toString().equalsIgnoreCase(noAddressMessage)) {
            // Open showing ALL Addresses so that user can select one.
            openAddressSelection();
        } else {
            // Open the card selection screen.
            Intent mIntent = new Intent(OrderConfirmationActivity.this, ActivityMyCards.class);
            // Request code 3465 routes the card result to the payment branch of onActivityResult.
            startActivityForResult(mIntent, 3465);
        }
    }

    void openAddressSelection() {
        // Open address selection if the user does not have an address set currently, or he / she wants to set up a new address.
        Intent mIntent = new Intent(OrderConfirmationActivity.this, ActivityAddressSelection.class);
        // Request code 3434 routes the result to the address branch of onActivityResult.
        startActivityForResult(mIntent, 3434);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

//        Address selection result.
        if (requestCode == 3434) {
            // A cancelled selection leaves the previous address and ID in place. On RESULT_OK the
            // data intent must be present and carry an "address" string.
            if (resultCode == Activity.RESULT_OK) {
                address = data.getStringExtra("address");
                addressId = data.getLongExtra("address_id", -1);
//                Show on screen.
                addressTextView.setText(address.trim());
            }
        }
        // Payment result.
        else if (requestCode == 3465) {
            // A card result builds the payment confirmation dialog from cart and address, so both
            // must be set. onAddressClick opens the card picker only after an address result has
            // set address, but cart depends on the cart request having completed.
            if (resultCode == Activity.RESULT_OK) {
                // Report the card selection.
                String eventName = EMAnalyticsManager.clickedPayWithCard;
                EventPropertiesBuilder propertiesBuilder = new EventPropertiesBuilder();
                propertiesBuilder.addProperty("reward_id", String.valueOf(reward.getId()));
                propertiesBuilder.addProperty("address", address.trim());
                EMAnalyticsManager.trackEvent(eventName, propertiesBuilder);

                cardId = data.getStringExtra("cardId");
                cardLast4 = data.getStringExtra("cardLast4");
                // getColor returns a packed ARGB int, which is written into the font tag as that
                // decimal number.
                int colorId = ContextCompat.getColor(OrderConfirmationActivity.this, R.color.theme_colour);
                // Example: last four digits 4242 produce a message ending in **** **** **** 4242
                // inside the font tag.
                String paymentMessage = "Go ahead with payment with card: <br/><br/><font color='" + colorId + "'>**** **** **** " + cardLast4 + "</font>";

                // Setting all the labels for the payment dialog.
                String positiveButtonLabelWithFullPrice = "";
                String positiveButtonLabelWithEarthmiles = cart.getPayWithEmBtnText();

                if (fullPrice) {
                    positiveButtonLabelWithFullPrice = cart.getPayWithoutEmBtnText();
                }

                AestheticAlertDialog dialog = new AestheticAlertDialog(OrderConfirmationActivity.this);
                dialog.setTitle("Payment");
                dialog.setMessageSpanned(Html.fromHtml(paymentMessage));
                dialog.setNegativeButtonVisible(true);
                dialog.setPositiveText(fullPrice ? positiveButtonLabelWithFullPrice : positiveButtonLabelWithEarthmiles);
                dialog.setButtonCallback(new PaymentConfirmCallback(OrderConfirmationActivity.this));
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views.
        setContentView(R.layout.activity_order_confirmation);
        initViews();

//        Finally, check if we have an address or not... If not, ask the user for one.
        if (addressTextView != null) {
            // initViews has just set the placeholder text, so on creation this check passes and
            // address selection opens at once.
            if (addressTextView.getText().toString().equalsIgnoreCase(noAddressMessage)) {
                // Open address selection.
                openAddressSelection();
            }
        }
    }

    /**
     * Updates the Pay With EM button depending on whether paying with earthmiles is allowed.
     *
     * @param permissionModel This is the Pay With EM Permission model.
     */
    void updatePayWithEmButton(PayWithEmPermissionModel permissionModel) {
        // When allowed, the normal pay listener is set. Otherwise the button stays clickable but
        // gets a disabled-looking background and a listener that receives the permission model.
        if (permissionModel.isAllowed()) {
            payWithEmButton.setOnClickListener(new PayWithEmButtonClickListener(this));
        } else {
            payWithEmButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_rounded_corner_disabled, null));
            payWithEmButton.setOnClickListener(new PayWithEmDisabledClickListener(this, permissionModel));
        }
    }

    /**
     * Inflates one cart row with cartItemsLayout as parent for layout params but without attaching
     * it, so the caller adds the view. Example: quantity 2 shows as "2x".
     */
    View createCartItemView(CartItem cartItem) {
        View view = getLayoutInflater().inflate(R.layout.order_confirmation_array_adapter_item, cartItemsLayout, false);
        TextView quantity = (TextView) view.findViewById(R.id.quantityTextView);
        TextView name = (TextView) view.findViewById(R.id.productNameTextView);
        TextView price = (TextView) view.findViewById(R.id.productPriceTextView);
        quantity.setText(cartItem.getQuantity() + "x");
        name.setText(cartItem.getCompleteProductName());
        price.setText(cartItem.getCompletePriceText());
        return view;
    }

    /**
     * Inflates one key/value info row the same way as a cart row; when isEm is true it also makes
     * the earthmiles icon visible.
     */
    View createCartInfoView(String key, String value, boolean isEm) {
        View view = getLayoutInflater().inflate(R.layout.order_confirmation_cart_info_item, cartInfoLayout, false);
        TextView title = (TextView) view.findViewById(R.id.infoTitleTextView);
        TextView detail = (TextView) view.findViewById(R.id.valueTextView);
        title.setText(key);
        detail.setText(value);
        if (isEm) {
            view.findViewById(R.id.earthmilesImageView).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * SRC_ATOP keeps the icon's shape and paints it in the colour resolved from the resource.
     */
    void tintIcon(ImageView icon, int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }
}
