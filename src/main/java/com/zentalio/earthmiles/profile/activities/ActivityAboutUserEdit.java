/*
 * Lets the user edit their profile: it binds the form views and listeners, fills them from the
 * stored Person, and on save sends every field in one profile update. A new picture goes through a
 * pick, an optional storage permission request and a square crop. The cropped URI and the
 * imageChanged flag link that flow to saveProfile, which Base64-encodes the picture. Listener
 * objects each receive this activity when constructed. onCreate must run initViews before
 * loadProfile, since loading writes into the bound views.
 */
package com.zentalio.earthmiles.profile.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;
import com.zentalio.earthmiles.models.pojosforwebservice.UpdateData;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.utils.BitmapScaler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityAboutUserEdit extends BaseActivity {
    EditText bioEditText;
    TextView emailTextView;
    TextView referralPreTextView;
    TextView referralNameTextView;
    ImageView referralImageView;
    ImageView profileImageView;
    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText locationEditText;
    Button doneButton;
    Spinner genderSpinner;
    LinearLayout bioLayout, emailLayout, firstNameLayout, lastNameLayout, locationLayout, pictureLayout, genderLayout;
    Button chooseImageButton;
    ScrollView scrollView;

    /**
     * False until a crop succeeds, and only then does saveProfile encode and send the picture.
     * Nothing in this class sets it back to false.
     */
    private boolean imageChanged;
    /**
     * saveProfile adds this referrer to the update only when it is non-null.
     */
    ReferralCodeUser referrer;
    /**
     * Set by loadProfile; saveProfile reads its share setting, so a save before loading would
     * throw.
     */
    Person person;
    /**
     * Holds the picked image while the storage permission request is answered, so
     * onRequestPermissionsResult can start the crop with it.
     */
    Uri pendingImageUri;
    /**
     * Result of the last successful crop, which encodeImageToBase64 reads.
     */
    Uri croppedImageUri;
    /**
     * Text for referralPreTextView when a referrer exists; referralPrompt is used otherwise.
     */
    private final String referredByLabel = "Referred by";
    private final String referralPrompt = "Got a referral code?";

    /**
     * Referral listener for the prompt text; it stays attached only while no referrer is shown,
     * since loadProfile and showReferrer clear it.
     */
    final View.OnClickListener createClickListener(){
        return new ReferralCodeClickListener(ActivityAboutUserEdit.this);
    }

    /**
     * Animates the ScrollView's scrollY property from its current value to y over 750 ms instead
     * of jumping there.
     */
    private void scrollToY(int y) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this.scrollView, "scrollY",  y);
        objectAnimator.setDuration(750).start();
    }

    /*
    Scales the cropped profile picture and encodes it as a Base64 JPEG string.
     */
    public String encodeImageToBase64(){
        // Reads croppedImageUri, so it is only meaningful after a crop has succeeded, which is
        // when saveProfile calls it.
        Bitmap profile = null;
        try {
            profile = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedImageUri);
        } catch (IOException e) {
            // An unreadable picture is left out, and the rest of the profile is still saved.
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap scaled = BitmapScaler.scaleBitmap(profile,300.0f,300,300, true);
        // Writes a JPEG at quality 90 into an in-memory stream; the bytes are then Base64-encoded.
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        byte[] byte_arr = stream.toByteArray();
        // NO_WRAP keeps the output on one line with no line breaks; every 3 input bytes become 4
        // ASCII characters, so a 3,000-byte JPEG gives a 4,000-character string.
        byte_arr = Base64.encode(byte_arr, Base64.NO_WRAP);
        return new String(byte_arr);
    }
    /*
    Set up variable for all the elements in the user interface and link them to the xml layout file.
    Create listeners for every UI element
     */
    void initViews(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Edit Profile");
        /*
        Define all the views that we will need to show in our screen
         */
        this.bioEditText = (EditText) findViewById(R.id.editTextBio);
        this.emailTextView = (TextView) findViewById(R.id.textViewEmail);
        this.referralPreTextView = (TextView) findViewById(R.id.textViewReferralPreText);
        this.referralNameTextView = (TextView) findViewById(R.id.textViewReferralName);
        this.profileImageView = (ImageView) findViewById(R.id.imageViewProfilePic);
        this.referralImageView = (ImageView) findViewById(R.id.imageViewReferralProfilePicture);
        this.firstNameEditText = (EditText) findViewById(R.id.editTextFirstName);
        this.lastNameEditText = (EditText) findViewById(R.id.editTextLastName);
        this.locationEditText = (EditText) findViewById(R.id.editTextLocation);
        this.genderSpinner = (Spinner) findViewById(R.id.spinnerGender);
        this.doneButton = (Button) findViewById(R.id.buttonDone);
        this.bioLayout = (LinearLayout) findViewById(R.id.linearLayoutBio);
        this.pictureLayout = (LinearLayout) findViewById(R.id.linearLayoutPicture);
        this.firstNameLayout = (LinearLayout) findViewById(R.id.linearLayoutFirstName);
        this.lastNameLayout = (LinearLayout) findViewById(R.id.linearLayoutLastName);
        this.emailLayout = (LinearLayout) findViewById(R.id.linearLayoutEmail);
        this.locationLayout = (LinearLayout) findViewById(R.id.linearLayoutLocation);
        this.pictureLayout = (LinearLayout) findViewById(R.id.linearLayoutPicture);
        this.genderLayout = (LinearLayout) findViewById(R.id.linearLayoutGender);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.chooseImageButton = (Button) findViewById(R.id.buttonChooseImage);
        /*
        This sections sets listeners on all the elements in the UI
         */
        this.bioLayout.setOnClickListener(createLayoutClickListener(this.bioLayout));
        // Each row layout, here and on the lines around, gets its own ViewClickListener bound to
        // that same row.
        this.pictureLayout.setOnClickListener(createLayoutClickListener(this.pictureLayout));
        this.firstNameLayout.setOnClickListener(createLayoutClickListener(this.firstNameLayout));
        this.lastNameLayout.setOnClickListener(createLayoutClickListener(this.lastNameLayout));
        this.emailLayout.setOnClickListener(createLayoutClickListener(this.emailLayout));
        this.genderLayout.setOnClickListener(createLayoutClickListener(this.genderLayout));
        this.locationLayout.setOnClickListener(createLayoutClickListener(this.locationLayout));
        // This listener is set before loadProfile runs, and when a referrer exists loadProfile
        // then removes it, so the order of the two calls in onCreate matters.
        this.referralPreTextView.setOnClickListener(createClickListener());
        /*
        Gender spinner set up so that the drop down menu shows male and female.
         */
        final ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, R.layout.gender_spinner_item, new String[]{"Male","Female"});
        // The adapter's item order fixes the indices setGender uses: 0 is Male and 1 is Female.
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.genderSpinner.setAdapter(genderAdapter);
        /*
        Done button saves the changes made on the profile
         */
        this.doneButton.setOnClickListener(new SaveClickListener(this));
        /*
        Focus listeners for the name and location fields, and the listener for choosing a new picture
         */
        this.firstNameEditText.setOnFocusChangeListener(new FirstNameFocusListener(this));
        this.lastNameEditText.setOnFocusChangeListener(new LastNameFocusListener(this));
        this.locationEditText.setOnFocusChangeListener(new LocationFocusListener(this));
        this.chooseImageButton.setOnClickListener(new ChooseImageClickListener(this));
        /*
        This part underlines the words delete my account and sets the listener for clicks on it.
         */
        TextView deleteAccount = (TextView) findViewById(R.id.deleteMyAccount);
        deleteAccount.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        deleteAccount.setOnClickListener(new DeleteAccountClickListener(this));
    }

    /*
    Loads all the data that the user wants to edit e.g. bio, email, gender, location etc.
     */
    void loadProfile(){
        // Fetched with this activity's Realm; every line below reads from it, and saveProfile
        // reads it later too.
        this.person = EarthmilesApi.getPerson(getRealm());

        this.bioEditText.setText(this.person.getDescription());
        this.firstNameEditText.setText(this.person.getFirstName());
        this.lastNameEditText.setText(this.person.getLastName());
        this.emailTextView.setText(this.person.getEmail());
        this.locationEditText.setText(this.person.getLocationCity());
        // setGender calls equalsIgnoreCase on the value, so the stored gender must not be null.
        setGender(this.person.getGender());

        ImageLoader.getInstance().displayImage(this.person.getImage(), this.profileImageView);

        // A referrer without a name counts as no referrer, so the prompt stays.
        if (this.person.getReferrer() == null || this.person.getReferrer().getName() == null) { //no referrer yet
            this.referralPreTextView.setText(referralPrompt);
            this.referralImageView.setVisibility(View.GONE);
            this.referralNameTextView.setVisibility(View.GONE);
        } else { // show referrer
            this.referralPreTextView.setText(referredByLabel);
            this.referralNameTextView.setText(this.person.getReferrer().getName());
            ImageLoader.getInstance().displayImage(this.person.getReferrer().getImage(), this.referralImageView);
            this.referralNameTextView.setVisibility(View.VISIBLE);
            this.referralImageView.setVisibility(View.VISIBLE);
            // With a referrer already set, the click listener from initViews is removed so the
            // referral cannot be entered again here.
            this.referralPreTextView.setOnClickListener(null);
        }

        this.emailTextView.setOnClickListener(new EmailEditClickListener(this));
    }

    /*
        Handles the result when the user selects an image from their image gallery
        and the result of cropping it
         */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // handle result of pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reached only for a successful pick; cancelled or failed picks fail the RESULT_OK
            // check above and are ignored.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // When reading this URI needs storage permission, the URI is parked in pendingImageUri
            // under request code 201, which onRequestPermissionsResult matches before starting the
            // crop.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                this.pendingImageUri = imageUri;
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                        201);
            }else {
                startImageCrop(imageUri);
            }

        }
        // handle result of the crop activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only the request code is checked before this line, so the result is read first and
            // is available to both result-code branches.
            final CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                croppedImageUri = result.getUri();

                this.profileImageView.setImageURI(croppedImageUri);
                // Shows the cropped picture at once, and the flag makes the next save include it.
                this.imageChanged = true;
            } else if (resultCode == 204) {
                Log.d("TKTKT", "error: " + result.getError().getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_user_edit);

        // initViews binds the views that loadProfile fills, so this order is required.
        initViews();
        loadProfile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == 201) {
            // Only the first grant result is checked because a single permission was requested; a
            // denial or an empty result shows the toast and the crop is not started.
            if (this.pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImageCrop(this.pendingImageUri);
            } else {
                Toast.makeText(this,
                        "Cancelling, required permissions are not granted",
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /*
    Collects the changes the user made on the profile and submits them for update.
     */
    void saveProfile(final boolean finishOnSuccess){
        // Every editable field is sent from its current view value, not only the changed ones. The
        // picture is sent only if it was replaced. finishOnSuccess is passed through unchanged to
        // the callback.
        showProgressIndicator();

        UpdateData updateData = new UpdateData();
        updateData.setFirstName(this.firstNameEditText.getText().toString());
        updateData.setLastName(this.lastNameEditText.getText().toString());
        updateData.setDescription(this.bioEditText.getText().toString());
        // The spinner label is lowercased, so Male is sent as male, the value setGender matches
        // when the profile is loaded again.
        updateData.setGender(this.genderSpinner.getSelectedItem().toString().toLowerCase());
        updateData.setLocationCity(this.locationEditText.getText().toString());
        // The loaded value is copied unchanged, so saving keeps the current setting.
        updateData.setShareActivitiesWithNonfriends(this.person.isShareActivitiesWithNonfriends());
        if(this.imageChanged) {
            // If the picture cannot be read, encodeImageToBase64 returns null and that null is
            // passed to setImage.
            updateData.setImage(encodeImageToBase64());
        }


        if(this.referrer != null) {
            updateData.setReferrer(this.referrer);
        }

        // The request runs with this activity's Realm; ProfileUpdateCallback receives the activity
        // and finishOnSuccess.
        EarthmilesApi.updateProfile(
                getRealm(),
                updateData,
                new ProfileUpdateCallback(ActivityAboutUserEdit.this, finishOnSuccess)
        );
    }

    /**
     * Shows a referrer the same way loadProfile does for a saved one and removes the referral
     * listener. It changes only the views, not the referrer field that saveProfile sends.
     */
    void showReferrer(ReferralCodeUser referer) {
        this.referralPreTextView.setText(this.referredByLabel);
        this.referralPreTextView.setOnClickListener(null);
        this.referralNameTextView.setText(referer.getName());
        ImageLoader.getInstance().displayImage(referer.getImage(), this.referralImageView);
        this.referralNameTextView.setVisibility(View.VISIBLE);
        this.referralImageView.setVisibility(View.VISIBLE);

    }


    /**
     * Only a case-insensitive match of male selects index 0; any other string, including female or
     * an empty one, selects index 1.
     */
    public void setGender(String gender){
        if(gender.equalsIgnoreCase("male")){
            this.genderSpinner.setSelection(0);
        }else{
            this.genderSpinner.setSelection(1);
        }
    }

    View.OnClickListener createLayoutClickListener(View view){
        return new ViewClickListener(this, view);
    }

    /**
     * Opens the crop screen with a locked 1:1 aspect ratio; its result returns to onActivityResult
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startImageCrop(Uri imageUri) {

            CropImage.ActivityBuilder cropperBuilder = CropImage.activity(imageUri);
            cropperBuilder.setFixAspectRatio(true);
            cropperBuilder.setAspectRatio(1, 1);
            cropperBuilder.start(ActivityAboutUserEdit.this);

    }

    void scrollToView(View view){
        // getY gives the view's top, including translation, relative to its direct parent, and
        // that is what the scroll targets; the cast drops the fraction, so 120.7 becomes 120.
        int y = (int) view.getY();

        scrollToY(y);
    }

    @Override
    public String getScreenName() {
        return "Edit Profile";
    }
}
