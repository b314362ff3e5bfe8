/*
 * Runs the Google sign-up path of the About Me screen against the test backend, feeding it the
 * extras the landing screen would pass, including a photo URL on the backend itself.
 * signUpWithPhoto presses Done and looks up the new user by email, so the two tests differ only in
 * whether the photo path can be fetched.
 */
package com.zentalio.earthmiles.profile.activities;

import android.content.Intent;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutUserSignUpTest {

    /** Signs up with Google from the About Me screen, handing in the photo at the backend path; gives the new user. */
    private static BackendState.User signUpWithPhoto(BackendServer backend, String email, String photoPath) {
        Intent fromLanding = new Intent().putExtra("fullName", "Photo Person").putExtra("email", email)
                .putExtra("signupInput", "google").putExtra("socialToken", "google-local-token")
                .putExtra("personPhotoUrl", backend.getRootUrl() + photoPath);
        ActivityAboutUserSignUp about = Robolectric.buildActivity(ActivityAboutUserSignUp.class, fromLanding).setup().get();
        idle(1500);
        about.findViewById(R.id.btnDone).performClick();
        idle(1500);
        // Null if no user with that email was registered; the callers would then fail on their
        // first field read.
        return backend.state().userByEmail(email);
    }

    @Test
    public void aSocialPhotoHandedInIsUploadedWithTheRegistration() {
        BackendServer backend = TestBackend.get();
        BackendState.User user = signUpWithPhoto(backend, "photo.person@example.com", "media/social-photo.png");
        // The Google email is the same fixed address in both tests, not the form email passed in.
        assertEquals("local.user@example.com", user.googleEmail);
        // The user's image key names an upload the server received.
        assertTrue(backend.state().uploads.containsKey(user.image));
    }

    @Test
    public void aSocialPhotoThatDoesNotLoadIsLeftOutAndTheAccountIsStillRegistered() {
        BackendState.User user = signUpWithPhoto(TestBackend.get(), "no.photo@example.com", "photos/missing.png");
        assertEquals("local.user@example.com", user.googleEmail);
        // A photo that does not load leaves image unset instead of blocking registration.
        assertNull(user.image);
    }
}
