/*
 * Opens UserSearchActivity with the "FRIEND_SEARCH_TYPE" extra set to the name of FACEBOOK; unlike
 * the all-users listener, it logs no analytics event.
 */
package com.zentalio.earthmiles.friends.activities;

import android.content.Intent;
import android.view.View;

import com.zentalio.earthmiles.friends.enums.FriendSearchType;

class SearchFacebookFriendsListener implements View.OnClickListener
{
	final AddFriendsActivity activity;
	SearchFacebookFriendsListener (AddFriendsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick (View v)
	{
		Intent intent = new Intent(activity, UserSearchActivity.class);
		intent.putExtra("FRIEND_SEARCH_TYPE", FriendSearchType.FACEBOOK.name());
		activity.startActivity(intent);
	}
}
