/*
 * Reports the push channel id and bound uid for the account to the server and tells a
 * ResultReceiver whether it worked. performExecute reads channel_id and bind_uid from
 * PersonalConfig at run time and passes them, with the credentials, to reportPush, which calls
 * DeviceApi.reportChannel. reportPush is public and takes the credentials as parameters instead of
 * reading the fields, so it can be called directly. Security and JSON errors become false.
 * RemoteException and IOException are mapped to result code 2 with an error code or a network
 * flag.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.PersonalConfig;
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

public class ReportPushJob extends BaseReportJob {

    /**
     * Used as the job name for the base class and as the log tag.
     */
    public static final String TAG = "ReportPushJob";

    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public ReportPushJob(final Intent intent, final String bduss, final String uid,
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
                // The config values are read when the job runs, not when it is built, so the most
                // recently stored channel id and bind uid are the ones reported.
                final boolean success = reportPush(mBduss, mUid, PersonalConfig.getInstance().getString("channel_id"),PersonalConfig.getInstance().getString("bind_uid"));

                if (null == mReceiver) {
                    return;
                }
                // result code 1: success, 2: failure
                if (success) {
                    // Success carries no payload, only result code 1.
                    mReceiver.send(1, Bundle.EMPTY);
                } else {
                    // False covers both a negative reportChannel result and any setup or JSON
                    // exception swallowed in reportPush.
                    mReceiver.send(2, Bundle.EMPTY);
                }
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                if (null == mReceiver) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
                // The server error code is placed under ERROR for the receiver to inspect.
                mReceiver.send(2, bundle);
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                if (null == mReceiver) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                // Network failures are flagged without an error code.
                mReceiver.send(2, bundle);
            }
    }

    /**
     * Callers supply the credentials, so this can report for an account other than the one held in
     * the job's fields. It throws RemoteException and IOException, and returns false for the five
     * checked setup or parsing exceptions.
     */
    public boolean reportPush(String bduss, String uid, String channelId, String bindUid)
            throws RemoteException, IOException {
        boolean success;
        try {
            // Logs both values at debug level before the call, so a failed report can be matched
            // to the ids that were sent.
            DebugLog.d(TAG, "reportPush channelId:" + channelId + " ,bindUid:" + bindUid);
            DeviceApi api = new DeviceApi(bduss, uid);
            success = api.reportChannel(channelId, bindUid);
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
