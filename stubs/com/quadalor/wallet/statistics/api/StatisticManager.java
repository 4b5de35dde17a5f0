/*
 * Stand-in for the wallet SDK's statistics: no statistics service is behind it, events are logged.
 */
package com.quadalor.wallet.statistics.api;

import android.util.Log;

import java.util.Collection;
import java.util.Map;

public class StatisticManager {

    public static void onEventWithValues(String event, Collection<String> header) {
        Log.d("StatisticManager", event + " " + header);
    }

    public static void onEventWithValues(String event, Collection<String> header, Map<String, Object> values) {
        Log.d("StatisticManager", event + " " + header + " " + values);
    }
}
