/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

import android.content.Context;

import com.baidu.down.stat.StatData;
import com.baidu.down.stat.StatUtils;

import java.util.ArrayList;
import java.util.List;

/** Keeps the reports of ended tasks on the device (no statistics service here). */
public final class StatReporter {
    public static final List<String> sReports = new ArrayList<String>();

    private StatReporter() {
    }

    public static synchronized void report(Context context, StatData data, String param, boolean pending) {
        if (data != null) {
            sReports.add(StatUtils.getStatString(context, data, param));
        }
    }
}
