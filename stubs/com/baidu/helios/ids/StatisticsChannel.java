// Stand-in for the device identity SDK (com.baidu.helios): an app whose statistics id is shared.
package com.baidu.helios.ids;

import android.content.Context;

public class StatisticsChannel {
    public final Context context;
    public final String packageName;

    public StatisticsChannel(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
