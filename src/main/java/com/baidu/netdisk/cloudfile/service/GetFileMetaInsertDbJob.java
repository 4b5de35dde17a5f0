/*
 * Fetches metadata for the paths in the intent's path-list extra, inserts the returned entries
 * into the files table for the current bduss, and sends the whole GetMetaResponse to the optional
 * ResultReceiver with code 1. A null response or null info yields code 2, and network errors go to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * @description 执行get meta，并更新meta的job
 * 
 */
public class GetFileMetaInsertDbJob extends BaseCloudFileJob {
    public static final String TAG = "GetFileMetaInsertDBJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public GetFileMetaInsertDbJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    public void performExecute() {

        ArrayList<String> fileList = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            GetMetaResponse response = queryMeta(fileList, false);
            // Only null counts as failure here; an empty info array still proceeds to the insert
            // and to code 1, unlike the single-file check in GetFileMetaByIdJob2.
            if (response == null || response.info == null) {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            DebugLog.d(TAG, "fileSize=" + response.info.length);

            // The helper and the files URI are both keyed by the same bduss, so the rows go to
            // that session's table.
            CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
            Uri fileUri = CloudFileContract.Files.getFilesUri(bduss);
            helper.insertFiles(context, fileUri, response.info);
            if (receiver != null) {
                Bundle resultData = new Bundle();
                // The full response is parcelled rather than just the info array, so the receiver
                // gets everything queryMeta returned.
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                receiver.send(1, resultData);
            }
        } catch (RemoteException re) {
            DebugLog.w(TAG, "", re);
            ServiceErrorHandler.handleRemoteException(re, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

}
