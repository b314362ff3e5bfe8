/*
 * Receives the outcome of a profile save on the edit screen. On every result it hides the progress
 * indicator and enables the done button again, then shows a success or failure toast. Only a
 * SUCCESS result with finishOnSuccess set closes the screen, and every other result type is
 * treated as a failure.
 */
package com.zentalio.earthmiles.profile.activities;

import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.networking.NetworkResponse;
import com.zentalio.earthmiles.utils.AestheticToast;

class ProfileUpdateCallback implements NetworkResponse {

    final ActivityAboutUserEdit editActivity;
    final boolean finishOnSuccess;

    ProfileUpdateCallback(ActivityAboutUserEdit editActivity, boolean finishOnSuccess) {
        this.editActivity = editActivity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onResult(Type resultType, Object result) {
        editActivity.hideProgressIndicator();
        // The button is enabled again on any result, so a failed save can be retried.
        editActivity.doneButton.setEnabled(true);

        AestheticToast toast;
        if (resultType == Type.SUCCESS) {
            toast = AestheticToast.make(editActivity, "Profile updated!", Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_check);

            if (finishOnSuccess) {
                editActivity.finish();
            }
        } else {
            toast = AestheticToast.make(editActivity, "Currently unable to update profile information!", Toast.LENGTH_LONG);
            toast.setIcon(R.drawable.aesthetic_toast_delete);
        }
        toast.show();
    }
}
