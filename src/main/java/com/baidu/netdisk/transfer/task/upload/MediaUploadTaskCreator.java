/*
 * Creates a media upload task record in storage instead of starting an UploadTask. execute builds
 * an UploadItem from the UploadFileInfo and inserts it through a TransferStorage scoped to mBduss.
 * It then copies the new row id into mTaskId, notifies index 0 and broadcasts the paths. Last, it
 * saves a MediaFileItem for the same local and remote paths.
 */
package com.baidu.netdisk.transfer.task.upload;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;
import com.baidu.netdisk.transfer.storage.TransferStorage;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.UploadItem;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

public class MediaUploadTaskCreator extends Processor {
    public UploadFileInfo taskInfo;
    public boolean autoStart;
    public String mBduss;
    public String mUid;

    public MediaUploadTaskCreator(UploadFileInfo task, boolean autoStart, String bduss, String uid) {
        this.taskInfo = task;
        this.autoStart = autoStart;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void execute() {
        TransferTask2 uploadItem = new UploadItem(BaseApplication.getInstance(), taskInfo.getLocalPath(),
                taskInfo.getRemotePath(), mBduss, mUid, taskInfo.getSize(), taskInfo.getQuality());
        TransferStorage transferStorage = new TransferStorage(mBduss);
        Uri uri = transferStorage.insert(BaseApplication.getInstance().getContentResolver(), uploadItem, autoStart);
        // insert can return null; then mTaskId is left unchanged, yet the broadcast and media save
        // below still run.
        if (uri != null) {
            long id = ContentUris.parseId(uri);
            uploadItem.mTaskId = (int) id;
        }

        TransferUtil.notifyTaskIndex(0);
        // Capacity 2 matches the two path strings. The message carries mTaskId, so it must follow
        // the id assignment above.
        Bundle args = new Bundle(2);
        args.putString("local_url", uploadItem.mFilePath);
        args.putString("remote_url", uploadItem.mRemoteUrl);
        HandlerBroadcaster.dispatchMessage(102, uploadItem.mTaskId, 110, args);
        // save media info to db
        transferStorage.saveMediaItem(BaseApplication.getInstance().getContentResolver(),
                    MediaFileItem.create(taskInfo.getLocalPath(), taskInfo.getRemotePath()));
    }
}
