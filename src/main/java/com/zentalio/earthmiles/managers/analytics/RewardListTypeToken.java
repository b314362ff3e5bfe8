package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.StringValue;

import io.realm.RealmList;

/**
 * Fixes the type argument to RealmList<StringValue>, so getGson can register RealmStringListConverter for
 * it.
 */
final class RewardListTypeToken extends com.google.gson.reflect.TypeToken<RealmList<StringValue>> {
}
