/*
 * Handles the server reply to an email change, and every outcome first hides the progress
 * indicator. On success it updates the shown email, shows a toast, saves the profile without
 * finishing the screen and closes the dialog. A refused change keeps the dialog open with the
 * server's error in red. A network failure only shows the generic network toast and leaves the
 * dialog open for another try.
 */
package com.zentalio.earthmiles.profile.activities;

import android.text.Html;
import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.ErrorModel;
import com.zentalio.earthmiles.utils.AestheticToast;

class EmailUpdateCallback implements retrofit2.Callback<Void> {

    final EmailInputCallback outerListener;
    final String email;

    EmailUpdateCallback(EmailInputCallback emailInputCallback, String email) {
        this.outerListener = emailInputCallback;
        this.email = email;
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        outerListener.outerListener.activity.hideProgressIndicator();
        if (response.isSuccessful()) {
            outerListener.outerListener.activity.emailTextView.setText(email);
            AestheticToast.make(outerListener.outerListener.activity, "Your email has been updated to " + email, Toast.LENGTH_LONG).show();
            outerListener.outerListener.activity.saveProfile(false);
            // The dialog closes only after the profile save has been started.
            outerListener.dialog.dismiss();
        } else {
            ErrorModel errorModel = EMRESTClientManager.parseError(response.errorBody());
            String colorStub = "<font color='" + outerListener.outerListener.activity.getResources().getColor(R.color.nicer_em_red) + "'>";
            String whatHappened = colorStub + errorModel.getError() + "</font>";
            outerListener.dialog.setMessageSpanned(Html.fromHtml(whatHappened));
            // The message line, hidden when the dialog opened, is filled and shown here, and the
            // input keeps its text for a retry.
            outerListener.dialog.setMessageVisible(true);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
        outerListener.outerListener.activity.hideProgressIndicator();
        NetworkErrorToast.showNetworkError(outerListener.outerListener.activity);
    }
}
