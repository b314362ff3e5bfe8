/*
 * Keeps the owner activity's submitButton enabled only while the watched text has at least one
 * non-whitespace character, checking on each text change.
 */
package com.zentalio.earthmiles.managers;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonEnableWatcher implements TextWatcher {

    final BaseActivity owner;

    ButtonEnableWatcher(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first means text of only spaces, such as "   ", gives length 0 and disables the
        // button, as empty text does.
        this.owner.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
