/*
 * Checks that delivering to the one saved address finishes the selection screen with that
 * address's id, and that the order screen then shows the address text. The selection screen is
 * built from the intent the order screen starts, after the shared sign-in with a cart, which keeps
 * the seeded address.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zentalio.earthmiles.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddressSelectionTest {

    @Before
    public void setUp() throws Exception {
        OrderConfirmationActivityTest.signInWithCart();
    }

    @Test
    public void theOrderIsDeliveredToASavedAddress() {
        OrderConfirmationActivity order = OrderConfirmationActivityTest.openOrder();
        Intent toAddresses = shadowOf(order).getNextStartedActivity();
        ActivityAddressSelection addresses = Robolectric.buildActivity(ActivityAddressSelection.class, toAddresses).setup().get();
        idle(500);
        RecyclerView list = addresses.addressRecyclerView;
        // A Robolectric RecyclerView creates no rows until it is laid out; without this
        // getChildAt(0) would return null.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.deliverToThisAddressButton).performClick();

        assertTrue(addresses.isFinishing());
        Intent picked = shadowOf(addresses).getResultIntent();
        assertEquals(501L, picked.getLongExtra("address_id", -1));
        // Relays the selection screen's own result code and intent to the order screen, as the
        // system would.
        shadowOf(order).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), picked);
        assertEquals("Flat 1, 10 Palace Road, London", order.addressTextView.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
    }
}
