/*
 * ProfileFragment attaches this to the friends count text; a tap logs an analytics event with no
 * properties and opens FriendsActivity for the shown person.
 */
package app.signup;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.FriendsActivity;

/**
 * Opens the full list of the shown person's friends.
 */
class FriendsCountClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    FriendsCountClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedOnFriends, null);

        Intent intent = new Intent(fragment.getActivity(), FriendsActivity.class);
        // personId comes from the fragment's arguments in onCreateView, so the tap works even
        // before the person has loaded.
        intent.putExtra(FriendsActivity.USER_ID_KEY, fragment.personId);
        fragment.getActivity().startActivity(intent);
    }
}
