/*
 * Fetches video media info for the file path in the intent's EXTRA_PATH and reports it to a
 * ResultReceiver. It follows the same flow as the video advertisement job. fetchVideoMediaInfo
 * calls VideoAdvertiseApi.getVideoMediaInfo, where key and JSON failures become null. A response
 * is sent as code 1, and null is sent as code 2. Network and IO exceptions go to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.advertise.io.VideoAdvertiseApi;
import com.baidu.netdisk.advertise.io.model.GetVideoMediaInfoResponse;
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

public class GetVideoMediaInfoJob extends BaseReportJob {
    public static final String TAG = "GetVideoMediaInfoJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetVideoMediaInfoJob(Context context, Intent intent, ResultReceiver receiver,
            String bduss, String mUid) {
        super("GetVideoMediaInfoJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() throws Exception {
        // There is no presence check here; a missing extra gives a null path, which is passed to
        // the API as it is.
        String path = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        try {
            GetVideoMediaInfoResponse response = fetchVideoMediaInfo(path);
            // Checked only after the fetch, so the request is made even without a receiver.
            if (receiver == null) {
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
     * Returns null when key-management, keystore, algorithm or JSON exceptions are caught and
     * logged; RemoteException and IOException propagate to the caller.
     */
    private GetVideoMediaInfoResponse fetchVideoMediaInfo(final String path)
            throws RemoteException, IOException {

        GetVideoMediaInfoResponse response = null;
        try {
            VideoAdvertiseApi videoAdvertiseApi = new VideoAdvertiseApi(bduss, mUid);
            response = videoAdvertiseApi.getVideoMediaInfo(path);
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
