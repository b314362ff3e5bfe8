package com.zentalio.earthmiles.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AestheticAlertDialogTest {

    @Test
    public void theServersErrorShowsInTheOpenDialog() {
        BackendServer backend = TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
        ActivityAboutUserEdit edit = Robolectric.buildActivity(ActivityAboutUserEdit.class).setup().get();
        idle(500);
        edit.findViewById(R.id.textViewEmail).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.getCustomView().findViewById(R.id.textViewAlertMessage);
        assertEquals(View.GONE, message.getVisibility());

        ((EditText) dialog.getCustomView().findViewById(R.id.editTextAlertInput)).setText("bob@example.com");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("This email is already used by another account.", message.getText().toString());
        assertEquals("alice@example.com", backend.state().userByToken("seed-token-alice").email);
    }
}
