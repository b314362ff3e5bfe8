/*
 * Shows one person's profile inside a hosted fragment and offers add-friend or friend-settings
 * actions in the toolbar. The user id is read in onCreate, from a deep link's "id" query parameter
 * or from a "userID" extra. onCreateOptionsMenu then builds the profile fragment with that id,
 * while both friend items stay hidden. The fragment reports the loaded person through
 * PersonLoadedHandler. updateFriendMenuItems and requestFriendship both dereference the person
 * field, so they must only run after it has been assigned.
 */
package com.zentalio.earthmiles.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import app.signup.ProfileFragment;

import com.cocosw.bottomsheet.BottomSheet;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;
import com.zentalio.earthmiles.utils.GeneralUtils;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class ActivityPersonInfo extends BaseActivity {

    private Toolbar toolbar;
    MenuItem addFriendItem;
    MenuItem userSettingsItem;

    FrameLayout fragmentContainer;
    ProfileFragment personInfoFragment;
    Person person;
    Long userId;

    /**
     * For a VIEW intent, the id comes from the link's query. For example, id=42 gives 42L, while
     * id=abc or a missing id makes parseLong throw NumberFormatException, which gives -1L. A VIEW
     * intent with no data leaves userId untouched.
     */
    void readUserIdFromIntent(){
        //if arrived here via deeplink
        Intent intent = getIntent();
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)){
            Uri deeplink = intent.getData();
            if (deeplink!=null){
                try {
                    userId = Long.parseLong(deeplink.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    // A link without a numeric id is read as an intent without userID is.
                    userId = -1L;
                }
            }
        }else{
            // Launches that are not deep links pass the id as a long extra, which defaults to -1L
            // when absent.
            userId = getIntent().getLongExtra("userID", -1L);
        }
    }

    /**
     * The user id is read first so that it is ready when onCreateOptionsMenu builds the fragment
     * later. Then the toolbar becomes the action bar, with a 24dp white close icon standing in for
     * the up arrow.
     */
    void setupToolbar(){
        readUserIdFromIntent();
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        IconicsDrawable closeButton = new IconicsDrawable(this, CommunityMaterial.Icon.cmd_close);
        closeButton.sizeDp(24);
        closeButton.colorRes(R.color.white);
        toolbar.setNavigationIcon(closeButton);
    }

    /**
     * Asks the user to confirm the removal. The button choice goes to RemoveFriendConfirmListener,
     * which holds this activity.
     */
    void showRemoveFriendDialog(){
        AestheticAlertDialog aestheticAlertDialog = new AestheticAlertDialog(this);
        aestheticAlertDialog.setTitle("Remove Friend?");
        aestheticAlertDialog.setMessage("Would you like to remove this person as a friend?");
        aestheticAlertDialog.setNegativeButtonVisible(true);
        aestheticAlertDialog.setPositiveText("Yes");
        aestheticAlertDialog.setButtonCallback(new RemoveFriendConfirmListener(this));
        aestheticAlertDialog.show();
    }

    /**
     * Shows exactly one of the two items: settings for an existing friend, add-friend otherwise.
     * This needs person and both menu items to be set already.
     */
    void updateFriendMenuItems(){
        if (person.isFriendOfViewer()){
            addFriendItem.setVisible(false);
            userSettingsItem.setVisible(true);
        }else{
            addFriendItem.setVisible(true);
            userSettingsItem.setVisible(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_activity);
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_person_info, menu);

        // Both items are kept in fields so that updateFriendMenuItems can switch their visibility
        // later.
        addFriendItem = menu.findItem(R.id.action_add_friend);
        userSettingsItem = menu.findItem(R.id.action_user_settings);

        Drawable addFriendIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.add_friend_icon, null);
        IconicsDrawable userSettingsIcon = new IconicsDrawable(this, CommunityMaterial.Icon.cmd_dots_vertical);
        userSettingsIcon.colorRes(R.color.white);
        userSettingsIcon.sizeDp(24);

        addFriendItem.setIcon(addFriendIcon);
        userSettingsItem.setIcon(userSettingsIcon);

        GeneralUtils.tintMenuIcon(this, addFriendItem, R.color.white);

        // Both items start hidden, so no friend action is offered until the person's friend status
        // is known.
        addFriendItem.setVisible(false);
        userSettingsItem.setVisible(false);

        // The fragment is created and attached from menu creation, using the userId read earlier
        // in onCreate. commitAllowingStateLoss lets the replace proceed even after state was
        // saved, but the transaction may then be lost on restore.
        personInfoFragment = ProfileFragment.newInstance(userId);
        personInfoFragment.setPersonListener(new PersonLoadedHandler(this));

        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, personInfoFragment).commitAllowingStateLoss();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true. Home closes the screen, add-friend goes to requestFriendship,
        // and settings opens a bottom sheet.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == android.R.id.home){
            ActivityPersonInfo.this.finish();
        }else if (item.getItemId() == R.id.action_add_friend){
            requestFriendship();
        }else if (item.getItemId() == R.id.action_user_settings){

            // The sheet's entries come from a menu resource, and a pick goes to
            // RemoveFriendDialogListener. The remove icon is tinted before the sheet is shown.
            final BottomSheet userSettingsDialog = new BottomSheet.Builder(this, R.style.bottom_sheet_style_dialog)
                    .title("What would you like to do?")
                    .sheet(R.menu.menu_activity_person_info_bottom_sheet)
                    .listener(new RemoveFriendDialogListener(this)).build();
            Menu dialogMenu = userSettingsDialog.getMenu();
            MenuItem removeFriendIcon = dialogMenu.findItem(R.id.action_remove_friend);
            GeneralUtils.tintMenuIcon(this, removeFriendIcon, R.color.theme_accent_colour);
            userSettingsDialog.show();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fragment is told it is no longer visible while the activity is paused. The null
        // check covers a pause before menu creation has built the fragment.
        if (personInfoFragment!=null){
            personInfoFragment.setUserVisibleHint(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the fragment's visible hint, mirroring onPause.
        if (personInfoFragment!=null){
            personInfoFragment.setUserVisibleHint(true);
        }
    }

    /**
     * If a request is already pending, shows an information dialog with only an "Oh!" button.
     * Otherwise shows a confirmation dialog whose answer goes to AddFriendConfirmListener.
     */
    private void requestFriendship() {
        if (person.isAlreadyRequested()){
            AestheticAlertDialog aestheticAlertDialog = new AestheticAlertDialog(this);
            aestheticAlertDialog.setTitle("Pending Friend Request");
            aestheticAlertDialog.setMessage("You already have a pending friendship with this person.");
            aestheticAlertDialog.setNegativeButtonVisible(false);
            aestheticAlertDialog.setPositiveText("Oh!");
            aestheticAlertDialog.setButtonCallback(new PersonInfoDialogListener(this));
            aestheticAlertDialog.show();
        } else{
            AestheticAlertDialog aestheticAlertDialog = new AestheticAlertDialog(this);
            aestheticAlertDialog.setTitle("Add Friend?");
            aestheticAlertDialog.setMessage("Would you like to add this person as a friend?");
            aestheticAlertDialog.setNegativeButtonVisible(true);
            aestheticAlertDialog.setPositiveText("Yes");
            aestheticAlertDialog.setButtonCallback(new AddFriendConfirmListener(this));
            aestheticAlertDialog.show();
        }
    }


}
