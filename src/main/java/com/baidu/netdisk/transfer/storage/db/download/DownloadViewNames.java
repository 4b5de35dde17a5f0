/*
 * Names of the failed, processing and finished download views, which the upgrade classes pass to
 * ViewBuilder.
 */
package com.baidu.netdisk.transfer.storage.db.download;

public interface DownloadViewNames {
    /**
     * 下载失败任务列表视图
     */
    public static final String failedTasksView = "v_download_failed_tasks";

    /**
     * 下载中任务列表视图
     */
    public static final String processingTasksView = "v_download_processing_tasks";

    /**
     * 下载完成任务列表视图
     */
    public static final String finishedTasksView = "v_download_finished_tasks";
}
