package com.zentalio.earthmiles.install.models;

import io.realm.RealmObject;

/**
 * Realm model holding the referrer string received from the install broadcast.
 */
public class InstallReferrer extends RealmObject
{
	private String referrer;
	/**
	 * @return the referrer
	 */
	public String getReferrer()
	{
		return referrer;
	}
	/**
	 * @param referrer the referrer to set
	 */
	public void setReferrer(String referrer)
	{
		this.referrer = referrer;
	}
}
