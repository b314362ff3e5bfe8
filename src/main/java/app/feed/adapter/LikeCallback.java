/*
 * Receives the result of the like request sent by LikeClickListener and keeps the action it sent.
 * On an HTTP success, it applies that action to Realm through LikeTransaction. On a non-success
 * status it shows a generic toast, and on a transport failure it shows the network error.
 */
package app.feed.adapter;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.feeds.models.FeedLikeResponse;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Response;

class LikeCallback implements retrofit2.Callback<FeedLikeResponse> {
  final LikeClickListener listener;
  final String action;

  LikeCallback(LikeClickListener listener, String action) {
    this.listener = listener;
    this.action = action;
  }

  @Override
  public void onResponse(retrofit2.Call<FeedLikeResponse> call, Response<FeedLikeResponse> response) {
    // Realm is updated only when response.isSuccessful() is true. The like state and count change after the
    // request returns, not on tap.
    if (response.isSuccessful()) {
      // executeTransaction runs synchronously and commits on return; the auto-updating FeedAdapter
      // then rebinds the changed row.
      listener.adapter.activity.getRealm().executeTransaction(new LikeTransaction(this));
    } else {
      AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!",
          Toast.LENGTH_LONG).show();
    }
  }

  @Override public void onFailure(retrofit2.Call<FeedLikeResponse> call, Throwable t) {
    NetworkErrorToast.showNetworkError(listener.adapter.activity);
  }
}
