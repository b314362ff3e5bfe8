/*
 * Turns a tap on a rendered card into the result of the cards screen. The card's id and last four
 * digits go back to the caller under the keys cardId and cardLast4, and the screen closes.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentalio.earthmiles.store.models.CustomStripeCard;

class CardClickListener implements View.OnClickListener {

    final CardsCallback holder;
    final CustomStripeCard card;

    CardClickListener(CardsCallback holder, CustomStripeCard card) {
        this.holder = holder;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("cardId", card.getId());
        bundle.putString("cardLast4", card.getLast4());

        Intent intent = new Intent();
        intent.putExtras(bundle);

        holder.activity.setResult(Activity.RESULT_OK, intent);
        holder.activity.finish();
    }
}
