/*
 * Hosts a FriendSearchFragment for the search type passed in the "FRIEND_SEARCH_TYPE" extra.
 * onCreate reads the type, sets up a toolbar with an up button, then adds the fragment.
 */
package com.zentalio.earthmiles.friends.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import app.friends.ui2.FriendSearchFragment;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.friends.enums.FriendSearchType;
import com.zentalio.earthmiles.managers.BaseActivity;

public class UserSearchActivity extends BaseActivity
{
	FriendSearchType searchType;
	void readSearchType ()
	{
		// valueOf throws if the extra is missing or is not an exact constant name, so callers must
		// pass FriendSearchType.X.name().
		searchType = FriendSearchType.valueOf(getIntent().getStringExtra("FRIEND_SEARCH_TYPE"));
	}
	void setupToolbar ()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_search);
		readSearchType();
		setupToolbar();
		// After recreation the fragment manager restores the earlier fragment, so adding only on a
		// fresh start keeps a single copy in the container.
		if (savedInstanceState == null)
		{
			getFragmentManager().beginTransaction().add(R.id.container, FriendSearchFragment.newInstance(searchType)).commit();
		}
	}
	@Override
	public String getScreenName ()
	{
		return "Search Users";
	}
}
