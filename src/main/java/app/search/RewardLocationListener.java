/*
 * Keeps the search screen's location text in step with the person's reward location whenever the
 * watched Realm object changes.
 */
package app.search;

import io.realm.ObjectChangeSet;
import io.realm.RealmModel;
import io.realm.RealmObjectChangeListener;

class RewardLocationListener implements RealmObjectChangeListener<RealmModel> {

    final SearchFragment fragment;

    RewardLocationListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmModel element, ObjectChangeSet changeSet) {

        // Reading a deleted Realm object throws, so the text is only updated while the person is
        // still valid.
        if (fragment.person.isValid())
            fragment.locationText.setText(fragment.person.getRewardLocation());
    }
}
