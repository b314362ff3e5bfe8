/*
 * Runs after the reward locations are fetched. It fills the name and id lists shared with
 * BaseActivity.showLocationPicker from the realm, records which entry is selected, and opens a
 * single-choice dialog. A pick goes to LocationItemSelectCallback, and the button, dismiss and
 * cancel listeners are given this object so they can clear the activity's open-picker flag.
 */
package com.zentalio.earthmiles.managers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardLocationPreferenceItem;

import java.util.ArrayList;

class LocationDialogResponse implements NetworkResponse {

    final ArrayList<String> names;
    final BaseActivity activity;
    final ArrayList<Long> ids;
    final int[] selectedIndex;
    /**
     * The LocationPreferenceResponse built in showLocationPicker. It is not called here but passed
     * on to updateLocationPreferences when an item is picked.
     */
    final NetworkResponse callback;

    LocationDialogResponse(BaseActivity activity, ArrayList<String> names, ArrayList<Long> ids, int[] selectedIndex, NetworkResponse callback) {
        this.activity = activity;
        this.names = names;
        this.ids = ids;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public void onResult(Type type, Object data) {
        // The progress is hidden even on failure. On anything but SUCCESS no dialog is built, and
        // the picker may be opened again.
        activity.hideProgressOnUiThread();
        if (type != Type.SUCCESS) {
            activity.locationDialogShown = false;
            return;
        }

        // The lists start empty in showLocationPicker, so index matches each entry's position in
        // names and ids. If several entries are selected the last one wins, and if none is,
        // selectedIndex stays -1.
        int index = 0;
        for (RewardLocationPreferenceItem location : EarthmilesApi.getRewardLocationPreferences(activity.getRealm())) {
            names.add(location.getName());
            ids.add(location.getId());

            if (location.isSelected()) {
                selectedIndex[0] = index;
            }

            index++;
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);

        dialogBuilder.title("Set your location");

        // The item order follows the realm query, so a picked position maps back to ids by the
        // same index.
        dialogBuilder.items((CharSequence[]) names.toArray(new String[names.size()]));

        // Example: with locations A, B and C and B selected, the dialog opens with position 1
        // checked.
        dialogBuilder.itemsCallbackSingleChoice(selectedIndex[0], new LocationItemSelectCallback(this));

        dialogBuilder.positiveText(R.string.choose);

        dialogBuilder.callback(new ResetLocationDialogCallback(this));

        dialogBuilder.dismissListener(new OnDismissResetListener(this));

        dialogBuilder.cancelListener(new OnCancelResetListener(this));

        dialogBuilder.show();
    }
}
