/*
 * Logs an analytics event, then opens the API's account deletion page in an in-app web view with
 * the toolbar shown and a fixed title.
 */
package com.zentalio.earthmiles.profile.activities;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.BaseWebView;

class DeleteAccountClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    DeleteAccountClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedDeleteAccount, null);

        Intent intent = new Intent(activity, BaseWebView.class);
        // The link is the API base URL plus the deletion path, with the stored auth token added as
        // the token query parameter.
        intent.putExtra("link", App.apiBaseUrl + "accounts/delete-my-account/?token=" + EarthmilesApi.getStoredAuthToken());
        intent.putExtra("showToolbar", true);
        intent.putExtra("title", "Account Deletion");
        activity.startActivity(intent);
    }
}
