/*
 * Asks the cloud file API for the task quota and reports one boolean: whether used quota is still
 * below the total. performExecute makes the request through getFreeQuota and then builds the
 * reply. Failures that getFreeQuota swallows come back as null, which is reported the same way as
 * an empty answer.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.TaskQuota;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetFreeQuotaJob extends BaseReportJob {

    public static final String TAG = "GetFreeQuotaJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    public String mUid;

    public GetFreeQuotaJob(final Context context, final Intent intent, final ResultReceiver receiver, String bduss,
            String mUid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() {
        try {
            // The crc32 flag is always false here; bduss and mUid are handed over from the fields.
            final TaskQuota taskQuota = getFreeQuota(false, bduss, mUid);
            // The request is made before the receiver is checked, so a missing receiver only skips
            // the reply.
            if (receiver == null) {
                return;
            }

            if (taskQuota != null) {
                // Free means strictly below the total. For example, taskQuota 3 with totalQuota 5
                // gives true, while 5 with 5 gives false.
                boolean isFree = taskQuota.taskQuota < taskQuota.totalQuota;
                Bundle result = new Bundle();
                result.putBoolean("com.baidu.netdisk.RESULT", isFree);
                receiver.send(1, result);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Uses its own bduss and suid parameters rather than the fields. Key, keystore, algorithm and
     * JSON exceptions are logged and turned into a null return. RemoteException and IOException
     * propagate to performExecute.
     */
    public TaskQuota getFreeQuota(boolean iscrc32, String bduss, String suid)
            throws RemoteException, IOException {
        try {
            CloudFileApi api = new CloudFileApi(bduss, suid);
            return api.getTaskQuota(iscrc32);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

}
