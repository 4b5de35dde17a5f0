/*
 * Binds a device for the account given by bduss and uid, reading the device id, token and
 * description from the intent and reporting the outcome through an optional ResultReceiver.
 * performExecute calls bindDevice, which builds a DeviceApi and calls bind. Security and JSON
 * exceptions are logged there and turned into null, while RemoteException and IOException rise to
 * performExecute. Status 1 (DeviceService.STATUS_SUCCESS) carries the response under
 * com.baidu.netdisk.RESULT. Status 2 carries an empty bundle, a server error code or a network
 * flag.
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

/**
 * 绑定设备
 */
public class BindDeviceJob extends BaseReportJob {

    public static final String TAG = "BindDeviceJob";

    public String mBduss;

    public String mUid;

    public Intent mIntent;

    public ResultReceiver mReceiver;

    /**
     * Only stores the arguments; no request is made until the executor calls performExecute.
     */
    public BindDeviceJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        this.mIntent = intent;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() {

        try {
            String devicePushDssId = mIntent.getStringExtra(Extras.EXTRA_DSS_DEVICE_ID);
            String devicePushDssToken = mIntent.getStringExtra(Extras.EXTRA_DSS_DEVICE_TOKEN);
            String devicePushDssDesc = mIntent.getStringExtra(Extras.EXTRA_DSS_DEVICE_DESC);
            DeviceBindResponse registerInfo = bindDevice(devicePushDssId, devicePushDssToken, devicePushDssDesc);
            // The bind request has already been sent at this point, so a null receiver only
            // suppresses the notification, not the binding.
            if (mReceiver == null) {
                return;
            }
            if (registerInfo != null) {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", registerInfo);
                mReceiver.send(DeviceService.STATUS_SUCCESS, resultData);
            } else {
                // A null response means bindDevice swallowed a security or JSON exception, so
                // there is no error code or network flag to report.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            // The RemoteException's error code is passed on so the receiver can tell this case
            // apart from the network case below.
            Bundle resultData = new Bundle();
            resultData.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, resultData);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            // IOException is reported only as a boolean flag with no code, so the receiver learns
            // just that the network failed.
            Bundle resultData = new Bundle();
            resultData.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, resultData);
        }

    }

    /**
     * Builds a fresh DeviceApi per call from the stored bduss and uid. For the five caught checked
     * exceptions it returns null instead of throwing.
     */
    private DeviceBindResponse bindDevice(String devicePushDssId, String devicePushDssToken, String devicePushDssDesc)
            throws RemoteException, IOException {
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            DeviceBindResponse deviceBindResponse = deviceApi.bind(devicePushDssId, devicePushDssToken,
                    devicePushDssDesc);
            return deviceBindResponse;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "bindDevice api lead to KeyManagementException", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "bindDevice api lead to UnrecoverableKeyException", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "bindDevice api lead to NoSuchAlgorithmException", e);
            return null;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "bindDevice api lead to KeyStoreException", e);
            return null;
        } catch (JSONException e) {
            DebugLog.e(TAG, "DeviceBindResponse api lead to JSONException", e);
            return null;
        }
    }
}
