/*
 * Binds a device to the account as a background report job. It reads a device id and token from
 * the intent, calls the device API's bind with the stored credentials, and reports to an optional
 * ResultReceiver. Code 1 carries the parsed response parcelled in a bundle. Code 2 carries an
 * empty bundle, a server error code, or a network flag, depending on how the call failed.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class BindDeviceJob2 extends BaseReportJob {

    public static final String TAG = "BindDeviceJob";
    public Intent mIntent;
    /**
     * mBduss and mUid are the credentials handed to the DeviceApi that each bindDevice call
     * creates.
     */
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public BindDeviceJob2(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super("BindDeviceJob");
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            // The bind runs before the receiver check, so the request is still sent when nobody
            // listens for the result.
            DeviceBindResponse response = bindDevice(mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN"));
            if (null == mReceiver) return;
            // result code 1 means success, 2 means failure
            if (null != response) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, bundle);
            } else {
                // A null response means bindDevice caught and logged a key-store, TLS or JSON
                // error, so the listener sees a failure with no error details.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) return;
            Bundle bundle = new Bundle();
            // Server-side failures pass the remote error code under their own key, so the listener
            // can tell them apart from the network failure flagged below.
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
     * Only RemoteException and IOException leave this method. The five security and parsing
     * exceptions are logged and turned into a null result.
     */
    private DeviceBindResponse bindDevice(String id, String deviceToken) throws RemoteException,
            IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.bind(id, deviceToken, null);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "bindDevice api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "bindDevice api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "bindDevice api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "bindDevice api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "DeviceBindResponse api lead to JSONException", e);
        }
        return null;
    }
}
