/*
 * Turns a download request into the processor that records it. createProcessor asks the task
 * generator for an existing task, resolveProcessorType classifies that task, and buildProcessor
 * returns an insert processor for a new download or a save processor that replaces the existing
 * row. Both processors get a file path built from the default storage directory and the request's
 * file name.
 */
package com.baidu.netdisk.advertise.transfer.download;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;

import java.io.File;

public class AdDownloadProcessorFactory implements IAdDownloadProcessorFactory {

    public IAdDownloadTaskGenerator taskGenerator;

    public AdDownloadProcessorFactory(IAdDownloadTaskGenerator generator) {
        taskGenerator = generator;
    }

    @Override
    public Processor createProcessor(IAdDownloadable adDownloadable) {
        // Without a request or a generator nothing can be looked up, so no processor is made.
        if (adDownloadable == null || taskGenerator == null) {
            return null;
        }

        TransferTask2 task = taskGenerator.generate(adDownloadable);
        return buildProcessor(adDownloadable, task);
    }

    private Processor buildProcessor(IAdDownloadable info, TransferTask2 task) {
        int type = resolveProcessorType(task);
        String filePath = buildFilePath(info);
        if(type == IAdDownloadProcessorFactory.TYPE_NEW) {
            return new AdDownloadInsertProcessor(info.getAdId(), info.getPackageName(), info.getUrl(),
                    filePath, info.getSize());
        } else if(type == IAdDownloadProcessorFactory.TYPE_UPDATE) {
            return new AdDownloadSaveProcessor(task, info.getAdId(), info.getPackageName(),
                    info.getUrl(), filePath, info.getSize());
        }
        return null;
    }

    private String buildFilePath(IAdDownloadable info) {
        String filePath = StorageSettings.getDefaultDirectory(BaseApplication.getInstance());
        StringBuilder path = new StringBuilder();
        path.append(filePath);
        // A separator is added only when the name lacks one: directory D with name a.apk or /a.apk
        // gives D/a.apk either way.
        if (info.getFileName() != null && !info.getFileName().startsWith("/")) {
            path.append("/");
        }
        path.append(info.getFileName());
        return path.toString();
    }

    /**
     * A null task means no stored download matched, so the download is new; a task in state 110
     * whose file no longer exists, or in state 106, is updated; any other state yields 0, which
     * buildProcessor turns into null.
     */
    private int resolveProcessorType(TransferTask2 task) {
        if (task == null) {
            return IAdDownloadProcessorFactory.TYPE_NEW;
        } else if (task.mState == 110 && !new File(task.mFilePath).exists()) {
            return IAdDownloadProcessorFactory.TYPE_UPDATE;
        } else if (task.mState == 106) {
            return IAdDownloadProcessorFactory.TYPE_UPDATE;
        } else {
            return 0;
        }
    }

}
