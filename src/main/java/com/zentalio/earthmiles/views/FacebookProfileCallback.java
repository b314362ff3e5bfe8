/*
 * Copies name, email, gender and birthday from the Graph profile JSON into the sign-up form, marks
 * the form as a Facebook sign-up, then calls the finish callback.
 */
package com.zentalio.earthmiles.views;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.signup.SignUpFragment;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final ActivityLanding landing;
    final ActivityLanding.FacebookLoginFinish callback;

    FacebookProfileCallback(ActivityLanding landing, ActivityLanding.FacebookLoginFinish callback) {
        this.landing = landing;
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        landing.formFragment.setSignupType(SignUpFragment.TYPE_FACEBOOK);
        // getString throws if any of the four keys is missing. The fields set before that key stay
        // filled, the rest keep their old values, and onFinished is not called.
        try {
            landing.formFragment.fullName = jsonObject.getString("name");
            landing.formFragment.email = jsonObject.getString("email");
            landing.formFragment.gender = jsonObject.getString("gender");
            landing.formFragment.birthday = jsonObject.getString("birthday");
            callback.onFinished();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
