package com.zentalio.earthmiles.store;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

/**
 * Lists the user's saved cards and takes a new one. Tapping a card returns "cardId" and
 * "cardLast4" to the caller with RESULT_OK.
 */
public class ActivityMyCards extends BaseActivity {

    LinearLayout cardsContainer;
    EditText cardNumberInput;
    EditText cardExpMonthInput;
    EditText cardExpYearInput;
    EditText cardCvcInput;

    @Override
    public String getScreenName() {
        return "My Cards";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cards);
        setTitle("Pay with card");

        cardsContainer = (LinearLayout) findViewById(R.id.cardsContainer);
        cardNumberInput = (EditText) findViewById(R.id.cardNumberInput);
        cardExpMonthInput = (EditText) findViewById(R.id.cardExpMonthInput);
        cardExpYearInput = (EditText) findViewById(R.id.cardExpYearInput);
        cardCvcInput = (EditText) findViewById(R.id.cardCvcInput);

        findViewById(R.id.addCardButton).setOnClickListener(new AddCardClickListener(this));
        findViewById(R.id.paypalButton).setOnClickListener(new PaypalButtonClickListener(this));

        loadCards();
    }

    /**
     * Fetches the saved cards; CardsCallback adds one card view each to cardsContainer.
     */
    void loadCards() {
        showProgressIndicator();
        EMRESTClientManager.getApiService().getStripeCards().enqueue(new CardsCallback(this));
    }

    /**
     * Adds an empty-state line to the card list: the title and message given, or the defaults
     * when they are null, with an optional icon above and an optional tap listener.
     */
    static void showEmptyState(ActivityMyCards activity, String title, String message, Drawable icon,
                               View.OnClickListener listener) {
        TextView emptyView = new TextView(activity);
        emptyView.setText((title != null ? title : "No saved cards") + "\n"
                + (message != null ? message : "Add a card below to pay for your order."));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        emptyView.setOnClickListener(listener);
        activity.cardsContainer.addView(emptyView);
    }
}
