package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A choice between "Male" and "Female", read as "male" or "female" as the server takes it.
 */
public class GenderSelector extends RadioGroup {

    private final RadioButton maleButton;

    private final RadioButton femaleButton;

    public GenderSelector(Context context) {
        this(context, null);
    }

    public GenderSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        maleButton = new RadioButton(context);
        maleButton.setText("Male");
        addView(maleButton);
        femaleButton = new RadioButton(context);
        femaleButton.setText("Female");
        addView(femaleButton);
    }

    /**
     * Checks the button named by the gender, in any case; other values leave the choice as it is.
     */
    public void setSelectedGender(String gender) {
        if ("male".equalsIgnoreCase(gender)) {
            maleButton.setChecked(true);
        } else if ("female".equalsIgnoreCase(gender)) {
            femaleButton.setChecked(true);
        }
    }

    /**
     * "male" or "female", or null while nothing is chosen.
     */
    public String getSelectedGenderAsString() {
        if (maleButton.isChecked()) {
            return "male";
        }
        return femaleButton.isChecked() ? "female" : null;
    }
}
