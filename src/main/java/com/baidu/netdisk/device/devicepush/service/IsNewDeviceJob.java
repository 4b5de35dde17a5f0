/*
 * Asks the server whether this device is registered, saves the inverse of that answer in
 * GlobalConfig under config_has_device_registered, and reports it through an optional
 * ResultReceiver. Code 1 is sent when checkRegistered returns true, and code 2 when it returns
 * false or the call fails with a remote or I/O error.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

/**
 * 查看是否为新设备( 未绑定设备 )的Job
 */
public class IsNewDeviceJob extends BaseReportJob {

    public static final String TAG = "IsNewDeviceJob";
     public ResultReceiver mReceiver;

    public IsNewDeviceJob(ResultReceiver receiver) {
        super(TAG);
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            DeviceApi deviceApi = new DeviceApi(null ,null);
            boolean result = deviceApi.checkRegistered();
            // The negated result is stored and committed before the receiver check, so the flag is
            // updated even when nobody listens, and on an exception nothing is stored.
            GlobalConfig.getInstance().putBoolean("config_has_device_registered", !result);
            GlobalConfig.getInstance().commit();
            if (mReceiver == null) {
                return;
            }
            if (result) {
                mReceiver.send(1, Bundle.EMPTY);
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }

        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            // Remote failures carry their numeric error code under ERROR, while I/O failures set
            // ERROR_NETWORK instead.
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

}
