/*
 * Handles the prefs fetch started by PrefsFetchClickListener: on SUCCESS the result is cast to
 * GlobalPrefs and passed to showSwipeTour; any other result type is ignored, so no tour appears.
 */
package app.rewards.detail;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.GlobalPrefs;

class PrefsResponse implements NetworkResponse {
    final PrefsFetchClickListener listener;

    PrefsResponse(PrefsFetchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Type type, Object result) {
        if (type == Type.SUCCESS) {
            GlobalPrefs prefs = (GlobalPrefs) result;
            this.listener.host.showSwipeTour(prefs);
        }
    }
}
