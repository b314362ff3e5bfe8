/*
 * Handles the prefs fetch started after the header image loads: on SUCCESS the result, cast to
 * GlobalPrefs, goes to showRedeemTour; other result types are dropped with no tour or message.
 */
package app.rewards.detail;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

class PrefsResponseHandler implements NetworkResponse {
    final ImageLoadListener parent;

    PrefsResponseHandler(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Type type, Object result) {
        if (type == Type.SUCCESS) {
            GlobalPrefs prefs = (GlobalPrefs) result;
            parent.host.showRedeemTour(prefs);
        }
    }
}
