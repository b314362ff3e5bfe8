package app.signup;

import android.view.View;

import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;

/**
 * When the name field loses focus, asks the server for the gender the typed name suggests.
 */
class NameFocusListener implements View.OnFocusChangeListener {
    final SignUpFragment fragment;

    NameFocusListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String name = fragment.fullNameField.getText().toString().trim();
        if (!hasFocus && !name.isEmpty()) {
            EMRESTClientManager.getApiService().getGenderByName(name).enqueue(new GenderCallback(fragment));
        }
    }
}
