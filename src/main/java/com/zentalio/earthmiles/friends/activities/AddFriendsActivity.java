/*
 * Builds the add-friends screen. onCreate sets the layout and logs a visit event, then setupViews
 * finds the option rows, attaches a listener from this package to each one and shows the stored
 * person's referral code. The Facebook search row is shown only when one of the person's providers
 * has the display value "facebook", compared without case. Otherwise the row is hidden and gets no
 * listener. The listeners keep this activity and read the realm through it.
 */
package com.zentalio.earthmiles.friends.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.StringValue;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.views.utils.ShareReferralClickListener;

public class AddFriendsActivity extends BaseActivity
{
	private Toolbar           toolbar;
	private LinearLayout      inviteFriendsOption;
	private LinearLayout      facebookSearchOption;
	private LinearLayout      earthmilesSearchOption;
	private TextView          referralCodeView;
	private TextView          copyHintView;
	/**
	 * Each call makes a new listener, so the code view and the hint view get separate instances
	 * that copy the same code.
	 */
	private View.OnClickListener createCopyListener ()
	{
		return new CopyReferralCodeListener(this);
	}
	void setupViews ()
	{
		setupToolbar();
		inviteFriendsOption = (LinearLayout) findViewById(R.id.option_invite_friends);
		facebookSearchOption = (LinearLayout) findViewById(R.id.linearLayoutOptionSearchFB);
		earthmilesSearchOption = (LinearLayout) findViewById(R.id.option_search_earthmiles);
		referralCodeView = (TextView) findViewById(R.id.textViewReferralCode);
		copyHintView = (TextView) findViewById(R.id.textViewClickToCopy);
		// sharing
		inviteFriendsOption.setOnClickListener(new ShareReferralClickListener(this));
		// setup referral code view & hint view
		referralCodeView.setText(EarthmilesApi.getPerson(getRealm()).getReferralCode());
		referralCodeView.setOnClickListener(createCopyListener());
		copyHintView.setOnClickListener(createCopyListener());
		// option to search all users
		earthmilesSearchOption.setOnClickListener(new SearchAllUsersListener(this));
		// check for facebook connection
		boolean fbConnected = false;
		// The scan stops at the first matching provider, and an empty provider list leaves the
		// Facebook row hidden.
		for (StringValue sv : EarthmilesApi.getPerson(getRealm()).getProviders())
		{
			if (sv.getDisplayValue().equalsIgnoreCase("facebook"))
			{
				fbConnected = true;
				break;
			}
		}
		if (fbConnected)
		{
			facebookSearchOption.setVisibility(View.VISIBLE);
			facebookSearchOption.setOnClickListener(new SearchFacebookFriendsListener(this));
		}
		else
		{
			facebookSearchOption.setVisibility(View.GONE);
		}
	}
	void setupToolbar ()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView must run before setupViews, because findViewById needs the inflated
		// layout.
		setContentView(R.layout.add_friends_activity);
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.inviteFriendsScreenVisited, null);
		setupViews();
	}
	@Override
	public String getScreenName ()
	{
		return "Add Friends";
	}
}
