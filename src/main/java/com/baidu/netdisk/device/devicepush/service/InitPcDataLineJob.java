/*
 * Sets up a PC data-line connection between two devices and reports the outcome through an
 * optional ResultReceiver. performExecute reads the source device id, target device id and
 * connection context from the intent. initPcDataLine then builds a DeviceApi from the stored bduss
 * and uid and asks it to initialize the connector. A response is sent with code 1 under the RESULT
 * key, while a null response, a remote error or an I/O error is sent with code 2 carrying an error
 * code, a network flag or nothing.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.PCDataLineInitResponse;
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
 * PC数据线初始化
 */
public class InitPcDataLineJob extends BaseReportJob {

    /**
     * Used both as the job name passed to the base class and as the log tag.
     */
    public static final String TAG = "InitPcDataLineJob";
    public String mUid;
    public String mBduss;
    public ResultReceiver mReceiver;
    public Intent mIntent;

    public InitPcDataLineJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            String fromDeviceId = mIntent
                    .getStringExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_FROM_DEVICEID");
            String toDeviceId = mIntent
                    .getStringExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_TO_DEVICEID");
            String connectionType = mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_CONTEXT");
            // The device type is passed as the fixed value 1, and the connection type is the raw
            // CONTEXT extra, which is null if the caller did not set it.
            PCDataLineInitResponse pCDataLineInitResponse = initPcDataLine(fromDeviceId, toDeviceId,
                    1,
                    connectionType);
            // The request has already been made at this point, so a null receiver only skips
            // notification, not the work.
            if (mReceiver == null) {
                return;
            }
            if (pCDataLineInitResponse != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", pCDataLineInitResponse);
                mReceiver.send(1, bundle);
            } else {
                // Reached when initPcDataLine caught a security or JSON exception and returned
                // null, so the failure bundle carries no detail.
                mReceiver.send(2, Bundle.EMPTY);
            }

        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Server-side failures pass their error code so the receiver can tell them apart from
            // the network failures below.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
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

    /**
     * pc数据线模式，初始化链接
     */
    private PCDataLineInitResponse initPcDataLine(String fromDeviceId, String toDeviceId , int deviceType, String connectionType)
            throws RemoteException, IOException {
        // Stays null if any of the caught exceptions is thrown, which performExecute turns into
        // result code 2.
        PCDataLineInitResponse pCDataLineInitResponse = null;
        try {
            DeviceApi deviceApi = new DeviceApi(mBduss, mUid);
            // RemoteException and IOException are not caught here and propagate to performExecute,
            // which reports them with error details.
            pCDataLineInitResponse = deviceApi.initConnector(fromDeviceId,toDeviceId, deviceType, connectionType);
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
        return  pCDataLineInitResponse ;
    }
}
