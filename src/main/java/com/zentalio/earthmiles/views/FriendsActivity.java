/*
 * Shows the friends list of the user whose id arrives in the USER_ID extra by placing a friends
 * fragment into the container. It also offers an add-friends toolbar action, which logs an
 * analytics event and opens the add-friends screen.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import app.friends.ui2.UserFriendsFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.friends.activities.AddFriendsActivity;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.utils.GeneralUtils;

public class FriendsActivity extends BaseActivity {

    /**
     * This is the extra key callers use for the user id. It is a mutable public static, so
     * assigning it changes the key for every caller.
     */
    public static String USER_ID_KEY = "USER_ID";
    public Long userId;

    FrameLayout fragmentContainer;
    Toolbar toolbar;

    @Override
    public String getScreenName() {
        return "Friends";
    }

    void readUserId(){
        // Falls back to -1L when the extra is missing.
        userId = getIntent().getLongExtra(USER_ID_KEY, -1L);
    }

    void setupViews(){
        readUserId();
        // Only ids of 0 or more load the fragment. A missing id leaves the container empty, though
        // the toolbar is still set up.
        if (userId>-1){
            fragmentContainer = (FrameLayout)findViewById(R.id.fragmentContainer);
            getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, UserFriendsFragment.newInstance(userId)).commit();
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_friends, menu);

        MenuItem addFriendIcon = menu.findItem(R.id.action_add_friends);

        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.add_friend_icon, null);
        addFriendIcon.setIcon(icon);

        // The add-friend icon is replaced with a drawable resource and tinted in the accent
        // colour.
        GeneralUtils.tintMenuIcon(this, addFriendIcon, R.color.theme_accent_colour);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including items not handled here.
        super.onOptionsItemSelected(item);
        if (item.getItemId()==R.id.action_add_friends){
            EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedAddFriendsButton, null);
            startActivity(new Intent(this, AddFriendsActivity.class));
        }
        return true;
    }

}
