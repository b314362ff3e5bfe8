/*
 * Takes the "referrer" extra from the received broadcast and logs it. It then runs a
 * ReferrerSaveTransaction through RealmManager, which wraps the value in an InstallReferrer for
 * EarthmilesApi.saveInstallReferrer.
 */
package com.zentalio.earthmiles.install.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zentalio.earthmiles.managers.RealmManager;

public class EMInstallReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		//lets parse the referral code and store it to the db
		String referrer = intent.getStringExtra("referrer");
		Log.w("EMInstallReceiver", "Referrer is: " + referrer);
        RealmManager.executeTransaction(new ReferrerSaveTransaction(this, referrer));
	}
}
