/*
 * Search scopes, sent between activities by constant name: all users or Facebook friends.
 */
package com.zentalio.earthmiles.friends.enums;

public enum FriendSearchType
{
	ALL,
	FACEBOOK
}
