/*
 * Replaces an existing download record: execute deletes the row with the old task's mTaskId, then
 * inserts a fresh row for the same package, URL and apk path. The delete comes first, so the
 * package is not left with two rows. A null task makes execute return before either step.
 */
package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * 删除旧的下载记录，再重新插入下载
 */
public class ApkRedownloadProcessor extends Processor {
    public TransferTask2 task;
    public String mPackageName;
    public String mUrl;
    public String apkPath;

    public ApkRedownloadProcessor(TransferTask2 task, String packageName, String url, String apkPath) {
        this.task = task;
        this.mPackageName = packageName;
        this.mUrl = url;
        this.apkPath = apkPath;
    }

    @Override
    public void execute() {
        if (task == null) {
            return;
        }
        AppRecommendProviderHelper helper = new AppRecommendProviderHelper();
        helper.deleteDownloadById(task.mTaskId);
        helper.insertDownload(mPackageName, mUrl, apkPath);
    }
}
