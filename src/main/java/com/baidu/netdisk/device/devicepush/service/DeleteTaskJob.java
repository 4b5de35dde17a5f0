/*
 * Deletes a list of task ids for the account given by bduss and uid and reports whether it worked
 * through an optional ResultReceiver. performExecute reads the ids from the intent and calls
 * deleteTasks, which wraps DeviceApi.deleteTasks and turns security and JSON exceptions into
 * false. RemoteException and IOException propagate to performExecute, which maps them to status 2
 * with an error code or a network flag. Success is status 1 with an empty bundle.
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

/**
 * 删除任务
 */
public class DeleteTaskJob extends BaseReportJob {

    public static final String TAG = "DeleteTaskJob";

    public String mBduss;

    public String mUid;

    public Intent mIntent;

    public ResultReceiver mReceiver;

    public DeleteTaskJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        this.mIntent = intent;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() {

        try {
            // getStringArrayListExtra returns null when the extra is missing, and that null is
            // passed to deleteTasks without a check.
            ArrayList<String> taskIds = mIntent.getStringArrayListExtra(Extras.EXTRA_TASK_IDS);
            boolean delete = deleteTasks(taskIds);
            // The delete request has already run, so returning here only drops the notification.
            if (mReceiver == null) {
                return;
            }
            if (delete) {
                mReceiver.send(DeviceService.STATUS_SUCCESS, Bundle.EMPTY);
            } else {
                // Reached when the API returns false or a security or JSON exception was
                // swallowed; no error detail is attached.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle resultData = new Bundle();
            resultData.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, resultData);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle resultData = new Bundle();
            resultData.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, resultData);
        }

    }

    /**
     * Builds a new DeviceApi per call. It returns false rather than throwing for the five caught
     * checked exceptions, so only RemoteException and IOException reach the caller.
     */
    private boolean deleteTasks(ArrayList<String> taskIds)
            throws RemoteException, IOException {
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            boolean result = deviceApi.deleteTasks(taskIds);
            return result;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "deleteTasks api lead to KeyManagementException", e);
            return false;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "deleteTasks api lead to UnrecoverableKeyException", e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "deleteTasks api lead to NoSuchAlgorithmException", e);
            return false;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "deleteTasks api lead to KeyStoreException", e);
            return false;
        } catch (JSONException e) {
            DebugLog.e(TAG, "deleteTasks api lead to JSONException", e);
            return false;
        }
    }
}
