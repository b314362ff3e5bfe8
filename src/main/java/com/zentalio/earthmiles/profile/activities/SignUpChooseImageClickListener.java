/*
 * Opens the image chooser on the signup screen; the pick returns to
 * ActivityAboutUserSignUp.onActivityResult, which sends it on to the cropper.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

class SignUpChooseImageClickListener implements View.OnClickListener {

    final ActivityAboutUserSignUp activity;

    SignUpChooseImageClickListener(ActivityAboutUserSignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CropImage.startPickImageActivity(this.activity);
    }
}
