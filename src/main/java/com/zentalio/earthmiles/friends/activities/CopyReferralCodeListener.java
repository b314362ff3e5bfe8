/*
 * On click, puts a share message containing the current person's referral code on the system
 * clipboard. It then confirms with a long toast that names the code and logs an analytics event
 * with the code under the "code" property. The code is read from the realm at click time, not from
 * the text view.
 */
package com.zentalio.earthmiles.friends.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.EarthmilesApi;
import com.zentalio.earthmiles.managers.analytics.EMAnalyticsManager;
import com.zentalio.earthmiles.managers.analytics.data.EventPropertiesBuilder;
import com.zentalio.earthmiles.utils.AestheticToast;

class CopyReferralCodeListener implements View.OnClickListener
{
	final AddFriendsActivity activity;
	CopyReferralCodeListener (AddFriendsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick (View v)
	{
		String referralCode = EarthmilesApi.getPerson(activity.getRealm()).getReferralCode();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The first argument is only the clip's label. The pasted text is the whole invitation
		// sentence, with the code in the middle.
		ClipData clip = ClipData.newPlainText("Fitroute referrer code", "Join me on Fitroute to win rewards for your " + "fitness activities - when you run, walk or cycle. Join with my code " + referralCode + " to earn bonus 50 points for both of us!");
		clipboard.setPrimaryClip(clip);
		AestheticToast toast = AestheticToast.make(activity, "Referral code " + referralCode + " copied to clipboard.", Toast.LENGTH_LONG);
		toast.setIcon(R.drawable.aesthetic_toast_check);
		toast.show();
		EventPropertiesBuilder properties = new EventPropertiesBuilder();
		properties.addProperty("code", referralCode);
		EMAnalyticsManager.trackEvent(EMAnalyticsManager.referralCodeCopied, properties);
	}
}
