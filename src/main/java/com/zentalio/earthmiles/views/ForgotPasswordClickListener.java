/*
 * Submit handler of the forgot-password screen. It logs the typed email to analytics and checks
 * that the email is present and passes EmailValidator. It then shows the progress indicator and
 * enqueues the reset request. PasswordResetCallback handles the reply, holding the same email.
 */
package com.zentalio.earthmiles.views;

import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.utils.EmailValidator;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;
    ForgotPasswordClickListener(ForgotPasswordActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        String email = activity.emailField.getText().toString();
        // stats
        String eventName = EMAnalyticsManager.clickedSubmitForgotPassword;
        // The event is tracked before validation, so empty and invalid entries are counted too.
        EventPropertiesBuilder builder = new EventPropertiesBuilder();
        builder.addProperty("email", email);
        EMAnalyticsManager.trackEvent(eventName, builder);

        if(email.isEmpty()) {
            ActivityLanding.showMessageDialog(activity, "Hmm...", "You must provide an email address");
        } else {
            EmailValidator emailValidator = new EmailValidator();
            if (emailValidator.isValid(email)) {
                // The indicator stays up until PasswordResetCallback hides it on a response or a
                // failure.
                activity.showProgressIndicator();
                EMRESTClientManager.getApiService()
                        .requestPasswordReset(email).enqueue(new PasswordResetCallback(this, email));
            } else {
                ActivityLanding.showMessageDialog(activity,
                        "Hmm...", "You must provide a valid email address");
            }
        }
    }
}
