/*
 * Sends a remote-control command to another device and reports the outcome through a
 * ResultReceiver. performExecute reads the target device id and the command payload from the
 * intent. publishCommand pairs them with the dss_device_id stored in GlobalConfig and calls
 * DeviceApi with the credentials given at construction. Key-store, TLS-setup and JSON failures
 * become a null response, while RemoteException and IOException propagate so performExecute can
 * tell the receiver which kind of failure occurred. Result code 1 means the command was published
 * and 2 means it failed.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.CommandPublishResponse;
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
 * 发布远程控制命令业务
 */
public class PublishCommandJob extends BaseReportJob {

    /**
     * Passed to the base class as the job name and also used as the log tag.
     */
    public static final String TAG = "PublishCommandJob";

    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;


    public PublishCommandJob(final Intent intent, final String bduss, final String uid,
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
            // The request is sent before the receiver check, so the command is published even when
            // no one listens for the result. A missing extra reaches publishCommand as null.
            CommandPublishResponse response = publishCommand(mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID"),
                    mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_COMMAND_INFO"));
            if (null == mReceiver) {
                return;
            }
            // result code 1: success, 2: failure
            if (null != response) {
                // Only the presence of a response counts as success. None of its fields are passed
                // on, so the receiver gets the shared empty bundle.
                mReceiver.send(1, Bundle.EMPTY);
            } else {
                // A null response means publishCommand swallowed a security or JSON error, so this
                // failure carries neither an error code nor a network flag.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            // On a server-side failure the receiver can read the remote error code under ERROR,
            // which sets it apart from the network case below.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (null == mReceiver) {
                return;
            }
            Bundle bundle = new Bundle();
            // An I/O failure is marked only by the ERROR_NETWORK flag, with no error code.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns the parsed response, or null when one of the five checked setup or parsing
     * exceptions is thrown. Only RemoteException and IOException reach the caller.
     */
    private CommandPublishResponse publishCommand(final String deviceId, final String commandInfo)
            throws RemoteException, IOException {
        CommandPublishResponse response;
        try {
            // Read on every call rather than at construction, so a value stored after the job was
            // created is still used.
            String dssId = GlobalConfig.getInstance().getString("dss_device_id");
            DeviceApi api = new DeviceApi(mBduss, mUid);
            response = api.publishCommand(dssId, deviceId, commandInfo);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "publishCommand api lead to KeyManagementException", e);
            response = null;
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "publishCommand api lead to UnrecoverableKeyException", e);
            response = null;
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "publishCommand api lead to NoSuchAlgorithmException", e);
            response = null;
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "publishCommand api lead to KeyStoreException", e);
            response = null;
        } catch (JSONException e) {
            DebugLog.e(TAG, "CommandPublishResponse api lead to JSONException", e);
            response = null;
        }
        return response;
    }

}
