/*
 * When ProfileFragment reports a loaded person, stores that person on ActivityPersonInfo and
 * refreshes the friend menu items so they match.
 */
package com.zentalio.earthmiles.views;

import com.zentalio.earthmiles.profile.models.Person;

import app.signup.ProfileFragment;

class PersonLoadedHandler implements ProfileFragment.PersonLoadedListener {
    final ActivityPersonInfo activity;

    PersonLoadedHandler(ActivityPersonInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onPersonLoaded(Person p) {
        activity.person = p;
        activity.updateFriendMenuItems();
    }
}
