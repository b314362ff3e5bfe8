/*
 * Follows an install referrer from the Play Store broadcast to the backend: the receiver's
 * handling is run directly, the referrer is read back from Realm, and then a sign-up completed on
 * ActivityAboutUserSignUp must carry that value into the new user's backend record.
 */
package com.zentalio.earthmiles.install.receivers;

import android.content.Intent;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserSignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EMInstallReceiverTest {

    @Test
    public void theReferrerIsStoredAndSentWithTheRegistration() {
        BackendServer backend = TestBackend.get();
        // onReceive is called on a plain instance, bypassing broadcast dispatch, so only the
        // receiver's own handling is tested.
        new EMInstallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"));
        idle(200);
        Realm realm = Realm.getDefaultInstance();
        assertEquals("utm_source=friend", EarthmilesApi.getInstallReferrer(realm).getReferrer());
        // Each Realm.getDefaultInstance must be matched by a close on the same thread.
        realm.close();

        Intent fromLanding = new Intent().putExtra("fullName", "Ref Person").putExtra("email", "ref.person@example.com")
                .putExtra("password", "ref-pass").putExtra("signupInput", "email");
        // The screen is built from these extras and signs up with that name, email and password
        // when Done is pressed; the idles cover its setup load and then the registration request.
        ActivityAboutUserSignUp about = Robolectric.buildActivity(ActivityAboutUserSignUp.class, fromLanding).setup().get();
        idle(1000);
        about.findViewById(R.id.btnDone).performClick();
        idle(1500);
        assertEquals("utm_source=friend", backend.state().userByEmail("ref.person@example.com").installReferrer);
    }
}
