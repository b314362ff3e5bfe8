package app.search;

import io.realm.B;
import io.realm.U;
import io.realm.W;

/**
 * Keeps the location text in step with the person's reward location.
 */
class RewardLocationListener implements W<U> {

    final SearchFragment fragment;

    RewardLocationListener(SearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(U element, B changeSet) {

        // Skips the update once person is no longer valid, so a stale object is not read.
        if (fragment.person.isValid())
            fragment.locationText.setText(fragment.person.getRewardLocation());
    }
}
