/*
 * Shows a single-button alert dialog whose title and message come from the launching intent's
 * "title" and "message" extras. The message is rendered as HTML, and pressing OK is handled by
 * AlertDismissListener, which holds this activity.
 */
package com.zentalio.earthmiles.views;

import android.os.Bundle;
import android.text.Html;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

public class AlertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_alert);

        String alertMessage = getIntent().getStringExtra("message");
        String alertTitle = getIntent().getStringExtra("title");

        AestheticAlertDialog aestheticAlertDialog = new AestheticAlertDialog(this);
        aestheticAlertDialog.setTitle(alertTitle);
        aestheticAlertDialog.setTitleSize(18);
        // Because the message is parsed as HTML, any '<' or '&' in plain text is read as markup.
        aestheticAlertDialog.setMessageSpanned(Html.fromHtml(alertMessage));

        aestheticAlertDialog.setPositiveText("OK");
        aestheticAlertDialog.setNegativeButtonVisible(false);
        aestheticAlertDialog.setButtonCallback(new AlertDismissListener(this));
        aestheticAlertDialog.show();

    }

}
