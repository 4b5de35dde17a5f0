package com.baidu.netdisk.share.io.model;

/**
 * 离线下载任务的状态，valueOf() 是存入数据库和服务端任务查询里的 status 值
 */
public enum OfflineResourceEnum {
    /** 下载完成 */
    DOWNLOAD_COMPLETE(0),
    /** 下载中 */
    DOWNLOADING(1),
    /** 任务无效 */
    TASK_INVALID(2),
    /** 任务已存在 */
    TASK_EXISTS(3),
    /** 任务已删除 */
    TASK_DELETE(4),
    /** 下载已取消 */
    DOWNLOAD_CANCEL(5);

    private final int mValue;

    OfflineResourceEnum(int value) {
        mValue = value;
    }

    public int valueOf() {
        return mValue;
    }
}
