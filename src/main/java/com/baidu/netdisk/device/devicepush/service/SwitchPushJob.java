/*
 * Turns a push channel switch on or off through the device API, reading the desired state and a
 * mode from intent extras, and reports to an optional ResultReceiver. The reporting matches the
 * other device jobs: 1 on a true result, and 2 with an empty bundle on false, with an error code
 * on a remote failure, or with a network flag on an I/O failure.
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

public class SwitchPushJob extends BaseReportJob {
    public static final String TAG = "SwitchPushJob";
    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public SwitchPushJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super("SwitchPushJob");
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            // Missing extras fall back to false for the switch and 1 for the mode, so an intent
            // with neither extra still sends a request to close it in mode 1.
            boolean open = mIntent.getBooleanExtra("com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_OPEN", false);
            int type = mIntent.getIntExtra("com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_TYPE", 1);
            // The request is made before the receiver check, so the switch changes even with no
            // listener.
            boolean response = switchPush(open, type);
            if (null == mReceiver) return;
            // result code 1 means success, 2 means failure
            if (response) {
                mReceiver.send(1, Bundle.EMPTY);
            } else {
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
            mReceiver.send(2, bundle);
        }
    }

    /**
     * This method is public, so callers can pass the state and mode directly and skip the intent
     * and the receiver. Security and JSON exceptions are logged and returned as false, and callers
     * cannot tell that from a false answer by the API.
     */
    public boolean switchPush(boolean isOpen, int mode)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.setChannelSwitch(isOpen, mode);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
        }
        return false;
    }
}
