/*
 * Click handler on the edit screen: it scrolls the picture section into view, then opens the
 * cropper library's image chooser on the activity.
 */
package com.zentalio.earthmiles.profile.activities;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

class ChooseImageClickListener implements View.OnClickListener {

    final ActivityAboutUserEdit activity;

    ChooseImageClickListener(ActivityAboutUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollToView(activity.pictureLayout);
        CropImage.startPickImageActivity(this.activity);
    }
}
