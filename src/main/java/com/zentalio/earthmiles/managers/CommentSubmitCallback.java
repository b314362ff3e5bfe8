/*
 * Handles the result of posting a help comment. A successful response shows a confirmation toast
 * and tracks a helpTicketRaised event with the comment. An unsuccessful status or a transport
 * failure shows the shared network error toast instead. It reaches the activity through
 * owner.owner, which is the BaseActivity held by the CommentDialogCallback that created it.
 */
package com.zentalio.earthmiles.managers;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Response;

class CommentSubmitCallback implements App.RequestCallback {

    final CommentDialogCallback owner;
    final String comment;

    CommentSubmitCallback(CommentDialogCallback owner, String comment) {
        this.owner = owner;
        this.comment = comment;
    }

    /**
     * The toast and the analytics event fire when the server accepted the ticket. Any other
     * status shows the network error toast.
     */
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The early return keeps a rejected request from showing the success toast or logging the
        // analytics event.
        if (!response.isSuccessful()) {
            NetworkErrorToast.showNetworkError(owner.owner);
            return;
        }
        AestheticToast toast = AestheticToast.make(owner.owner.getApplicationContext(), "Message sent. We will get in touch shortly!", Toast.LENGTH_LONG);
        toast.setIcon(R.drawable.aesthetic_toast_check);
        toast.show();
        String event = EMAnalyticsManager.helpTicketRaised;
        EventPropertiesBuilder properties = new EventPropertiesBuilder();
        // The comment tracked is the one that was sent.
        properties.addProperty("comment", comment);
        EMAnalyticsManager.trackEvent(event, properties);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // A transport failure, such as no connection, shows the same toast as a rejected status,
        // so the user sees one message for both.
        NetworkErrorToast.showNetworkError(owner.owner);
    }
}
