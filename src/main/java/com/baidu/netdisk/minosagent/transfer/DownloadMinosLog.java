/*
 * Records the log ID of each download, keyed by file path, in the inherited map. Each method
 * checks its input first; an empty path logs a debug warning and leaves the map untouched.
 */
package com.baidu.netdisk.minosagent.transfer;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 保存下载事件的logId
 */
public class DownloadMinosLog extends AbstractMinosIdGenerator {
    public static final String TAG = "DownloadMinosLog";

    public DownloadMinosLog() {
    }

    @Override
    public void add(String filePath, String logId) {
        // Rejecting empty input also keeps nulls out of the ConcurrentHashMap, which throws on
        // null keys or values.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(logId)) {
            KernelLog.DebugLog.warn(TAG, "add path or logID is null");
            return;
        }
        // A second add for the same path replaces the earlier ID.
        idMap.put(filePath, logId);
    }

    @Override
    public String getId(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            KernelLog.DebugLog.warn(TAG, "getID path is null");
            // Null is also returned when the path has no entry.
            return null;
        }

        return idMap.get(filePath);
    }

    /**
     * 移除下载文件记录
     */
    @Override
    public void remove(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            KernelLog.DebugLog.warn(TAG, "remove path is null");
            return;
        }
        idMap.remove(filePath);
    }
}
