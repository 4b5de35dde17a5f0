/*
 * Fetches video advertisement data for the file path in the intent's EXTRA_PATH and hands it to a
 * ResultReceiver. performExecute first requires that the extra exists, then calls
 * fetchVideoAdvertisement, which builds a VideoAdvertiseApi from bduss and mUid. A response is
 * sent as code 1 under "com.baidu.netdisk.RESULT". A null response, including one caused by key,
 * SSL or JSON failures, is sent as code 2. Network and IO exceptions are passed to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.advertise.io.VideoAdvertiseApi;
import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetVideoAdvertisementJob extends BaseReportJob {
    public static final String TAG = "GetVideoAdvertisementJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetVideoAdvertisementJob(Context context, Intent intent, ResultReceiver receiver,
            String bduss, String mUid) {
        super("GetVideoAdvertisementJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() throws Exception {
        // Only the presence of the key is checked; an extra that is present but holds null still
        // goes on to the fetch.
        if (!intent.hasExtra("com.baidu.netdisk.EXTRA_PATH")) {
            if (receiver == null) {
                return;
            }
            receiver.send(2, Bundle.EMPTY);
            return;
        }
        String path = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            GetVideoAdvertisementResponse response = fetchVideoAdvertisement(path);
            // The receiver is checked only after the network call, so the request is made even
            // when nobody will get the result.
            if (this.receiver == null) {
                return;
            }
            if (response != null) {
                DebugLog.d(TAG, TAG + ":" + response.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * Key-management, keystore, algorithm and JSON exceptions are logged and give null;
     * RemoteException and IOException propagate to performExecute for ServiceErrorHandler.
     */
    private GetVideoAdvertisementResponse fetchVideoAdvertisement(final String path)
            throws RemoteException, IOException {

        GetVideoAdvertisementResponse response;
        try {
            VideoAdvertiseApi videoAdvertiseApi = new VideoAdvertiseApi(bduss, mUid);
            response = videoAdvertiseApi.getVideoAdvertisement(path);
            return response;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }
}
