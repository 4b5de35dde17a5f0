/*
 * Receives the result of an online plugin sync, delivered through the Handler given at
 * construction. A failure is reported as GET_LIST_FINISH with status 1 and logged with its reason.
 * A success hands the plugin list stored under SYNC_LIST_KEY to sync listeners and logs a sync
 * event.
 */
package com.baidu.netdisk.dynamic;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.dynamic.base.ISyncOnlinePluginResultReceiver;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class SyncOnlineResultReceiver extends ISyncOnlinePluginResultReceiver {

    private final DynamicPluginManager manager;

    public SyncOnlineResultReceiver(DynamicPluginManager manager, DynamicPluginManager dynamicPluginManager, Handler handler) {
        super(dynamicPluginManager, handler);
        this.manager = manager;
    }

    @Override
    public void onFinish(int statusCode, int failedReason, Bundle resultData) {
        if (statusCode != 0) {
            DynamicPluginManager.accessNotifySyncStatus(DynamicPluginConstant.SyncMessage.GET_LIST_FINISH, 1, failedReason);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_sync_failed",
                    String.valueOf(failedReason));
        } else {
            // Expects resultData to be present on success. If the key is missing,
            // getParcelableArrayList yields null, and that null list is passed on to listeners.
            DynamicPluginManager.accessNotifySyncListFinish(resultData.getParcelableArrayList(DynamicPluginManager.SYNC_LIST_KEY));
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_sync");
        }
    }
}
