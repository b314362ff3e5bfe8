package app.signup;

import com.zentalio.earthmiles.managers.networking.NetworkResponse;

/**
 * Shows the person the server sent and tells the fragment's listener.
 */
class ProfileLoadResponse implements NetworkResponse {

    final ProfileFragment fragment;

    ProfileLoadResponse(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Skipped once the fragment has left its activity or when the request failed.
     */
    @Override
    public void onResult(Type type, Object data) {
        if (type == Type.SUCCESS && fragment.getActivity() != null) {
            fragment.showPerson();

            if (fragment.person != null && fragment.personListener != null) {
                fragment.personListener.onPersonLoaded(fragment.person);
            }
        }
    }
}
