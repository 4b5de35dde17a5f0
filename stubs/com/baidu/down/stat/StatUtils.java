/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.stat;

import android.content.Context;

import com.baidu.down.request.taskmanager.TaskConfig;

/** Builds the engine's report texts; reports stay on the device (no statistics service here). */
public final class StatUtils {
    private StatUtils() {
    }

    public static String getReportParam(Context context, String extra) {
        return extra == null ? "" : extra;
    }

    public static boolean shouldReport(Context context, TaskConfig config) {
        return config != null && config.reportOption != 0;
    }

    public static String getStatString(Context context, StatData data, String extra) {
        if (data == null) {
            return "";
        }
        return "status=" + data.status + "&url=" + data.url + "&size=" + data.fileSize
                + "&downloaded=" + data.downloadedSize + "&time=" + (data.endTime - data.startTime)
                + (extra == null ? "" : "&" + extra);
    }
}
