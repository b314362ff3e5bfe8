/*
 * Handles the reply to the password reset request from ForgotPasswordClickListener, holding the
 * submitted email. A successful response shows a one-button dialog naming the email in the theme
 * colour and tracks the submission. An unsuccessful response shows a toast saying no account has
 * that email. A call that fails outright shows the network error.
 */
package com.zentalio.earthmiles.views;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PasswordResetCallback implements Callback<Void> {
    final ForgotPasswordClickListener parent;
    final String email;
    PasswordResetCallback(ForgotPasswordClickListener parent, String email) {
        this.parent = parent;
        this.email = email;
    }

    @Override
    public void onResponse(Call<Void> call,
                  Response<Void> response) {
        // The indicator is hidden before branching, so neither reply leaves
        // ForgotPasswordClickListener's indicator on screen.
        parent.activity.hideProgressIndicator();
        // On success the keyboard is put away first, then the confirmation dialog is shown, then
        // the event is tracked.
        if (response.isSuccessful()) {
            parent.activity.hideSoftKeyboard();
            // ContextCompat.getColor returns a packed ARGB int, which is concatenated in decimal
            // form into the font color attribute; for example, opaque black would appear as
            // -16777216.
            String msg = "An email containing instructions to reset your password has been sent to:<br/><br/><font color='" + ContextCompat.getColor(parent.activity, R.color.theme_colour) + "'>" + email + "</font>";
            AestheticAlertDialog dialog = new AestheticAlertDialog(parent.activity);
            dialog.setTitle("An email has been sent!");
            dialog.setMessageSpanned(Html.fromHtml(msg));
            // Only "Okay" is visible; ForgotPasswordDialogListener closes the screen on it.
            dialog.setNegativeButtonVisible(false);
            dialog.setPositiveText("Okay");
            dialog.setButtonCallback(new ForgotPasswordDialogListener(this));
            dialog.show();

            String eventName = EMAnalyticsManager.forgotPasswordSubmitted;
            EventPropertiesBuilder builder = new EventPropertiesBuilder();
            builder.addProperty("email", email);
            EMAnalyticsManager.trackEvent(eventName, builder);

        } else {
            // email not associated with an existing account
            AestheticToast toast = AestheticToast.make(parent.activity,
                    "This email does not exist for any account on our database.",
                    Toast.LENGTH_SHORT);
            toast.setIcon(R.drawable.aesthetic_toast_delete);
            toast.show();
        }
    }

    @Override
    public void onFailure(Call<Void> call,
                  Throwable t) {
        // The failure path hides it too, so the indicator is removed on every outcome of the
        // request.
        parent.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(parent.activity);
    }
}
