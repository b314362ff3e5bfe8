/*
 * Runs the first sign-up step. onCreateView inflates the form, bindViews wires the fields, the
 * sign-up button and the two link texts, and setUpViews puts the stored name and email back into
 * the fields. submitEmailCheck shows progress and queues the availability request, and
 * SignUpCallback hides that progress again. The public fields hold the user's data, including
 * social sign-in details, and openAboutUserSignUp copies them as extras into the next activity.
 */
package app.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.models.pojosforwebservice.EmailCheck;
import com.zentalio.earthmiles.profile.activities.ActivityAboutUserSignUp;
import com.zentalio.earthmiles.views.ActivityLanding;

/**
 * Signup fragment contains the first step of the signup process,
 * which collects name email and password. The result of the email
 * check is reported via {@link SignUpListener}
 */
public class SignUpFragment extends BaseFragment {
    /**
     * Values for signupType; the current one is passed on as the "signupInput" extra.
     */
    public static String TYPE_EMAIL = "email";
    public static String TYPE_FACEBOOK = "facebook";
    public static String TYPE_GOOGLE = "google";

    View rootView;

    EditText fullNameField;
    EditText emailField;
    EditText passwordField;

    TextView privacyView;
    TextView termsView;
    Button signUpButton;

    /**
     * The user's data is kept outside the views, so fillFields can show it again after the view is
     * recreated and openAboutUserSignUp can forward it.
     */
    public String fullName;
    public String gender;
    public String birthday;
    public String email;
    public String password;
    public String location;

    public String socialToken;
    public String facebookUserId;
    public String photoUrl;

    /**
     * Boxed so that null means no location is known; both must be set before either is forwarded.
     */
    public Double latitude;
    public Double longitude;

    /**
     * Starts as email sign-up until setSignupType changes it.
     */
    private String signupType = TYPE_EMAIL;

    public SignUpFragment() {

    }

    private View.OnClickListener createSignUpClickListener() {
        return new SignUpClickListener(this);
    }

    /**
     * Each field is null before onCreateView has bound the views, and its value is then quietly
     * not shown.
     */
    public void fillFields(String name, String email) {
        if (fullNameField != null) {
            fullNameField.setText(name);
        }
        if (emailField != null) {
            emailField.setText(email);
        }
    }

    public interface SignUpListener {
        void onSuccess();

        void onFailure();
    }

    @Override
    public String getScreenName() {
        return "Register";
    }

    BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    public String getSignupType() {
        return signupType;
    }

    /**
     * Needs rootView to be inflated already, as onCreateView does before calling it.
     */
    void bindViews() {
        fullNameField = (EditText) rootView.findViewById(R.id.editTextFullName);
        fullNameField.setOnFocusChangeListener(new NameFocusListener(this));
        emailField = (EditText) rootView.findViewById(R.id.editTextEmail);
        passwordField = (EditText) rootView.findViewById(R.id.editTextPassword);

        signUpButton = (Button) rootView.findViewById(R.id.buttonSignUp);
        signUpButton.setOnClickListener(createSignUpClickListener());

        termsView = (TextView) rootView.findViewById(R.id.textViewTermsOfUse);
        privacyView = (TextView) rootView.findViewById(R.id.textViewPrivacyPolicy);

        final String TERMS_URL = "http://company.example/terms-of-use/#terms-of-use";
        final String PRIVACY_URL = "http://company.example/privacy-policy/#privacy";

        // Html.fromHtml turns each text into a link, and LinkMovementMethod makes the link respond
        // to taps.
        termsView.setText(Html.fromHtml("<a href =\"" + TERMS_URL + "\">Terms of Use</a>"));
        termsView.setMovementMethod(LinkMovementMethod.getInstance());

        privacyView.setText(Html.fromHtml("<a href =\"" + PRIVACY_URL + "\">Privacy Policy</a>"));
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Helper function to open about user sign up form.
     */
    public void openAboutUserSignUp() {
        Intent intent = new Intent(getActivity(), ActivityAboutUserSignUp.class);
        intent.putExtra("fullName", fullName);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);

        // A null location is replaced by the R.string.location resource and stored in the field,
        // so later calls reuse it.
        if (location == null) {
            location = getString(R.string.location);
        }

        intent.putExtra("location", location);
        intent.putExtra("signupInput", getSignupType());
        intent.putExtra("socialToken", socialToken);

        // facebookUserId is sent only for Facebook sign-up, while socialToken and photoUrl are
        // sent for every type, null or not.
        if (getSignupType().equals(TYPE_FACEBOOK)) {
            intent.putExtra("facebookUserId", facebookUserId);
        }

        intent.putExtra("personPhotoUrl", photoUrl);
        // Coordinates are sent as strings, for example 51.5 becomes "51.5"; if either one is
        // missing, neither is sent.
        if (latitude != null && longitude != null) {
            intent.putExtra("latitude", latitude.toString());
            intent.putExtra("longitude", longitude.toString());
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_up_fragment, container, false);
        bindViews();
        setUpViews();
        return rootView;
    }

    /**
     * Shows the name and email the form already holds, e.g. when it is switched in again.
     */
    void setUpViews() {
        fillFields(fullName, email);
    }

    public void submitEmailCheck(final String email, final SignUpListener listener) {
        // getActivity() is cast to ActivityLanding, so the fragment must be hosted there; with a
        // null activity the progress indicator is skipped, but the request is still sent.
        final ActivityLanding activity = (ActivityLanding) getActivity();
        if (activity != null) {
            activity.showProgressIndicator();
        }

        // enqueue runs the call asynchronously, and SignUpCallback is given this email so its
        // analytics name the address that was checked, even if the field changes later.
        EMRESTClientManager.getApiService().checkEmailAvailable(new EmailCheck(email))
                .enqueue(new SignUpCallback(this, activity, listener, email));
    }

    public void setSignupType(String signupType) {
        this.signupType = signupType;
    }
}
