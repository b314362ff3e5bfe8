/*
 * Click listener for the sign-in form's reset-password link. It records an analytics event with no
 * properties, then starts ForgotPasswordActivity.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

/**
 * The sign-in form's "Forgot password?" link: opens ForgotPasswordActivity.
 */
class ForgotPasswordLinkListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordLinkListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedForgotPassword, null);
        // The intent is built from the fragment's activity but started through the fragment
        // itself.
        fragment.startActivity(new Intent(fragment.getActivity(), ForgotPasswordActivity.class));
    }
}
