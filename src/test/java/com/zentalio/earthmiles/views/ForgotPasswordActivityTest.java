/*
 * Checks that the forgot-password screen sends no reset for bad input. Empty and malformed emails
 * are rejected at once with a local dialog. An email unknown to the test backend gets an error
 * toast after the request, while the screen stays open and the backend records no reset. submit
 * fills the field, taps submit and returns the dialog's message.
 */
package com.zentalio.earthmiles.views;

import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static com.zentalio.earthmiles.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void emptyInvalidAndUnknownEmailsSendNoReset() {
        BackendServer backend = TestBackend.get();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertEquals("You must provide an email address", submit(forgot, ""));
        // "bob@" has no domain, so it fails the format check before any request is made.
        assertEquals("You must provide a valid email address", submit(forgot, "bob@"));

        ((EditText) forgot.findViewById(R.id.editTextEmail)).setText("nobody@example.com");
        // A well-formed address passes the local checks and goes to the backend, so this step
        // idles for the reply instead of reading a dialog.
        forgot.findViewById(R.id.submitButton).performClick();
        idle(1000);
        assertEquals("This email does not exist for any account on our database.", toastText());
        assertFalse(forgot.isFinishing());
        assertTrue(backend.state().passwordResets.isEmpty());
    }

    /** Submits the email and gives the message of the dialog that answers at once. */
    private static String submit(ForgotPasswordActivity forgot, String email) {
        ((EditText) forgot.findViewById(R.id.editTextEmail)).setText(email);
        forgot.findViewById(R.id.submitButton).performClick();
        // Only local validation errors show a dialog synchronously, so this helper suits inputs
        // that are rejected before any request.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Both local errors share this title, so callers compare only the message.
        assertEquals("Hmm...", dialog.getTitleView().getText().toString());
        return ((TextView) dialog.getCustomView().findViewById(R.id.textViewAlertMessage)).getText().toString();
    }
}
