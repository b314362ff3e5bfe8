/*
 * Network response handler that, on success, treats the result as global preferences, configures
 * the app-rate prompt from them and calls checkAndShow() on it.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

class PrefsResponseHandler implements NetworkResponse {
    final ActivityMain activity;

    PrefsResponseHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Type type, Object result) {
        // Other result types are ignored.
        if (type == Type.SUCCESS) {
            GlobalPrefs globalPrefs = (GlobalPrefs) result;
            activity.configureAppRate(globalPrefs).checkAndShow();
        }
    }
}
