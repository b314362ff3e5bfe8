package com.zentalio.earthmiles.views;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.signup.SignUpFragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.profile.enums.SocialAuth;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

import java.util.Arrays;

/**
 * The app's first screen. A stored session goes on to the main screen; otherwise the logo slides
 * up over the sign-up form, with a switch to the sign-in form and the Facebook and Google buttons.
 */
public class ActivityLanding extends BaseActivity {

    /**
     * Request code of the Google sign-in screen.
     */
    static final int GOOGLE_SIGN_IN_REQUEST = 9001;

    /**
     * Called once the fragment switched in by switchFragment has faded in.
     */
    interface FormFinish {
        void onFinished();
    }

    /**
     * Called once the Facebook profile has been copied into the sign-up form.
     */
    interface FacebookLoginFinish {
        void onFinished();
    }

    /**
     * Called once the Google account has been copied into the sign-up form.
     */
    interface GoogleSignInFinish {
        void onFinished();
    }

    /**
     * Start and end offsets and length of a slideView animation.
     */
    interface SlideParams {
        float getFromX();

        float getToX();

        float getFromY();

        float getToY();

        long getDuration();
    }

    SignUpFragment formFragment;
    Fragment chooserFragment;
    boolean onFormFragment = true;

    TextView changeFragmentButton;
    View facebookLoginButton;
    View fragmentContainer;
    View socialButtonsLayout;
    ImageView logoImage;

    CharSequence signUpPrompt;
    CharSequence signInPrompt;

    GoogleApiClient googleApiClient;
    CallbackManager callbackManager;

    /**
     * Heights of the form and the social buttons, added up once they are laid out.
     */
    float fadeOffset;

    @Override
    public String getScreenName() {
        return "Landing";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        setupViews();
        setupSocialLogin();

        // A stored token is checked with the server before the main screen opens.
        if (EarthmilesApi.getStoredAuthToken().isEmpty()) {
            showWelcome();
        } else {
            EarthmilesApi.savePerson(getRealm(), new LoginStatusResponse(this));
        }
    }

    /**
     * Finds the views, wires the buttons and measures the form and the social buttons before they
     * are hidden.
     */
    void setupViews() {
        logoImage = (ImageView) findViewById(R.id.imageViewLogo);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        socialButtonsLayout = findViewById(R.id.linearLayoutSocialButtons);
        changeFragmentButton = (TextView) findViewById(R.id.textViewChangeFragment);
        facebookLoginButton = findViewById(R.id.facebookLoginButton);

        signUpPrompt = getString(R.string.landing_sign_up_prompt);
        signInPrompt = getString(R.string.landing_sign_in_prompt);
        changeFragmentButton.setText(signInPrompt);
        changeFragmentButton.setOnClickListener(new LandingToggleListener(this));

        formFragment = new SignUpFragment();
        chooserFragment = new LoginFragment();
        getFragmentManager().beginTransaction().add(R.id.fragmentContainer, formFragment).commit();

        fragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new FormContainerMeasureListener(this));
        socialButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SocialButtonsMeasureListener(this));

        facebookLoginButton.setOnClickListener(new FacebookButtonClickListener(this));
        findViewById(R.id.buttonFacebook).setOnClickListener(new FacebookButtonForwardListener(this));
        findViewById(R.id.buttonGoogle).setOnClickListener(new GoogleButtonClickListener(this));
    }

    /**
     * Registers the Facebook login outcome and builds the Google sign-in client.
     */
    void setupSocialLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Shows the view and fades it in; the listener, when given, hears the end.
     */
    void fadeInView(View view, long duration, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Moves the view as the params say; the listener hears the end. The view keeps the end
     * position until its animation is cleared.
     */
    void slideView(View view, SlideParams params, Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(params.getFromX(), params.getToX(),
                params.getFromY(), params.getToY());
        animation.setDuration(params.getDuration());
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Puts the fragment in the form container, fading the container in when animate is set.
     * finish, when given, runs once the fragment is shown.
     */
    void switchFragment(Fragment fragment, boolean animate, FormFinish finish) {
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        fadeInView(fragmentContainer, animate ? 1000 : 0,
                (finish == null) ? null : new LandingFormShownListener(finish));
    }

    /**
     * Signed in already: fades the logo in, then opens the main screen.
     */
    void fadeInLogoAndWait() {
        fadeInView(logoImage, 1000, new LandingAnimationEndListener(this));
    }

    /**
     * Not signed in: fades the logo in, then slides it up over the sign-up form.
     */
    void showWelcome() {
        fadeInView(logoImage, 1000, new LandingLogoSlideListener(this));
    }

    /**
     * Opens the Facebook login; FacebookLoginCallback hears the outcome.
     */
    void startFacebookLogin() {
        showProgressIndicator();
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile", "email", "user_birthday"));
    }

    /**
     * Keeps the Facebook token and user id in the form and reads the profile into it;
     * FacebookProfileCallback then calls finish.
     */
    void onFacebookLoginSuccess(AccessToken accessToken, FacebookLoginFinish finish) {
        formFragment.socialToken = accessToken.getToken();
        formFragment.facebookUserId = accessToken.getUserId();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this, finish));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Opens the Google account picker; onActivityResult hears the outcome.
     */
    void startGoogleSignIn() {
        showProgressIndicator();
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GOOGLE_SIGN_IN_REQUEST);
    }

    /**
     * Copies the Google account into the sign-up form, then calls finish.
     */
    void onGoogleSignInSuccess(GoogleSignInAccount account, GoogleSignInFinish finish) {
        formFragment.fullName = account.getDisplayName();
        formFragment.email = account.getEmail();
        formFragment.socialToken = account.getIdToken();
        formFragment.photoUrl = (account.getPhotoUrl() == null) ? null : account.getPhotoUrl().toString();
        finish.onFinished();
    }

    /**
     * Signs in with a Facebook token; LoginResponseHandler opens the main screen or the sign-up.
     */
    void signInWithFacebook(String token, String facebookUserId) {
        EarthmilesApi.socialLogin(getRealm(), facebookUserId, token, SocialAuth.FACEBOOK,
                new LoginResponseHandler(this, SocialAuth.FACEBOOK));
    }

    /**
     * Signs in with a Google token; LoginResponseHandler opens the main screen or the sign-up.
     */
    void signInWithGoogle(String token, String email) {
        EarthmilesApi.socialLogin(getRealm(), email, token, SocialAuth.GOOGLE,
                new LoginResponseHandler(this, SocialAuth.GOOGLE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                onGoogleSignInSuccess(result.getSignInAccount(), new LandingContinueCallback(this));
            } else {
                hideProgressIndicator();
            }
        }
    }

    /**
     * Shows a message with a single "Okay" button that only closes it.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        AestheticAlertDialog dialog = new AestheticAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButtonVisible(false);
        dialog.setPositiveText("Okay");
        dialog.setButtonCallback(new NoOpDialogListener());
        dialog.show();
    }
}
