package com.baidu.netdisk.transfer.storage.db.download;

/**
 * 该类用于表示下载相关的表名
 *
 */
public interface Tables {

    /**
     * 下载任务表名
     */
    public static final String DOWNLOAD_TASKS = "download_tasks";

    /**
     * 下载任务文件表名
     */
    public static final String DOWNLOAD_TASK_FILES = "download_task_files";

    /***
     * 已删除下载任务表名
     */
    public static final String DELETED_DOWNLOAD_TASKS = "deleted_download_tasks";

    /**
     * 流畅播放的离线下载任务表名
     */
    public static final String SMOOTH_VIDEO_TASK_INFO = "smooth_video_task_info";

}
