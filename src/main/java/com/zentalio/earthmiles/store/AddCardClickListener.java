package com.zentalio.earthmiles.store;

import android.view.View;
import android.widget.EditText;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.store.models.StripeCard;

/**
 * Adds the card typed on ActivityMyCards: the publishable key is fetched first, and
 * StripeKeyCallback turns the card into a token for the server.
 */
class AddCardClickListener implements View.OnClickListener {

    final ActivityMyCards activity;

    AddCardClickListener(ActivityMyCards activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.showProgressIndicator();
        StripeCard card = new StripeCard(activity.cardNumberInput.getText().toString(),
                readNumber(activity.cardExpMonthInput), readNumber(activity.cardExpYearInput),
                activity.cardCvcInput.getText().toString());
        EMRESTClientManager.getApiService().getStripePublishableKey().enqueue(new StripeKeyCallback(activity, card));
    }

    /**
     * The number typed in a digits-only field, or null when it is empty.
     */
    static Integer readNumber(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? null : Integer.valueOf(text);
    }
}
