package app.signup;

import com.zentalio.earthmiles.views.ActivityLanding;

/**
 * Outcome of the email check of an email sign-up: a free email goes on to the "About me" step.
 */
class SignUpEmailCheckListener implements SignUpFragment.SignUpListener {
    final SignUpFragment fragment;

    SignUpEmailCheckListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.openAboutUserSignUp();
    }

    @Override
    public void onFailure() {
        ActivityLanding.showMessageDialog(fragment.getActivity(), "Hmm...",
                "This email is taken by another account.");
    }
}
