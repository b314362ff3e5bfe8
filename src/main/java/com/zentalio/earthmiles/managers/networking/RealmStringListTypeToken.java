/*
 * Captures the generic RealmList<StringValue> type so that Gson can register an adapter for
 * exactly that type.
 */
package com.zentalio.earthmiles.managers.networking;

import com.zentalio.earthmiles.managers.StringValue;

import io.realm.RealmList;

final class RealmStringListTypeToken extends com.google.gson.reflect.TypeToken<RealmList<StringValue>> {
}
