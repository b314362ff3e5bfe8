/*
 * Drives the address input screen under Robolectric against the test backend, either reached from
 * the order flow or opened on its own. The first test follows the order screen to address
 * selection and then to input, searches a postcode and picks a result. It answers the three
 * follow-up dialogs through answer, then checks the saved address and that the selection screen
 * passes the result back. The second test enters an address by hand and checks that a one-word
 * name and a phone the server rejects keep their dialogs open. setUp empties the saved addresses
 * so the selection screen has nothing to offer.
 */
package com.zentalio.earthmiles.store;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lamudi.phonefield.PhoneInputLayout;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.BackendState;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddressInputTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Reuses the order test's sign-in and cart; the seeded address it leaves is cleared on the
        // next line so each test starts with none.
        backend = OrderConfirmationActivityTest.signInWithCart();
        backend.state().addresses.clear();
    }

    /** Types the text (or phone number) into the open dialog and presses its positive button. */
    static MaterialDialog answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.getCustomView();
        // A phone dialog ends with a PhoneInputLayout, whose inner EditText takes the number; any
        // other dialog is read through its editTextAlertInput view.
        Object last = content.getChildAt(content.getChildCount() - 1);
        EditText field = last instanceof PhoneInputLayout ? ((PhoneInputLayout) last).getEditText()
                : (EditText) content.findViewById(R.id.editTextAlertInput);
        field.setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Gives the positive-button handling and any request it starts 400 ms to finish before the
        // caller looks at the dialog or toast.
        idle(400);
        return dialog;
    }

    @Test
    public void withNoSavedAddressANewOneIsFoundByPostcode() {
        OrderConfirmationActivity order = OrderConfirmationActivityTest.openOrder();
        ActivityAddressSelection addresses = Robolectric.buildActivity(ActivityAddressSelection.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        // With no saved address the selection screen starts the input screen by itself, so its
        // next started activity is the input screen.
        idle(500);
        Intent toInput = shadowOf(addresses).getNextStartedActivity();
        ActivityAddressInput input = Robolectric.buildActivity(ActivityAddressInput.class, toInput).setup().get();
        input.postcodeInput.setText("SW1A 1AA");
        input.findViewById(R.id.postcodeSearchButton).performClick();
        idle(500);
        assertEquals(2, input.addressList.getAdapter().getCount());
        // Picks the second of the two postcode results; the dialogs that follow ask in turn for
        // additional information, full name and phone.
        input.addressList.getAdapter().getView(1, null, input.addressList).performClick();
        answer("Top bell");
        answer("Alice Walker");
        answer("07700 900123");

        idleUntil(() -> input.isFinishing());
        assertTrue(input.isFinishing());
        Intent result = shadowOf(input).getResultIntent();
        assertEquals("Top bell", result.getStringExtra("address_additional_information"));
        BackendState.Address saved = backend.state().addresses.get(0);
        // The phone is stored without its space: "07700 900123" becomes "07700900123".
        assertEquals("Flat 2, 10 Palace Road, London|Alice Walker|07700900123",
                saved.address + "|" + saved.fullName + "|" + saved.phoneNumber);
        assertEquals(saved.id, result.getLongExtra("address_id", -1));
        // Handing the result back must finish the selection screen with the very same intent, so
        // the order screen gets the address id.
        shadowOf(addresses).receiveResult(toInput, Activity.RESULT_OK, result);
        assertTrue(addresses.isFinishing());
        assertEquals(result, shadowOf(addresses).getResultIntent());
    }

    @Test
    public void aManualAddressNeedsAFullNameAndAPhoneTheServerAccepts() {
        ActivityAddressInput input = Robolectric.buildActivity(ActivityAddressInput.class).setup().get();
        input.manualInputView.performClick();
        // The address dialog closing shows the text was accepted; the name dialog is the next one
        // on top.
        assertFalse(answer("12 Mill Lane, York YO1 7HH").isShowing());
        MaterialDialog name = answer("Alice");
        assertTrue(name.isShowing());
        assertEquals("A full name must consist of at least 2 words!", AppTestSupport.toastText());
        answer("Alice Walker");

        MaterialDialog phone = answer("12345678");
        assertTrue(phone.isShowing() && !input.isFinishing());
        assertEquals("Please enter a valid phone number!", AppTestSupport.toastText());
        // A rejected phone must leave no half-made address on the backend.
        assertEquals(0, backend.state().addresses.size());
    }
}
