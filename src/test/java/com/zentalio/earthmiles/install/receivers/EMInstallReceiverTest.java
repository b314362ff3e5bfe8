package com.zentalio.earthmiles.install.receivers;

import android.content.Intent;

import com.zentalio.earthmiles.managers.EarthmilesApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EMInstallReceiverTest {

    @Test
    public void theReferrerIsStored() {
        new EMInstallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"));
        idle(200);
        Realm realm = Realm.getDefaultInstance();
        assertEquals("utm_source=friend", EarthmilesApi.getInstallReferrer(realm).getReferrer());
        realm.close();
    }
}
