// Stand-in for lamudi's com.lamudi.phonefield.PhoneInputLayout (not served): a phone number field; a
// number is valid when it holds 7 to 15 digits, with an optional leading "+", once spaces, dashes,
// dots and brackets are dropped.
package com.lamudi.phonefield;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PhoneInputLayout extends LinearLayout {

    private final EditText editText;

    /** A field built in code. */
    public PhoneInputLayout(Context context) {
        this(context, null);
    }

    /** A field inflated from a layout. */
    public PhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text field. */
    public EditText getEditText() {
        return editText;
    }

    /** Sets the hint from a string resource. */
    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * Whether the entered number is a valid phone number.
     */
    public boolean isValid() {
        return getPhoneNumber().matches("\\+?[0-9]{7,15}");
    }

    /**
     * The entered number without spaces, dashes, dots or brackets.
     */
    public String getPhoneNumber() {
        return editText.getText().toString().replaceAll("[\\s\\-.()]", "");
    }
}
