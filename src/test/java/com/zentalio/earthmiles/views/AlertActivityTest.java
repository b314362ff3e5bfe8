/*
 * Checks that the alert activity turns its intent extras into a dialog. The title is shown as
 * given, and the message is rendered so that its bold markup is absent from the text. Pressing the
 * positive button finishes the activity.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    @Test
    public void theAlertShowsItsExtrasAndItsButtonClosesIt() {
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, new Intent()
                .putExtra("title", "Fitbit is connected!").putExtra("message", "You earned <b>120</b> em")
                .putExtra("first_time_pull_points", "120")).setup().get();
        // The dialog is shown during setup, so the latest dialog is the alert's own.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fitbit is connected!", dialog.getTitleView().getText().toString());
        assertEquals("You earned 120 em",
                ((TextView) dialog.getCustomView().findViewById(R.id.textViewAlertMessage)).getText().toString());
        // The positive button both dismisses the dialog and must finish the activity behind it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(alert.isFinishing());
    }
}
