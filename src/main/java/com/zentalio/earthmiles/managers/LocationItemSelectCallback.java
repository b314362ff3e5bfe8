/*
 * Handles a pick in the location dialog by mapping the chosen position to its id, remembering the
 * name and index on the shared state, and sending a one-id list to updateLocationPreferences with
 * the parent's callback.
 */
package com.zentalio.earthmiles.managers;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

class LocationItemSelectCallback implements MaterialDialog.ListCallbackSingleChoice {
    final LocationDialogResponse parent;

    LocationItemSelectCallback(LocationDialogResponse parent) {
        this.parent = parent;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        ArrayList<Long> selectedList = new ArrayList<>();

        selectedList.add(parent.ids.get(position));

        parent.activity.selectedLocationName = parent.names.get(position);
        parent.selectedIndex[0] = position;

        EarthmilesApi.updateLocationPreferences(parent.activity.getRealm(), selectedList, parent.callback);

        // Returning true lets the dialog accept the chosen item.
        return true;
    }
}
