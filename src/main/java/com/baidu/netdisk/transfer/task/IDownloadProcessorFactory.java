package com.baidu.netdisk.transfer.task;

import androidx.annotation.Nullable;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;

/**
 * 定义一系列接口用于下载子Processor的统一创建
 */
public interface IDownloadProcessorFactory {

    // 下载任务类型
    public static final int TASK_TYPE_100 = 100;

    /**
     * These are plain int codes. They reach createProcessor as type and IDownloadTaskManager as
     * taskType, and nothing here limits callers to this set.
     */
    public static final int TASK_TYPE_101 = 101;

    public static final int TASK_TYPE_102 = 102;

    public static final int TASK_TYPE_103 = 103;

    public static final int TASK_TYPE_104 = 104;

    public static final int TASK_TYPE_105 = 105;

    public static final int TASK_TYPE_107 = 107;

    public static final int TASK_TYPE_108 = 108;

    /**
     * 根据相关参数创建不同类型的下载Processor
     *
     * @param info      下载任务信息
     * @param pausable  是否可暂停
     * @param fsId      文件id
     * @param backupUrl 备用地址
     * @param type      下载类型
     * @param extra     额外信息
     * @return Processor下载任务的实际执行体
     */
    Processor createProcessor(
            final IDownloadable info, final boolean pausable, final String fsId, final String backupUrl, final int type,
            @Nullable final String extra);

}
