/*
 * Handles the help-article list request for the help centre. Every outcome hides the progress
 * indicator. A successful response hands its results to the article adapter, an error response
 * shows a generic toast and a failed call shows a network error.
 */
package com.zentalio.earthmiles.views;

import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.HelpArticle;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HelpArticlesCallback implements Callback<GenericListResponse<HelpArticle>> {
    final ActivityHelpCentre activity;

    HelpArticlesCallback(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GenericListResponse<HelpArticle>> call, Response<GenericListResponse<HelpArticle>> response) {
        // When isSuccessful() is true, loading is hidden before the adapter gets the new results.
        if (response.isSuccessful()) {
            // Hide loading indicators
            activity.hideProgressIndicator();
            activity.articleAdapter.setArticles(response.body().getResults());
        } else {
            // The indicator is hidden on this branch too, so it does not stay visible after a
            // server error.
            activity.hideProgressIndicator();
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse<HelpArticle>> call, Throwable error) {
        // Hide loading indicators
        activity.hideProgressIndicator();
        // The network error toast uses the activity as its context, while the error-response toast
        // uses the application instance.
        NetworkErrorToast.showNetworkError(activity);
    }
}
