/*
 * Handles the reply to the unfriend call from RemoveFriendConfirmListener. A successful response
 * shows a check toast, calls EarthmilesApi.savePerson with the activity's Realm and closes the
 * person screen. An unsuccessful response and a call that fails outright both show the network
 * error and leave the screen open.
 */
package com.zentalio.earthmiles.views;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.FriendAPIReponse;
import com.zentalio.earthmiles.utils.AestheticToast;

class RemoveFriendCallback implements retrofit2.Callback<FriendAPIReponse> {
    final RemoveFriendConfirmListener parent;
    RemoveFriendCallback(RemoveFriendConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(retrofit2.Call<FriendAPIReponse> call,
                  retrofit2.Response<FriendAPIReponse> response) {
        if (response.isSuccessful()) {
            AestheticToast toast = AestheticToast.make(parent.activity, "Friend removed!", Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_check);
            toast.show();
            // The save runs before finish, while the activity whose Realm it uses is still open.
            EarthmilesApi.savePerson(parent.activity.getRealm(), null);
            parent.activity.finish();
        } else {
            // An unsuccessful response shows the same network error as a failed call.
            NetworkErrorToast.showNetworkError(parent.activity);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FriendAPIReponse> call,
                  Throwable t) {
        NetworkErrorToast.showNetworkError(parent.activity);
    }
}
