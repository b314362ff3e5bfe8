/*
 * Runs the reward search screen: it wires the activity's search field to prediction requests,
 * shows top rewards as suggestions at first, and switches the results list to searched rewards.
 * Requests go out through EMRESTClientManager and come back to callback classes that write
 * straight into this fragment's package-private views and adapters, so those fields must be bound
 * before a request is sent. onCreateView stores the activity, onViewCreated binds the views, and
 * onDestroyView detaches the listeners added to objects that outlive the view.
 */
package app.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rewards.detail.RewardAdapter;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.BaseFragment;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.profile.models.Person;
import com.zentalio.earthmiles.rewards.models.Reward;
import com.zentalio.earthmiles.views.ItemClickTouchListener;
import com.zentalio.earthmiles.views.SearchAdapter;

import io.realm.RealmQuery;
import io.realm.RealmResults;

public class SearchFragment extends BaseFragment {

	/**
	 * The arguments are an empty Bundle, and the fragment reads none of them.
	 */
	public static SearchFragment newInstance() {

		Bundle args = new Bundle();
		SearchFragment fragment = new SearchFragment();

		fragment.setArguments(args);
		return fragment;
	}

	RecyclerView resultsList;

	SearchAdapter predictionAdapter;

	TextView resultsMessage;
	LinearLayout noResultsLayout;
	TextView noResultsText;
	LinearLayout locationLayout;
	TextView locationText;

	EditText searchEditText;

	RewardAdapter rewardsAdapter;

	BaseActivity activity;

	/**
	 * Live Realm results behind rewardsAdapter. RewardSearchCallback replaces them on each
	 * successful search.
	 */
	RealmResults<Reward> rewards;

	ItemClickTouchListener suggestionClickListener;

	Person person;

	/**
	 * Kept so onDestroyView can take them off the activity's search field and the person again.
	 */
	SearchTextWatcher textWatcher;
	RewardLocationListener personListener;

	@Override
	public String getScreenName() {
		return "Search";
	}

	/**
	 * Uses the activity field, so it must run after onCreateView has set it. The search field is
	 * found on the activity, not on this view.
	 */
	void bindViews(View view) {
		resultsList = (RecyclerView) view.findViewById(R.id.recyclerViewSearchPredictions);
		noResultsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutNoResultsFound);
		resultsMessage = (TextView) view.findViewById(R.id.textViewShowingResultsMessage);
		noResultsText = (TextView) view.findViewById(R.id.textViewNoResultsFound);
		locationLayout = (LinearLayout) view.findViewById(R.id.linearLayoutResultsLocation);
		locationText = (TextView) view.findViewById(R.id.textViewResultsLocation);
		searchEditText = (EditText) getActivity().findViewById(R.id.editTextSearch);

		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		textWatcher = new SearchTextWatcher(this);
		searchEditText.addTextChangedListener(textWatcher);

		resultsMessage.setVisibility(View.GONE);
		noResultsLayout.setVisibility(View.GONE);
		locationLayout.setVisibility(View.GONE);

		resultsList.setLayoutManager(new LinearLayoutManager(getActivity()));

		predictionAdapter = new SearchAdapter(getActivity());

		resultsList.setAdapter(predictionAdapter);

		suggestionClickListener = new ItemClickTouchListener(getActivity(), createItemListener());

		resultsList.addOnItemTouchListener(suggestionClickListener);

		locationLayout.setOnClickListener(new SearchClickListener(this));

		// Sent after the prediction adapter exists, since SearchPredictionCallback fills that
		// adapter.
		fetchPopularSuggestions();

		RealmQuery<Reward> q = activity.getRealm().where(Reward.class);

		// Starts the reward list as a result set for id 0 only. rewardsAdapter is built over it
		// but not attached, because the list keeps showing predictions until a search succeeds.
		q.equalTo("id", 0);

		rewards = q.findAll();

		rewardsAdapter = new RewardAdapter(activity, rewards);

		resultsList.setHasFixedSize(true);

		RealmQuery<Person> personQuery = activity.getRealm().where(Person.class);

		// Requires a logged-in person: getPerson's result is dereferenced directly.
		personQuery.equalTo("id", EarthmilesApi.getPerson(activity.getRealm()).getId());

		// The person loads asynchronously. The registered change listener is notified when it
		// arrives and on later changes.
		person = personQuery.findFirstAsync();

		personListener = new RewardLocationListener(this);
		person.addChangeListener(personListener);
	}

	public ItemClickTouchListener.OnItemClickListener createItemListener() {
		return new SearchResultClickListener(this);
	}

	void fetchPopularSuggestions() {
		// Skips the request when no activity is set, so no progress indicator is left showing.
		if (activity != null) {
			activity.showProgressIndicator();
			EMRESTClientManager.getApiService().getTopRewards().enqueue(new SearchPredictionCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragment_layout, container, false);

		activity = (BaseActivity) getActivity();

		startTimer();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindViews(getView());
	}

	/**
	 * The search field belongs to the activity and the person outlives this view, so a new view
	 * would otherwise add a second watcher and listener beside the old ones.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		searchEditText.removeTextChangedListener(textWatcher);
		person.removeChangeListener(personListener);
	}

	void fetchSuggestions(String term) {
		// Reads the activity afresh and skips the request when the fragment is detached.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.showProgressIndicator();
			EMRESTClientManager.getApiService().predictRewards(term).enqueue(new LocationSuggestionCallback(this, activity));
		}
	}

	void searchRewards(String query, boolean includeCoords, long locationId) {
		final BaseActivity activity = (BaseActivity) getActivity();

		activity.showProgressIndicator();

		activity.hideSoftKeyboard();

		int colorInt = ContextCompat.getColor(getActivity(), R.color.theme_colour);

		// The query is HTML-encoded before it goes into the markup, so a term such as a<b shows
		// literally instead of being parsed as a tag. String.valueOf turns a null query into the
		// text null.
		resultsMessage.setText(Html.fromHtml("Showing results for <font color=\'" + colorInt + "'>" + TextUtils.htmlEncode(String.valueOf(query)) + "</font>"));

		EMRESTClientManager.getApiService().searchRewards(query, includeCoords, locationId).enqueue(new RewardSearchCallback(this, activity, query));

		// Shown before the reply arrives. RewardSearchCallback hides the message and the location
		// row again if the search finds nothing.
		setResultsVisible(true);
	}

	/**
	 * Showing leaves the no-results layout as it is, while hiding clears it too.
	 */
	public void setResultsVisible(boolean visible) {
		if (visible) {
			resultsMessage.setVisibility(View.VISIBLE);
			locationLayout.setVisibility(View.VISIBLE);
		}
		else {
			resultsMessage.setVisibility(View.GONE);
			noResultsLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
		}
	}
}
