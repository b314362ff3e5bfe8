/*
 * Captures the AnalyticsEvent type so getGson can register its serializer.
 */
package com.zentalio.earthmiles.managers.analytics;

import com.zentalio.earthmiles.managers.analytics.data.AnalyticsEvent;

final class EventTypeToken extends com.google.gson.reflect.TypeToken<AnalyticsEvent> {

}
