/*
 * LinearLayoutManager whose vertical scrolling can be switched off and on again; it starts
 * enabled, and canScrollVertically returns false while disabled.
 */
package com.zentalio.earthmiles.managers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class EMLinearLayoutManager extends LinearLayoutManager
{
	private boolean scrollingDisabled = false;

	public EMLinearLayoutManager(Context context)
	{
		super(context);
	}
	public void disableScrolling()
	{
		scrollingDisabled = true;
	}
	public void enableScrolling()
	{
		scrollingDisabled = false;
	}
	// scrolling is allowed unless it was disabled
	@Override
	public boolean canScrollVertically()
	{
		return !scrollingDisabled;
	}
}
