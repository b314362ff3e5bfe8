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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutUserSignUpTest {

    @Test
    public void aSocialPhotoHandedInIsUploadedWithTheRegistration() {
        BackendServer backend = TestBackend.get();
        Intent fromLanding = new Intent().putExtra("fullName", "Photo Person").putExtra("email", "photo.person@example.com")
                .putExtra("signupInput", "google").putExtra("socialToken", "google-local-token")
                .putExtra("personPhotoUrl", backend.getRootUrl() + "media/social-photo.png");
        ActivityAboutUserSignUp about = Robolectric.buildActivity(ActivityAboutUserSignUp.class, fromLanding).setup().get();
        idle(1500);
        about.findViewById(R.id.btnDone).performClick();
        idle(1500);

        BackendState.User user = backend.state().userByEmail("photo.person@example.com");
        assertEquals("local.user@example.com", user.googleEmail);
        assertTrue(backend.state().uploads.containsKey(user.image));
    }
}
