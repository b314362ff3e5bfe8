/*
 * Handles the reply to the app version check. It compares the installed version code with the
 * version the server reports, then either shows an update dialog or tells the main activity the
 * app is up to date. A non-successful response shows a generic error toast, and a failed call is
 * ignored.
 */
package com.zentalio.earthmiles.views;

import android.content.pm.PackageInfo;
import android.text.Html;
import android.widget.Toast;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.models.pojosforwebservice.AndroidVersionUpdate;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.AestheticToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AndroidVersionUpdateCallback implements Callback<AndroidVersionUpdate> {
    final ActivityMain activity;

    AndroidVersionUpdateCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AndroidVersionUpdate> call, Response<AndroidVersionUpdate> response) {
        if (response.isSuccessful()) {
            AndroidVersionUpdate version = response.body();
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // Only a strictly lower installed code prompts an update; equal codes, for example
                // 42 and 42, go to onAppUpToDate().
                if (pInfo.versionCode < version.getVersion()) {
                    final AestheticAlertDialog dialog = new AestheticAlertDialog(activity);
                    dialog.setTitle(version.getTitle());
                    dialog.setTitleSize(18);
                    dialog.setMessageSpanned(Html.fromHtml(version.getMessage()));
                    dialog.setPositiveText("Update");
                    // When the server marks the update as forced, the negative button is hidden,
                    // so the dialog offers only Update.
                    dialog.setNegativeButtonVisible(!version.isForce());
                    dialog.setButtonCallback(new VersionUpdateDismissCallback(this, dialog));
                    dialog.show();
                } else {
                    // App version is up to date
                    activity.onAppUpToDate();
                }
            } catch (Exception e) {
                // Any exception in the block is only printed, and then neither the dialog nor
                // onAppUpToDate() runs.
                e.printStackTrace();
            }
        } else {
            AestheticToast.make(App.getInstance(), "Hmmm... Something went wrong!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A failed call shows no toast and no dialog, and it does not call onAppUpToDate().
     */
    @Override
    public void onFailure(Call<AndroidVersionUpdate> call, Throwable error) {

    }
}
