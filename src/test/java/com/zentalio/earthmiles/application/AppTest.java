/*
 * Checks the Application that Robolectric builds from the manifest: the App singleton, its base
 * url taken from the api.base.url system property, and where the auth token and tour flags are
 * written.
 */
package com.zentalio.earthmiles.application;

import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.tour.TourManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The manifest's Application starts with the base url from the setting, and the sign-in token and
     * the tour flags share its one preferences file.
     */
    @Test
    public void applicationStartsWithItsSetup() {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(System.getProperty("api.base.url"), App.apiBaseUrl);
        assertNotNull(app.dalveDorMessages.get("BUZZ").getTitle());

        EarthmilesApi.saveAuthToken(app, "token-1");
        TourManager.setTourReset(app, true);
        assertEquals("token-1", app.getSharedPreferences(App.preferencesName, 0).getString("authToken", null));
        // The default of true gives this check its meaning: it passes only if setTourReset(app,
        // true) actually stored tourMeTabDone as false, not if the key is absent.
        assertFalse(app.getSharedPreferences(App.preferencesName, 0).getBoolean("tourMeTabDone", true));
    }
}
