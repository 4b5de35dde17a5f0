package com.baidu.netdisk.transfer.storage.db.download;

/**
 * 该类用于注册数据库中定义的触发器及表的对外删除命名信息
 *
 */
public interface DownloadDeleteNames {

    /**
     * 注册文件删除表以及删除视图，表及视图的命名建议："file_delete_" + 删除表的表名
     */
    public static final String FILE_DELETE_DOWNLOAD = "file_delete_download";

    /**
     * 注册删除触发器, 该触发器名字的命名建议为"表名_delete"
     */
    public static final String DOWNLOAD_DELETE = "downloadtask_delete";

    /**
     * 注册流畅播放的离线下载任务删除触发器,
     * 该触发器名字的命名建议为"task_delete_表名"
     */
    public static final String SMOOTH_VIDEO_TASK_DELETE = "task_delete_smooth_video_task_info";
}
