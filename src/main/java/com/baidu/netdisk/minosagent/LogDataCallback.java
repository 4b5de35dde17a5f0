/*
 * Writes each log record to the debug log under the caller's tag, with the user id and log class
 * appended, and returns 0.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.netdisk.kernel.log.DebugLog;

public class LogDataCallback extends LogContentCallback{

    public static final String TAG = "OnLogDataCallback";

    @Override
    public int callback(LogClass logClass, String tag, String logInfo, String userId) {
        DebugLog.debug(tag, logInfo + ":id=" + userId + ":class=" + logClass.toString());
        return 0;
    }
}
