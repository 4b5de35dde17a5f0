/*
 * Resolves a single cloud file by the value of the intent's fs id extra and returns it through the
 * optional ResultReceiver with code 1, or code 2 on failure. The local provider is checked first.
 * Only on a miss does the job query the server through queryMetaSimple, store the returned
 * metadata, and return the first entry with its parent directory attached.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 执行get meta，并更新meta的job
 *
 */
public class GetFileMetaByIdJob2 extends BaseCloudFileJob {
    public static final String TAG = "GetFileMetaByIdJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public GetFileMetaByIdJob2(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    public void performExecute() {
        // Without the fs id extra there is nothing to look up, so the job reports code 2 with an
        // empty bundle, or stops silently when no receiver is set.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_FILE_FSID")) {
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
        String fsId = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_FSID");
        // The extra's string value is the key passed to queryFileByPath; a hit is returned as is
        // and skips the network entirely.
        CloudFile existInDb = helper.queryFileByPath(context, fsId);
        if (existInDb != null) {
            if (receiver != null) {
                Bundle data = new Bundle(1);
                data.putParcelable("com.baidu.netdisk.RESULT", existInDb);
                receiver.send(1, data);
            }
            return;
        }
        try {
            ArrayList<String> fileList = new ArrayList<String>(1);
            fileList.add(fsId);
            GetMetaResponse response = queryMetaSimple(fileList);
            // A null response, null info or empty info array counts as failure; the response,
            // which may itself be null, is still put under RESULT with code 2.
            if (response == null || response.info == null || response.info.length == 0) {
                if (receiver == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                receiver.send(2, bundle);
                return;
            }
            // Returned entries are inserted before the receiver check, so the database is updated
            // even when no result is awaited.
            helper.insertFiles(context, CloudFileContract.Files.getFilesUri(bduss), response.info);
            if (receiver == null) {
                return;
            }
            // The parent CloudFile is built from the first entry's path and attached after the
            // insert, and only to the object sent back.
            CloudFile parentDir = new CloudFile(PathUtils.getParentPath(response.info[0].getFilePath()));
            response.info[0].setParent(parentDir);
            Bundle data = new Bundle(1);
            data.putParcelable("com.baidu.netdisk.RESULT", response.info[0]);
            receiver.send(1, data);
        } catch (RemoteException re) {
            DebugLog.w(TAG, "", re);
            ServiceErrorHandler.handleRemoteException(re, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

}
