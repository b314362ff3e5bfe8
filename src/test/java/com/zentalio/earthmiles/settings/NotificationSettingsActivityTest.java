/*
 * Checks the notification settings screen as alice: it builds one row per communication setting
 * the server holds, and flipping a row's switch sends the new value to the server.
 */
package com.zentalio.earthmiles.settings;

import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    @Test
    public void oneRowPerSettingAndASwitchUpdatesTheServer() {
        BackendServer backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // Waits for the settings to load before the rows are counted.
        idle(800);
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.notificationSettingsLinearLayout);
        // The row count must equal the number of settings on the server.
        assertEquals(backend.state().communicationSettings.size(), rows.getChildCount());
        TextView name = (TextView) rows.getChildAt(0).findViewById(R.id.notificationSettingVerboseName);
        assertEquals("News and offers by email", name.getText().toString());
        Switch first = (Switch) rows.getChildAt(0).findViewById(R.id.notificationSettingSwitch);
        // The first setting starts on.
        assertTrue(first.isChecked());
        first.performClick();
        idle(800);
        // The first row is the email_news setting, which must now be off on the server.
        assertFalse(backend.state().userByToken("seed-token-alice").communicationPreferences.get("email_news"));
    }
}
