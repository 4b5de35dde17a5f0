/*
 * Declares how an upload processor is built from the file data, the upload request and whether it
 * may be paused. It also lists the upload task type codes, which skip 103 and stop at 105, unlike
 * the download ones.
 */
package com.baidu.netdisk.transfer.task;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;

/**
 * UploadProcessor相关工厂接口
 */
public interface IUploadProcessorFactory {

    /** 上传任务类型
     * */
    public static final int TASK_TYPE_100 = 100;

    public static final int TASK_TYPE_101 = 101;

    public static final int TASK_TYPE_102 = 102;

    public static final int TASK_TYPE_104 = 104;

    public static final int TASK_TYPE_105 = 105;

    /**
     * 创建相应的上传Processor
     *
     * @param file   上传文件相关数据
     * @param task   上传任务相关数据
     * @param pausable 是否可暂停的上传
     */
    Processor createProcessor(final UploadFileInfo file, final UploadRequest task, final boolean pausable);

}
