package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * 下载任务生成
 */
public interface IApkTaskGenerator {
    /**
     * 生成下载任务
     */
    public TransferTask2 generateTask(IApkDownloadable downloadable);
}
