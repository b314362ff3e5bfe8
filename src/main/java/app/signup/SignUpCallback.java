/*
 * Receives the result of the email availability request queued by SignUpFragment.submitEmailCheck.
 * Any HTTP response hides the progress indicator and then splits on isSuccessful. A 2xx response
 * calls listener.onSuccess and records the unique-email event, and any other code calls onFailure
 * and records the email-exists event, both with the full name and the email. A transport failure
 * only hides progress and shows a network error, and the listener hears neither result.
 */
package app.signup;

import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.views.ActivityLanding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignUpCallback implements Callback<Void> {
    final SignUpFragment fragment;
    final ActivityLanding activity;
    final SignUpFragment.SignUpListener listener;
    final String email;

    SignUpCallback(SignUpFragment fragment, ActivityLanding activity,
                   SignUpFragment.SignUpListener listener, String email) {
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
        this.email = email;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The activity was captured when the request was queued and is null if the fragment had no
        // activity then, so each use is guarded.
        BaseActivity host = this.activity;
        if (host != null) {
            host.hideProgressIndicator();
        }

        // Only when response.isSuccessful() is true does onSuccess fire and the unique-email event
        // get tracked.
        if (response.isSuccessful()) {
            this.listener.onSuccess();
            final String emailUnique = EMAnalyticsManager.signupEmailUnique;
            final EventPropertiesBuilder properties = new EventPropertiesBuilder();
            // fragment.fullName is read when the response arrives, not when the request was sent.
            properties.addProperty("full_name", fragment.fullName);
            properties.addProperty("email", email);
            EMAnalyticsManager.trackEvent(emailUnique, properties);

        } else {
            // Every non-2xx status, a 500 server error as well as a taken address, lands here and
            // is tracked as an existing email.
            this.listener.onFailure();
            final String emailExists = EMAnalyticsManager.signupEmailExists;
            final EventPropertiesBuilder properties = new EventPropertiesBuilder();
            properties.addProperty("full_name", fragment.fullName);
            properties.addProperty("email", email);
            EMAnalyticsManager.trackEvent(emailExists, properties);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // No answer about the email: the user is told of the network error and can try again.
        BaseActivity host = this.activity;
        if (host != null) {
            host.hideProgressIndicator();
            NetworkErrorToast.showNetworkError(host);
        }
    }
}
