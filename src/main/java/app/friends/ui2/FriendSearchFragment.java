/*
 * Searches users and shows them as a friends list, in one of two modes chosen by the
 * FriendSearchType argument. In ALL mode the search field and swipe-to-refresh trigger search(),
 * which sends the field text to the API. In FACEBOOK mode the field is hidden, refresh is disabled
 * and the Facebook friends request starts at once. Both callbacks pass results to showFriends.
 * showFriends copies the results into Realm, reads them back by id and installs a new adapter.
 * onCreate has to set searchType before onCreateView calls initViews, which reads it.
 */
package app.friends.ui2;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.friends.ui.FriendsAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.friends.enums.FriendSearchType;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.profile.models.Person;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FriendSearchFragment extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    FriendsAdapter adapter;
    BaseActivity activity;
    EditText searchField;

    private FriendSearchType searchType;

    public static FriendSearchFragment newInstance(FriendSearchType type) {
        FriendSearchFragment friendSearchFragment = new FriendSearchFragment();
        Bundle args = new Bundle();
        // The enum is stored by name; onCreate turns it back with valueOf, so the fragment must be
        // built through this method.
        args.putString("FRIEND_SEARCH_TYPE", type.name());
        friendSearchFragment.setArguments(args);
        return friendSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchType = FriendSearchType.valueOf(getArguments().getString("FRIEND_SEARCH_TYPE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before initViews, which looks up the search field through the activity.
        activity = (BaseActivity) getActivity();

        View contentView = inflater.inflate(R.layout.view_friends_fragment, container, false);
        initViews(contentView);

        return contentView;
    }

    public void showFriends(ArrayList<Person> friends) {
        // The spinner is stopped for every result, whether or not a swipe started the search.
        refreshLayout.setRefreshing(false);

        // Need to copy from general object to a realm object, so that the adapter can use it
        activity.getRealm().executeTransaction(new CopyFriendsTransaction(this, friends));

        // The query should work out the return the objects that were copied across
        RealmQuery<Person> query = activity.getRealm().where(Person.class);
        // Builds (id == 0 OR id == a OR id == b ...) over the returned ids. For ids 5 and 9 the
        // query is (id == 0 OR id == 5 OR id == 9). With an empty list the group is just id == 0.
        // The leading term gives the first or() a left side.
        query.beginGroup();
        query.equalTo("id", 0);
        for (Person friend : friends) {
            query.or();
            query.equalTo("id", friend.getId());
        }
        query.endGroup();
        // findAll is synchronous, so the results are loaded before the adapter is built.
        RealmResults<Person> realmResults = query.findAll();

        // A new adapter is built for every result set, so each search replaces the whole list.
        adapter = new FriendsAdapter(activity, realmResults);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
    }

    void search() {
        String query = searchField.getText().toString();
        // Only ALL sends a request. Every other type, FACEBOOK included, does nothing here.
        switch (searchType) {
            case ALL:
                EMRESTClientManager.getApiService().searchUsers(query).enqueue(new FriendSearchCallback(this, query));
                break;

            default:
                break;
        }

    }

    void initViews(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.itemsRecyclerView);

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.theme_colour, R.color.theme_colour_dark, R.color.theme_colour_dark_2);

        // The search field belongs to the activity's layout, not to the fragment's inflated view.
        searchField = (EditText) activity.findViewById(R.id.editTextSearch);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        if (searchType == FriendSearchType.FACEBOOK) {
            // Hide the search field and load the Facebook friends instead
            refreshLayout.setEnabled(false);
            searchField.setVisibility(View.GONE);

            EMRESTClientManager.getApiService().searchFacebookFriends().enqueue(new FacebookFriendsCallback(this));
        } else {
            // Do normal search with search field
            refreshLayout.setEnabled(true);
            searchField.setVisibility(View.VISIBLE);
        }
    }
}
