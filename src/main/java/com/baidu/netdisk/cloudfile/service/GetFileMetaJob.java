/*
 * Runs a single metadata lookup for the paths carried in an Intent and reports the outcome to an
 * optional ResultReceiver. Code 1 with the parcelable GetMetaResponse means success, code 2 with
 * an empty Bundle means a missing path extra or a null response, and network and I/O errors go to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.ArrayList;

public class GetFileMetaJob extends BaseCloudFileJob {
    
    public static final String TAG = "GetFileMetaJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;

    public GetFileMetaJob(Context context,  Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("GetFileMetaJob", bduss, uid);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
    }

    @Override
    public void performExecute() {
        // Without the path extra there is nothing to query; code 2 goes to the receiver if one
        // exists.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")){
            if (receiver == null){
                return;
            }
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        ArrayList<String> path = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        GetMetaResponse response = null;
        try {
            // The query runs even when receiver is null; its result is then dropped.
            response = queryMeta(path, false);
            if (receiver == null){
                return;
            }
            if (response != null){
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                receiver.send(1, resultData);
            } else {
                // A null response means queryMeta swallowed a key-store, TLS or JSON exception.
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // Called even when receiver is null; how a null receiver is handled is left to
            // ServiceErrorHandler.
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }
}
