/*
 * Chooses, for one downloadable, whether to start a new download, redo an old one, or do nothing.
 * createProcessor asks the task generator for the existing record, and getDownloadAction
 * classifies it. buildProcessor then returns an ApkDownloadProcessor, an ApkRedownloadProcessor,
 * or null.
 */
package com.baidu.netdisk.preview.apprecommend.transfer.download;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.File;

/**
 * 根据已有的下载记录创建对应的下载处理器
 */
public class ApkDownloadProcessorFactory implements IApkDownloadProcessorFactory {
    public IApkTaskGenerator taskGenerator;

    public ApkDownloadProcessorFactory(IApkTaskGenerator generator) {
        this.taskGenerator = generator;
    }

    /**
     * 创建下载处理器
     */
    @Override
    public Processor createProcessor(IApkDownloadable downloadable) {
        // Null is returned when the downloadable or the generator is missing, and also when
        // getDownloadAction yields 0.
        if (downloadable != null && taskGenerator != null) {
            TransferTask2 task = taskGenerator.generateTask(downloadable);
            return buildProcessor(downloadable, task);
        }
        return null;
    }

    private Processor buildProcessor(IApkDownloadable downloadable, TransferTask2 task) {
        int action = getDownloadAction(task);
        // Each download uses a file named after its package under the recommend directory.
        String path = StoragePaths.getRecommendDir() + "/" + downloadable.getPackageName() + ".apk";
        if (action == TYPE_NEW_DOWNLOAD) {
            return new ApkDownloadProcessor(downloadable.getPackageName(), downloadable.getUrl(), path);
        } else if (action == TYPE_REDOWNLOAD) {
            return new ApkRedownloadProcessor(task, downloadable.getPackageName(), downloadable.getUrl(), path);
        } else {
            return null;
        }
    }

    /**
     * 根据数据库中的下载记录及其状态、本地apk是否存在决定处理方式
     *
     * @return TYPE_NEW_DOWNLOAD、TYPE_REDOWNLOAD，或0表示无需处理
     */
    private int getDownloadAction(TransferTask2 task) {
        // When the generator finds no existing task, a new download row is created.
        if (task == null) {
            return TYPE_NEW_DOWNLOAD;
        }
        // Examples: state 110 with mFilePath missing on disk gives TYPE_REDOWNLOAD, and with the
        // file present gives 0. State 106 gives TYPE_REDOWNLOAD, and any other state gives 0.
        if (task.mState == 110) {
            File filePath = new File(task.mFilePath);
            return filePath.exists() ? 0 : TYPE_REDOWNLOAD;
        } else if (task.mState == 106) {
            return TYPE_REDOWNLOAD;
        } else {
            return 0;
        }
    }
}
