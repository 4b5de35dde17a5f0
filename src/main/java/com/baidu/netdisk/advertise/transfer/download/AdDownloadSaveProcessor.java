/*
 * A processor that replaces the stored row of an existing transfer task: on execute it deletes the
 * row with the task's id, then inserts a row built from the request values it was constructed
 * with.
 */
package com.baidu.netdisk.advertise.transfer.download;

import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class AdDownloadSaveProcessor extends Processor {

    public TransferTask2 task;

    public String adId;

    public String mPackageName;

    public String mUrl;

    public String fileName;

    public long mSize;


    public AdDownloadSaveProcessor(TransferTask2 task, String adId, String packageName, String url,
                             String fileName, long size) {
        this.task = task;
        this.adId = adId;
        this.mPackageName = packageName;
        this.mUrl = url;
        this.fileName = fileName;
        this.mSize = size;
    }

    @Override
    public void execute() {
        // The factory builds this processor only for a non-null task; a null one makes execute do
        // nothing instead of inserting a row.
        if (task == null) {
            return;
        }
        AdvertiseDbHelper dbHelper = new AdvertiseDbHelper();
        // The task's old row is removed by its id before the new row is written.
        dbHelper.deleteDownload(task.mTaskId);
        dbHelper.insertDownload(adId, mPackageName, mUrl, fileName, mSize);
    }

}
