/*
 * Stand-in for the Alipay SDK's statistics: no statistics service is behind it, events are logged.
 */
package com.alipay.sdk.app.statistic;

import android.util.Log;

public class StatisticLogger {

    public static void record(String type, String name, String value) {
        Log.d("StatisticLogger", type + "/" + name + "=" + value);
    }
}
