package app.signup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.friends.ui.FriendsAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.models.pojosforwebservice.EarthmileBreakdown;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.views.ActivityMain;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A person's profile: picture, name, city and bio, their earthmiles breakdown and their friends.
 * The Me tab shows the signed-in person and ActivityPersonInfo anyone else, both by id.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Told each time the shown person has been loaded from the server.
     */
    public interface PersonLoadedListener {
        void onPersonLoaded(Person person);
    }

    long personId;
    Person person;
    PersonLoadedListener personListener;

    ImageView profileImage;
    TextView nameText;
    TextView locationText;
    TextView descriptionText;
    TextView totalText;
    TextView redeemableText;
    TextView walkingText;
    TextView runningText;
    TextView cyclingText;
    TextView otherText;
    TextView friendsCountText;
    RecyclerView friendsList;

    /**
     * Creates the page for the person with the given id.
     */
    public static ProfileFragment newInstance(long personId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putLong("personId", personId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the listener told when the person has been loaded.
     */
    public void setPersonListener(PersonLoadedListener personListener) {
        this.personListener = personListener;
    }

    @Override
    public String getScreenName() {
        return "Profile";
    }

    /**
     * Shows the stored person at once, then asks the server for a fresh copy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        personId = getArguments().getLong("personId");

        profileImage = (ImageView) view.findViewById(R.id.imageViewProfileImage);
        nameText = (TextView) view.findViewById(R.id.textViewProfileName);
        locationText = (TextView) view.findViewById(R.id.textViewProfileLocation);
        descriptionText = (TextView) view.findViewById(R.id.textViewProfileDescription);
        totalText = (TextView) view.findViewById(R.id.textViewTotalEarthmiles);
        redeemableText = (TextView) view.findViewById(R.id.textViewRedeemableEarthmiles);
        walkingText = (TextView) view.findViewById(R.id.textViewWalkingEarthmiles);
        runningText = (TextView) view.findViewById(R.id.textViewRunningEarthmiles);
        cyclingText = (TextView) view.findViewById(R.id.textViewCyclingEarthmiles);
        otherText = (TextView) view.findViewById(R.id.textViewOtherEarthmiles);
        friendsCountText = (TextView) view.findViewById(R.id.textViewFriendsCount);
        friendsList = (RecyclerView) view.findViewById(R.id.recyclerViewFriends);

        friendsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendsCountText.setOnClickListener(new FriendsCountClickListener(this));

        showPerson();
        EarthmilesApi.fetchPerson(((BaseActivity) getActivity()).getRealm(), personId, new ProfileLoadResponse(this));

        return view;
    }

    /**
     * On the main screen, the Me page coming into view moves the first-run tour on to the Rewards
     * tab step.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !wasVisible && getActivity() instanceof ActivityMain) {
            ((ActivityMain) getActivity()).showTourStepOne();
        }
    }

    /**
     * Reads the person from the realm and fills the views. Nothing is shown while none is stored.
     */
    void showPerson() {
        person = ((BaseActivity) getActivity()).getRealm().where(Person.class).equalTo("id", personId).findFirst();
        if (person == null) {
            return;
        }

        ImageLoader.getInstance().displayImage(person.getImage(), profileImage);
        nameText.setText(person.getFirstName() + " " + person.getLastName());
        locationText.setText(person.getLocationCity());
        descriptionText.setText(person.getDescription());

        EarthmileBreakdown breakdown = person.getEarthmilesBreakdown();
        if (breakdown != null) {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
            totalText.setText("Total: " + format.format(breakdown.getTotalEarthmiles()) + " em");
            redeemableText.setText("Redeemable: " + format.format(breakdown.getRedeemableEarthmiles()) + " em");
            walkingText.setText("Walking: " + format.format(breakdown.getWalking()) + " em");
            runningText.setText("Running: " + format.format(breakdown.getRunning()) + " em");
            cyclingText.setText("Cycling: " + format.format(breakdown.getCycling()) + " em");
            otherText.setText("Other: " + format.format(breakdown.getOther()) + " em");
        }

        friendsCountText.setText(person.getFriendsCount() == 1 ? "1 friend" : person.getFriendsCount() + " friends");
        friendsList.setAdapter(new FriendsAdapter((BaseActivity) getActivity(), person.getFriends()));
    }
}
