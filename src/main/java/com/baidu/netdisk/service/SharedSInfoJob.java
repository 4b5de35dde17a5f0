/*
 * Queries share info for a user key and share id read from the intent and sends the resulting
 * QuerySInfoResponse to the ResultReceiver. performExecute calls the private getSharedSInfo, which
 * builds a FileSystemNetdiskApi from the stored bduss and uid. Code 1 carries the response under
 * com.baidu.netdisk.RESULT, and code 2 means it came back null. Remote and I/O failures pass up
 * through getSharedSInfo and are logged and routed to ServiceErrorHandler here.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.io.FileSystemNetdiskApi;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SharedSInfoJob extends BaseReportJob {

    public static final String TAG = "GetSharedSInfoJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public SharedSInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        String uk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        String sId = intent.getStringExtra("com.baidu.netdisk.EXTRA_ID");
        try {
            QuerySInfoResponse response = getSharedSInfo(uk, sId);
            if (null == receiver) {
                return;
            }
            if (response != null) {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                receiver.send(1, resultData);
            } else {
                // This branch is also reached when getSharedSInfo has caught a key-store,
                // key-management or JSON exception, because those leave the response null.
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleIoException(e, receiver);
        }
    }

    /**
     * Lets RemoteException and IOException propagate to performExecute. It catches the security
     * and JSON exceptions, logs them at error level and returns null instead, so the caller sees
     * those failures the same way as an empty result.
     */
    private QuerySInfoResponse getSharedSInfo(String uk, String sId) throws RemoteException, IOException {
        QuerySInfoResponse response = null;
        try {
            FileSystemNetdiskApi fileSystemApi = new FileSystemNetdiskApi(bduss, mUid);
            response = fileSystemApi.getSharedSInfo(uk, sId);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return response;
    }
}
