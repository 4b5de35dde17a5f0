/*
 * Uploads a device-info object carried in the intent and reports success or failure to a
 * ResultReceiver. performExecute unpacks the DeviceInfoBean extra and passes it to
 * reportDeviceInfo. reportDeviceInfo calls DeviceApi.reportMeta with the credentials given at
 * construction and returns its boolean. Setup and JSON exceptions turn into false. RemoteException
 * and IOException reach performExecute, which attaches either the remote error code or a network
 * flag to result code 2.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.DeviceInfoBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ReportDeviceInfoJob extends BaseReportJob {

    /**
     * Used as the job name for BaseReportJob and as the log tag.
     */
    public static final String TAG = "ReportDeviceInfoJob";

    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;


    public ReportDeviceInfoJob(final Intent intent, final String bduss, final String uid,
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
            // If the extra is missing, getParcelableExtra returns null and that null goes straight
            // to reportMeta. A parcelable of another type fails the cast with ClassCastException,
            // which is not caught here.
            boolean success = reportDeviceInfo((DeviceInfoBean) mIntent.getParcelableExtra(
                    "com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_INFO"));
            if (null == mReceiver) {
                return;
            }
            // result code 1: success, 2: failure
            if (success) {
                // Only the boolean from reportMeta is known, so success carries the empty bundle.
                mReceiver.send(1, Bundle.EMPTY);
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            // Code 2 with ERROR set means the server answered with an error.
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            // Code 2 with ERROR_NETWORK set means the request failed at the I/O level.
            mReceiver.send(2, bundle);
        }
    }

    /**
     * A false result means either reportMeta reported failure or a key, algorithm or JSON
     * exception was logged, and callers cannot tell these apart.
     */
    private boolean reportDeviceInfo(DeviceInfoBean deviceInfo)
            throws RemoteException, IOException {

        boolean success;
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            success = api.reportMeta(deviceInfo);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "KeyManagementException", e);
            success = false;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "UnrecoverableKeyException", e);
            success = false;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "NoSuchAlgorithmException", e);
            success = false;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "KeyStoreException", e);
            success = false;
        } catch (JSONException e) {
            DebugLog.e(TAG, "JSONException", e);
            success = false;
        }
        return success;
    }

}
