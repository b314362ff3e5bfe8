package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.networking.NetworkErrorToast;
import com.zentalio.earthmiles.models.listpojosforwebservice.GenericListResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.HelpArticle;
import com.zentalio.earthmiles.utils.AestheticToast;

class HelpArticlesCallback implements h.d_2<GenericListResponse<HelpArticle>> {
    final ActivityHelpCentre activity;

    HelpArticlesCallback(ActivityHelpCentre activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.b_2<GenericListResponse<HelpArticle>> call, h.u<GenericListResponse<HelpArticle>> response) {
        // When d() is true, loading is hidden before the adapter gets the new results.
        if (response.d()) {
            // Hide loading indicators
            activity.hideLoading();
            activity.articleAdapter.setArticles(response.a().getResults());
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", 1).show();
        }
    }

    @Override
    public void a(h.b_2<GenericListResponse<HelpArticle>> call, Throwable error) {
        // Hide loading indicators
        activity.hideLoading();
        // This toast uses the activity as context, while the other branch uses the App instance.
        NetworkErrorToast.showNetworkError(activity);
    }
}
