/*
 * Sums the upload file count and byte size across two upload task sources, primary and secondary,
 * either of which may be unset. The setters only store the sources, and getTotal reads them on
 * each call. A null source is skipped, so with neither set the result is (0, 0).
 */
package com.baidu.netdisk.log.transfer;

import android.util.Pair;

import com.baidu.netdisk.transfer.task.UploadTaskFactory;

/**
 * 上传任务能够计算得到总得上传文件个数,大小的实现
 */

public class UploadTransferCalculate implements ITransferCalculable {

    public static final String TAG = "UploadTransferCalculate";
    public UploadTaskFactory primaryTask;
    public UploadTaskFactory secondaryTask;

    public void setPrimaryTask(UploadTaskFactory task) {
        primaryTask = task;
    }

    public void setSecondaryTask(UploadTaskFactory task) {
        secondaryTask = task;
    }

    @Override
    public Pair<Integer, Long> getTotal() {
        int count = 0;
        long size = 0;
        // Both sources report size for the UPLOAD log type, so a source holding mixed tasks
        // contributes only its upload bytes to the sum.
        if (primaryTask != null) {
            count += primaryTask.getTotalCount();
            size += primaryTask.getTotalSize(TransferLogType.UPLOAD);
        }
        if (secondaryTask != null) {
            count += secondaryTask.getTotalCount();
            size += secondaryTask.getTotalSize(TransferLogType.UPLOAD);
        }
        return Pair.create(count, size);
    }
}
