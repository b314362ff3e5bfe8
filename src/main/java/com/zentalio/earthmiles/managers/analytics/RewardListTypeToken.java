package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.StringValue;

import io.realm.S;

/**
 * Fixes the type argument to S<StringValue>, so getGson can register RealmStringListConverter for
 * it.
 */
final class RewardListTypeToken extends com.google.gson.b.a_2<S<StringValue>> {
}
