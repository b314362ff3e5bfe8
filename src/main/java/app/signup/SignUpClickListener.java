/*
 * Handles the sign-up button: copies the trimmed name and email and the raw password into
 * SignUpFragment, checks them in order, and on success starts an email check that
 * SignUpEmailCheckListener answers.
 */
package app.signup;

import android.view.View;

import com.zentalio.earthmiles.utils.EmailValidator;
import com.zentalio.earthmiles.views.ActivityLanding;

/**
 * The sign-up button: keeps the typed name, email and password in the form, checks them, then
 * asks the server whether the email is free.
 */
class SignUpClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SignUpClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The values are stored on the fragment before any check, so they stay set even when a
        // dialog is shown.
        fragment.fullName = fragment.fullNameField.getText().toString().trim();
        fragment.email = fragment.emailField.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count as part of it.
        fragment.password = fragment.passwordField.getText().toString();

        // An email of only spaces trims to empty and fails here, before the validator runs.
        if (fragment.fullName.isEmpty() || fragment.email.isEmpty() || fragment.password.isEmpty()) {
            ActivityLanding.showMessageDialog(fragment.getActivity(), "Hmm...",
                    "You must provide your name, email and password");
        } else if (!new EmailValidator().isValid(fragment.email)) {
            ActivityLanding.showMessageDialog(fragment.getActivity(), "Hmm...",
                    "You must provide a valid email address");
        } else {
            fragment.setSignupType(SignUpFragment.TYPE_EMAIL);
            fragment.submitEmailCheck(fragment.email, new SignUpEmailCheckListener(fragment));
        }
    }
}
