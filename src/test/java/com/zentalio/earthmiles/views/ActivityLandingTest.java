package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.widget.EditText;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLandingTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    @Test
    public void emailSignInOpensTheMainScreen() {
        ActivityLanding landing = Robolectric.buildActivity(ActivityLanding.class).setup().get();
        idle(300);
        landing.findViewById(R.id.textViewChangeFragment).performClick();
        idle(300);
        ((EditText) landing.findViewById(R.id.editTextEmail)).setText("alice@example.com");
        ((EditText) landing.findViewById(R.id.editTextPassword)).setText("alice-pass");
        landing.findViewById(R.id.buttonLogin).performClick();
        idle(1500);
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals("alice@example.com", backend.state().userByToken(EarthmilesApi.getStoredAuthToken()).email);
    }
}
