/*
 * Handles the reply to the accept-friend-request call made from a notification tap. A successful
 * response shows a confirmation toast and resyncs notifications from the first page. An error
 * status or a failed call shows the shared network error toast.
 */
package app.notifications.adapter;

import android.widget.Toast;

import app.notifications.fragment.NotificationFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.pojosforwebservice.FriendAPIReponse;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FriendAddCallback implements Callback<FriendAPIReponse> {
    /**
     * Reaches the host activity through the click listener's adapter, for the toasts and the
     * realm.
     */
    private final NotificationClickListener listener;

    FriendAddCallback(NotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<FriendAPIReponse> call, Response<FriendAPIReponse> response) {
        // Retrofit counts only 2xx status codes as successful; any other status reaches the error
        // toast below.
        if (response.isSuccessful()) {
            AestheticToast friendAdded =
                    AestheticToast.make(listener.adapter.activity, "Friend added. Check out the Friends page to see you friend", Toast.LENGTH_LONG);
            friendAdded.setIcon(R.drawable.aesthetic_toast_check);
            friendAdded.show();

            // Passing notificationsUrl with refresh true restarts from the first page, so paging
            // restarts there too. The null response means no completion callback.
            NotificationFragment.currentUrl = NotificationFragment.notificationsUrl;
            EarthmilesApi.syncNotifications(listener.adapter.activity.getRealm(),
                    NotificationFragment.notificationsUrl, true, null);
        } else {
            NetworkErrorToast.showNetworkError(listener.adapter.activity);
        }
    }

    @Override
    public void onFailure(Call<FriendAPIReponse> call, Throwable t) {
        // Called when no response arrived at all, such as on a network or conversion failure.
        NetworkErrorToast.showNetworkError(listener.adapter.activity);
    }
}
