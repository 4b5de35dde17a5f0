/*
 * Sends a collaborative-report request built from a target uid and a behaviour string, both read
 * from the intent, and reports the result through an optional ResultReceiver. performExecute calls
 * bindPush, which wraps DeviceApi.reportCollaborative and turns security and JSON exceptions into
 * false. RemoteException and IOException reach performExecute and become status 2 with either an
 * error code or a network flag. A true result sends status 1 with an empty bundle.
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

import org.json.JSONException;

/**
 * 绑定推送到设备
 */
public class BindPushToDeviceJob extends BaseReportJob {
    public static final String TAG = "BindPushToDeviceJob";

    public String mBduss;

    public String mUid;

    public Intent mIntent;

    public ResultReceiver mReceiver;

    public BindPushToDeviceJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        this.mIntent = intent;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    /**
     * Declared to throw Exception, so anything other than RemoteException and IOException leaves
     * this method uncaught. That includes a failure while reading the extras before the try.
     */
    @Override
    public void performExecute() throws Exception {
        // This uid is the request argument and can differ from mUid, which only authenticates the
        // DeviceApi together with mBduss.
        String uid = mIntent.getStringExtra(Extras.EXTRA_BIND_PUSH_UID);
        String behavior = mIntent.getStringExtra(Extras.EXTRA_BIND_PUSH_BEHAVIOR);
        boolean isSuccess = false;
        try {
            isSuccess = bindPush(uid, behavior);
            if (mReceiver == null) {
                return;
            }
            if (isSuccess) {
                mReceiver.send(DeviceService.STATUS_SUCCESS, Bundle.EMPTY);
            } else {
                // False covers both an API result of false and a swallowed security or JSON
                // exception; the receiver cannot tell them apart.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (mReceiver == null) {
                return;
            }
            Bundle resultData = new Bundle();
            resultData.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, resultData);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            if (mReceiver == null) {
                return;
            }
            Bundle resultData = new Bundle();
            resultData.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, resultData);
        }
    }

    /**
     * Returns reportCollaborative's own result, or false after logging any of the five caught
     * checked exceptions.
     */
    private boolean bindPush(String uid, String behavior)
            throws RemoteException, IOException {
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            boolean isSuccess = deviceApi.reportCollaborative(uid, behavior);
            return isSuccess;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

}
