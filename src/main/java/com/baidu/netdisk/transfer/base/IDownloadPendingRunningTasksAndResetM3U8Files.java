/*
 * Contract with one no-argument method that returns nothing.
 */
package com.baidu.netdisk.transfer.base;

public interface IDownloadPendingRunningTasksAndResetM3U8Files {
    void resetPendingRunningTasks();
}
