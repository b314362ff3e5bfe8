/*
 * On click, logs a search-users event and opens UserSearchActivity with the "FRIEND_SEARCH_TYPE"
 * extra set to the name of ALL, which UserSearchActivity turns back into the enum with valueOf.
 */
package com.zentalio.earthmiles.friends.activities;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.friends.enums.FriendSearchType;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;

class SearchAllUsersListener implements View.OnClickListener
{
	final AddFriendsActivity activity;
	SearchAllUsersListener (AddFriendsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick (View v)
	{
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.clickedSearchUsers, null);
		Intent intent = new Intent(activity, UserSearchActivity.class);
		intent.putExtra("FRIEND_SEARCH_TYPE", FriendSearchType.ALL.name());
		activity.startActivity(intent);
	}
}
