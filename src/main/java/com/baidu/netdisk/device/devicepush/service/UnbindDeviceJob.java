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
 * 解绑设备
 */
public class UnbindDeviceJob extends BaseReportJob {

    public static final String TAG = "UnbindDeviceJob";

    public String mBduss;

    public String mUid;

    public Intent mIntent;

    public ResultReceiver mReceiver;

    public UnbindDeviceJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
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
            DeviceBindResponse response = unbindDevice(devicePushDssId, devicePushDssToken);
            if (mReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle resultData = new Bundle();
                resultData.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(DeviceService.STATUS_SUCCESS, resultData);
            } else {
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

    private DeviceBindResponse unbindDevice(String devicePushDssId, String devicePushDssToken)
            throws RemoteException, IOException {
        try {
            return new DeviceApi(mBduss, mUid).unbind(devicePushDssId, devicePushDssToken);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException
                | KeyStoreException | JSONException e) {
            DebugLog.e(TAG, "unbindDevice api lead to " + e.getClass().getSimpleName(), e);
            return null;
        }
    }
}
