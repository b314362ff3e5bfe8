/*
 * Handles the reply to the friend request sent by AddFriendConfirmListener, reaching
 * ActivityPersonInfo through it. An unsuccessful HTTP status shows a retry toast with a delete
 * icon. A call that fails outright shows the shared network error.
 */
package com.zentalio.earthmiles.views;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.FriendAPIReponse;
import com.zentalio.earthmiles.utils.AestheticToast;

class FriendInviteCallback implements retrofit2.Callback<FriendAPIReponse> {
    final AddFriendConfirmListener parent;
    FriendInviteCallback(AddFriendConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(retrofit2.Call<FriendAPIReponse> call,
                  retrofit2.Response<FriendAPIReponse> response) {
        // On a successful response: flag the person, resync it, then confirm with a
        // check-icon toast.
        if (response.isSuccessful()) {
            // executeTransaction runs the Realm write synchronously, so the flag is set before the
            // person is fetched again.
            parent.activity.getRealm().executeTransaction(new AlreadyRequestedTransaction(this));
            EarthmilesApi.fetchPerson(parent.activity.getRealm(), parent.activity.person.getId(), null);
            AestheticToast toast = AestheticToast.make(parent.activity, "Invitation sent successfully", Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_check);
            toast.show();
        } else {
            // A non-2xx reply leaves the person's flag untouched.
            AestheticToast toast = AestheticToast.make(parent.activity,
                    "Something went wrong! Please try again later.",
                    Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_delete);
            toast.show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FriendAPIReponse> call,
                  Throwable t) {
        NetworkErrorToast.showNetworkError(parent.activity);
    }
}
