/*
 * Sign-in form fragment that ActivityLanding can swap in as its chooserFragment. onCreateView
 * inflates the layout and keeps the email and password fields. It then hands this fragment to the
 * login and forgot-password listeners, which read the fields and start screens through it.
 */
package com.zentalio.earthmiles.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseFragment;

/**
 * The landing's sign-in form: email and password, and a link to reset the password.
 */
public class LoginFragment extends BaseFragment {

    /**
     * Set only in onCreateView and read by LoginClickListener when the login button is clicked.
     */
    EditText emailField;
    EditText passwordField;

    @Override
    public String getScreenName() {
        return "Sign In";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.login_fragment, container, false);
        emailField = (EditText) rootView.findViewById(R.id.editTextEmail);
        passwordField = (EditText) rootView.findViewById(R.id.editTextPassword);
        // The listener holds the fragment, not the field values, so it reads whatever is typed at
        // the time of the click.
        rootView.findViewById(R.id.buttonLogin).setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.textViewForgotPassword).setOnClickListener(new ForgotPasswordLinkListener(this));
        return rootView;
    }
}
