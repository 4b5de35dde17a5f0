/*
 * Sends a disconnect request for one PC data-line connection, taking the connect id from the
 * Intent extra EXTRA_INIT_CONNECT_ID, the key DeviceServiceHelper.disconnectPcDataLine fills.
 * performExecute calls sendDisconnectRequest, which builds a DeviceApi and asks it to disconnect
 * with safe-quit 1. It then reports to the ResultReceiver: code 1 with the response on success,
 * code 2 otherwise. Key, key-store, algorithm and JSON failures become a null response, while
 * server and I/O failures are thrown up and reported with an error code or a network flag.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.device.devicepush.network.api.DeviceApi;
import com.baidu.netdisk.device.devicepush.network.model.PCDataLineDisconnectResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * Job for {@link DeviceServiceHelper#disconnectPcDataLine(android.content.Context, String, ResultReceiver)}
 */
public class DisconnectPcDataLineJob extends BaseReportJob {

    public static final String TAG = "DisconnectPcDataLineJob";

    /**
     * Set once by the constructor. mReceiver may be null, in which case the request still runs but
     * no result is sent.
     */
    public String mBduss;
    public String mUid;
    public Intent mIntent;
    public ResultReceiver mReceiver;

    public DisconnectPcDataLineJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() {
        try {
            String connectId = mIntent.getStringExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_CONNECT_ID");
            // safeQuit is fixed at 1 here and passed straight through to
            // DeviceApi.disconnectConnector.
            PCDataLineDisconnectResponse response = sendDisconnectRequest(connectId, 1);
            if (mReceiver != null) {
                if (response != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                    mReceiver.send(1, bundle);
                } else {
                    // A null response means either that sendDisconnectRequest caught a key,
                    // key-store, algorithm or JSON exception, or that the API returned null. The
                    // caller gets code 2 with no details.
                    mReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                // On a server-side failure, the RemoteException's error code is sent under ERROR
                // with result code 2.
                bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
                mReceiver.send(2, bundle);
            }
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            if (mReceiver != null) {
                Bundle bundle = new Bundle();
                // An I/O failure is flagged only as a network error, without any code.
                bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                mReceiver.send(2, bundle);
            }
        }
    }

    /**
     * Creates a new DeviceApi from the stored credentials on every call. The five checked
     * exceptions caught below are logged and mapped to null, so only RemoteException and
     * IOException reach performExecute.
     */
    public PCDataLineDisconnectResponse sendDisconnectRequest(String connectId, int safeQuit)
            throws RemoteException, IOException {
        try {
            DeviceApi api = new DeviceApi(mBduss, mUid);
            return api.disconnectConnector(connectId, safeQuit);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "KeyManagementException", e);
            return null;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "UnrecoverableKeyException", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "NoSuchAlgorithmException", e);
            return null;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "KeyStoreException", e);
            return null;
        } catch (JSONException e) {
            KernelLog.e(TAG, "JSONException", e);
            return null;
        }
    }

}
