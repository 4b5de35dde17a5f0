/*
 * Registers a device with the DSS service and hands the server's registration response back to a
 * ResultReceiver. performExecute pulls the register type, device type, address and register code
 * out of the intent and passes them to registerDevice. registerDevice builds a DeviceApi from the
 * stored credentials and calls register. Security-setup and JSON errors become a null response and
 * are reported as a plain failure. RemoteException and IOException are caught in performExecute
 * and reported with an error code or a network flag. On success the response object itself is
 * delivered to the receiver.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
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
 * DSS设备注册业务
 */
public class RegisterDeviceJob extends BaseReportJob {

    /**
     * Passed to BaseReportJob as the job name and used as the log tag.
     */
    public static final String TAG = "RegisterDeviceJob";

    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;


    public RegisterDeviceJob(final Intent intent, final String bduss, final String uid,
                             final ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            // An absent register-type extra defaults to 0, and absent string extras arrive as
            // null. All four values are passed on unchecked.
            DeviceRegisterResponse response = registerDevice(
                    mIntent.getIntExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_TYPE", 0),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_TYPE"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_ADDR"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_CODE"));
            // The registration has already been attempted by this point, so a null receiver drops
            // only the notification, not the request.
            if (null == mReceiver) {
                return;
            }
            // result code 1: success, 2: failure
            if (null != response) {
                Bundle bundle = new Bundle();
                // The response is Parcelable and is sent under RESULT so the caller can read the
                // registration details from the result data.
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, bundle);
            } else {
                // A null here comes from one of the exceptions swallowed in registerDevice, so
                // there is no error detail to send.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            // The remote error code lets the receiver tell a server rejection apart from a
            // connectivity failure.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            // Connectivity failures carry only this boolean and never an error code.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns null instead of throwing for key-management, unrecoverable-key, key-store, algorithm
     * and JSON failures, and logs each at error level. RemoteException and IOException are left
     * for performExecute.
     */
    private DeviceRegisterResponse registerDevice(final int registerType, final String deviceType,
                                                  final String deviceAddr, final String registerCode)
            throws RemoteException, IOException {
        DeviceRegisterResponse response;
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            response = api.register(registerType, deviceType, deviceAddr, registerCode);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "registerDevice api lead to KeyManagementException", e);
            response = null;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "registerDevice api lead to UnrecoverableKeyException", e);
            response = null;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "registerDevice api lead to NoSuchAlgorithmException", e);
            response = null;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "registerDevice api lead to KeyStoreException", e);
            response = null;
        } catch (JSONException e) {
            DebugLog.e(TAG, "DeviceRegisterResponse api lead to JSONException", e);
            response = null;
        }
        return response;
    }

}
