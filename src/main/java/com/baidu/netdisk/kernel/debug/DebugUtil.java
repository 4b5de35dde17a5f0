package com.baidu.netdisk.kernel.debug;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Debug output of the preview helpers; it goes to DebugLog.
 */
public class DebugUtil {
    public static void d(String tag, String msg) {
        DebugLog.d(tag, msg);
    }
}
