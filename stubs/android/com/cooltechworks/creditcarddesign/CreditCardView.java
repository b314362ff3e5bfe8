// Stand-in for cooltechworks' com.cooltechworks.creditcarddesign.CreditCardView (not served): a plain
// card showing its number, holder name and expiry.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CreditCardView extends LinearLayout {

    private final TextView numberView;
    private final TextView holderView;
    private final TextView expiryView;

    /** An empty card. */
    public CreditCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(32, 32, 32, 32);
        setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        numberView = addLine(context, 20);
        holderView = addLine(context, 14);
        expiryView = addLine(context, 14);
    }

    private TextView addLine(Context context, int textSize) {
        TextView line = new TextView(context);
        line.setTextColor(Color.WHITE);
        line.setTextSize(textSize);
        addView(line);
        return line;
    }

    /** Shows the card number. */
    public void setCardNumber(String cardNumber) {
        numberView.setText(cardNumber);
    }

    /** Shows the holder's name. */
    public void setCardHolderName(String cardHolderName) {
        holderView.setText(cardHolderName);
    }

    /** Shows the expiry (MM/YY). */
    public void setCardExpiry(String cardExpiry) {
        expiryView.setText(cardExpiry);
    }
}
