package com.zentalio.earthmiles;

import com.zentalio.earthmiles.application.App;
import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

/**
 * What the job tests share: waiting for the backend's replies, and a seeded user signed in the way
 * the landing screen leaves one (the token stored, the person fetched).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper, where the replies land, for about ms milliseconds of real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Stores the seeded token and fetches its person, as a sign-in does. */
    public static void signIn(String token) {
        EarthmilesApi.saveAuthToken(App.getInstance(), token);
        Realm realm = Realm.getDefaultInstance();
        EarthmilesApi.savePerson(realm, null);
        for (int i = 0; i < 200 && EarthmilesApi.getPerson(realm) == null; i++) {
            idle(20);
        }
        realm.close();
    }
}
