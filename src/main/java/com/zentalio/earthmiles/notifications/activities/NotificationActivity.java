/*
 * Shows the notifications screen: it inflates its layout, installs the toolbar as the action bar
 * with an Up arrow, and places a NotificationFragment in the container view.
 */
package com.zentalio.earthmiles.notifications.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import app.notifications.fragment.NotificationFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;

public class NotificationActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on a fresh start, because after recreation the framework
        // restores the earlier fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, NotificationFragment.newInstance())
                    .commit();
        }

    }
    @Override
    public String getScreenName() {
        return "Notifications";
    }
}
