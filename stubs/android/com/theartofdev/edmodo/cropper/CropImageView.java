// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served): only
// its CropResult is used.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    /** An empty crop view. */
    public CropImageView(Context context) {
        super(context);
    }

    /**
     * The image a crop produced, or the error that stopped it.
     */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image. */
        public Uri getUri() {
            return uri;
        }

        /** The error, or null. */
        public Exception getError() {
            return error;
        }
    }
}
