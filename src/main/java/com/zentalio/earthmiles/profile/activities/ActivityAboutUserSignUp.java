/*
 * Collects the last profile details of a new account (gender, bio, photo and referral code) on top
 * of the values an earlier screen passed in the launching Intent, and sends them all in one
 * registration request. onCreate runs initViews, readIntentExtras and populateFields in that
 * order. A photo goes through the system chooser, an optional storage permission request and a
 * square cropper, and the outcome is kept in imageUri and hasPickedImage. Helper listener classes
 * in the same package reach into the package-private fields and methods, and submitRegistration is
 * started from the done button.
 */
package com.zentalio.earthmiles.profile.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.signup.SignUpFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.install.models.InstallReferrer;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.models.pojosforwebservice.ReferralCodeUser;
import com.zentalio.earthmiles.models.pojosforwebservice.RegisterData;
import com.zentalio.earthmiles.utils.BitmapScaler;
import com.zentalio.earthmiles.utils.GenderSelector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityAboutUserSignUp extends BaseActivity {

    /**
     * Account values from the Intent extras; each is null when its extra is absent, and all four
     * are copied into RegisterData as they are.
     */
    private String fullName;
    private String email;
    private String gender;
    private String password;

    /**
     * Signup method, compared against the SignUpFragment type constants; populateFields and
     * submitRegistration call methods on it, so the signupInput extra must be present.
     */
    private String signupInput;

    /**
     * Birthday as passed in; for the Facebook method populateFields rewrites it to year-month-day
     * or clears it, and it is sent as the age only when not null.
     */
    private String birthday;

    /**
     * True once a crop succeeds or a social photo URL was passed in; submitRegistration attaches
     * an image only when it is set.
     */
    private boolean hasPickedImage;

    /**
     * Token of a social signup, added to the request only when present.
     */
    private String socialToken;

    /**
     * Social photo URL from the personPhotoUrl extra; it is shown in profilePicView, and
     * encodeImageBase64 reads that view when no crop replaced it.
     */
    private String imageUrl;

    GenderSelector genderSelector;

    EditText bioEditText;

    ImageView profilePicView;

    ImageView referralProfilePicView;

    Button chooseProfilePicButton;

    TextView referralPreText;
    TextView referralNameView;

    /**
     * Referrer stored by SignUpReferralLookupCallback after a successful lookup; its code goes
     * into the registration when not empty.
     */
    ReferralCodeUser referralUser;

    View doneButton;

    /**
     * Cropped image location, set only by a successful crop result; while it is null
     * encodeImageBase64 falls back to the drawable shown in profilePicView.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_user_signup);

        // This order matters: populateFields needs the views found by initViews and the values
        // read by readIntentExtras.
        initViews();
        readIntentExtras();
        populateFields();
    }

    void initViews() {
        // Toolbar stuff
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come first, otherwise getSupportActionBar has no bar to return
        // on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Profile pic views
        profilePicView = (ImageView) findViewById(R.id.imageViewProfilePic);
        chooseProfilePicButton = (Button) findViewById(R.id.chooseProfilePicOption);

        String defaultPath = "https://images.example/common/default_user_image/new_user_icon.jpg";
        // The placeholder stays until a social photo from populateFields or a crop result replaces
        // it.
        ImageLoader.getInstance().displayImage(defaultPath, profilePicView);

        // Referral views
        referralPreText = (TextView) findViewById(R.id.textViewReferralPreText);
        referralNameView = (TextView) findViewById(R.id.textViewReferralName);
        referralProfilePicView = (ImageView) findViewById(R.id.imageViewReferralProfilePicture);

        // Until a referrer is found, tapping the pre-text opens the referral code dialog;
        // showReferrer removes this listener.
        referralPreText.setOnClickListener(createReferralClickListener());

        bioEditText = (EditText) findViewById(R.id.editTextBio);
        genderSelector = (GenderSelector) findViewById(R.id.genderSelector);

        doneButton = findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new SignUpDoneClickListener(this));

        // Both the picture and the button open the image picker
        for (View v : new View[]{profilePicView, chooseProfilePicButton}) {
            v.setOnClickListener(new SignUpChooseImageClickListener(this));
        }
    }

    void readIntentExtras() {
        fullName = getIntent().getStringExtra("fullName");
        email = getIntent().getStringExtra("email");
        gender = getIntent().getStringExtra("gender");
        password = getIntent().getStringExtra("password");
        birthday = getIntent().getStringExtra("birthday");
        signupInput = getIntent().getStringExtra("signupInput");
        socialToken = getIntent().getStringExtra("socialToken");
        imageUrl = getIntent().getStringExtra("personPhotoUrl");
        // A social photo counts as a picked image, so it is sent at registration even if the user
        // never opens the cropper.
        if (imageUrl != null) {
            hasPickedImage = true;
        }
    }

    void populateFields() {
        if (gender != null) {
            genderSelector.setSelectedGender(gender);
        }
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, profilePicView);
        }

        if (signupInput.equalsIgnoreCase(SignUpFragment.TYPE_EMAIL)) {

        } else if (signupInput.equalsIgnoreCase(SignUpFragment.TYPE_FACEBOOK)) {
            // Convert month/day/year into year-month-day
            if (birthday != null) {
                String[] split = birthday.split("/");
                if (split.length == 3) {
                    String month = split[0];
                    String day = split[1];
                    String year = split[2];
                    int monthInt = Integer.parseInt(month);
                    int dayInt = Integer.parseInt(day);
                    int yearInt = Integer.parseInt(year);
                    // Example: 07/04/1990 splits into three parts and becomes 1990-7-4, because
                    // parseInt drops the leading zeros and the parts are joined without padding.
                    birthday = yearInt + "-" + monthInt + "-" + dayInt;
                } else {
                    // Any other shape is dropped, so submitRegistration leaves the age unset.
                    birthday = null;
                }
            }
        } else if (signupInput.equalsIgnoreCase(SignUpFragment.TYPE_GOOGLE)) {

        }
    }

    void submitRegistration() {

        // Builds the request from the Intent values, the current view state and the referral
        // state, then registers asynchronously with SignUpResponse as the handler.
        RegisterData registerData = new RegisterData();
        registerData.setFullName(fullName);
        registerData.setEmail(email);
        registerData.setPassword(password);
        registerData.setGender(genderSelector.getSelectedGenderAsString());
        // An empty bio is replaced by the text of R.string.status.
        if (bioEditText.getText().toString().isEmpty()) {
            registerData.setDescription(getString(R.string.status));
        } else {
            registerData.setDescription(bioEditText.getText().toString());
        }

        // This flag is set after a successful crop or when a social photo was handed in, so an
        // image is sent only in those cases.
        if (hasPickedImage) {
            // encodeImageBase64 returns null when no bitmap is shown or the file cannot be read,
            // and that null is passed on as the image.
            registerData.setImage(encodeImageBase64());
        }

        if (birthday != null) {
            registerData.setAge(birthday);
        }

        // Google signups go out with the method name googlePlus; every other method is sent as
        // passed in. This check is case-sensitive, so a value that matches TYPE_GOOGLE only in
        // another case is sent unchanged.
        if (!signupInput.equals(SignUpFragment.TYPE_GOOGLE)) {
            registerData.setMethod(signupInput);
        } else {
            registerData.setMethod("googlePlus");
        }

        if (socialToken != null) {
            registerData.setToken(socialToken);
        }

        // A referrer whose code is empty is left out of the request.
        if (referralUser != null && !referralUser.getReferralCode().isEmpty()) {
            registerData.setReferralCode(referralUser.getReferralCode());
        }

        InstallReferrer installReferrer = EarthmilesApi.getInstallReferrer(getRealm());
        // The install referrer stored in the Realm goes with the request only when one is
        // returned.
        if (installReferrer != null) {
            registerData.setReferrer(installReferrer.getReferrer());
        }

        // Send to the server
        showProgressIndicator();
        // The progress indicator is shown before the asynchronous call, and this method does not
        // hide it.
        EarthmilesApi.register(this, registerData, new SignUpResponse(this));

    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image picked from the chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // When reading the Uri needs storage permission, the Uri is parked in pendingCropUri
            // and cropping resumes in onRequestPermissionsResult, which checks for this same
            // request code.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingCropUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            }
            else {
                startCropper(imageUri);
            }
        }
        // Result of the cropper
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // A successful crop takes priority over any social photo, because
                // encodeImageBase64 reads imageUri first.
                imageUri = result.getUri();

                profilePicView.setImageURI(imageUri);
                hasPickedImage = true;
            } else if (resultCode == 204) {
                Log.d("TKTKT", "error: " + result.getError().getMessage());
            }
        }

    }

    /**
     * Returns the image at imageUri (else the social photo shown) as a scaled JPEG at quality 90
     * in Base64. NO_WRAP keeps the string on one line. Base64 adds a third to the size: 30,000
     * JPEG bytes become 40,000 characters.
     */
    public String encodeImageBase64() {
        Bitmap bitmap = null;
        // A social photo that isn't shown (its download failed or hasn't finished) is left out.
        if (imageUri == null && !(profilePicView.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        try {
            // A social photo not replaced by a crop is taken as it is shown.
            bitmap = (imageUri == null) ? ((BitmapDrawable) profilePicView.getDrawable()).getBitmap()
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            // An unreadable picture is left out, and the account is still registered.
            e.printStackTrace();
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaledBitmap = BitmapScaler.scaleBitmap(bitmap, 300.0F, 300, 300, true);
        // JPEG keeps no alpha channel, so transparent areas of the source are not preserved in the
        // upload.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        byte[] output = Base64.encode(baos.toByteArray(), Base64.NO_WRAP);
        // Base64 output is plain ASCII, so decoding it with the platform charset gives the same
        // text.
        return new String(output);
    }

    @Override
    public String getScreenName() {
        return "About Me";
    }

    /**
     * CUSTOM REFERRERAL STUFF
     */

    private View.OnClickListener createReferralClickListener() {
        // Builds a new listener on each call; initViews is the only caller and attaches it to the
        // pre-text.
        return new SignUpReferralClickListener(this);
    }

    /**
     * UPDATE PROFILE PIC
     */

    Uri pendingCropUri;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            // The crop starts only with a parked Uri and a granted first permission; a denial or
            // an empty result array shows the toast instead, and the picked image is dropped.
            if (pendingCropUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCropper(pendingCropUri);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Switches the referral row from the prompt to the chosen referrer. The pre-text stops opening
     * the dialog, and the name and picture views are filled and made visible.
     */
    void showReferrer(ReferralCodeUser referralCodeUser) {
        referralPreText.setText("Referred by");
        referralPreText.setOnClickListener(null);

        referralNameView.setText(referralCodeUser.getName());
        ImageLoader.getInstance().displayImage(referralCodeUser.getImage(), referralProfilePicView);

        referralNameView.setVisibility(View.VISIBLE);
        referralProfilePicView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the cropper locked to a square; its result comes back to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropper(Uri imageUri) {
        CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
        builder.setFixAspectRatio(true);
        builder.setAspectRatio(1, 1);
        builder.start(this);
    }
}
