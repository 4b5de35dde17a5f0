/*
 * Asks the device API to resume a list of tasks, taken from a string-list extra of the intent, as
 * a background report job, and reports the outcome to an optional ResultReceiver. Code 1 with an
 * empty bundle means the API returned true. Code 2 covers a false result, a server error carrying
 * its error code, or a network failure flagged with a boolean.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class ResumeTaskJob extends BaseReportJob {
    public static final String TAG = "ResumeTaskJob";
    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public ResumeTaskJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super("ResumeTaskJob");
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            // The list is passed on as read, so a missing extra reaches the API as null. The
            // request is sent even when there is no receiver.
            boolean response = resumeTasks(mIntent.getStringArrayListExtra("com.baidu.netdisk.device.extra.EXTRA_TASK_IDS"));
            if (null == mReceiver) return;
            // result code 1 means success, 2 means failure
            if (response) {
                mReceiver.send(1, Bundle.EMPTY);
            } else {
                // A false result here also covers the security and JSON errors that resumeTasks
                // logs and hides.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) return;
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) return;
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            // The network flag replaces the error code here, because an IOException carries no
            // server code.
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Builds a fresh DeviceApi from the stored credentials on each call. Remote and I/O errors
     * propagate to performExecute, and the others become false.
     */
    private boolean resumeTasks(final ArrayList<String> taskIds)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.resumeTasks(taskIds);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "resumeTasks api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "resumeTasks api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "resumeTasks api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "resumeTasks api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "resumeTasks api lead to JSONException", e);
        }
        return false;
    }
}
