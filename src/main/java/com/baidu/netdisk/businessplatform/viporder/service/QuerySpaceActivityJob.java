/*
 * Fetches space-activity data for the current account and hands it to a ResultReceiver, taking no
 * input from an Intent. performExecute calls querySpaceActivity, which calls
 * VipOrderApi.queryIceBreaking with the stored credentials. Key, algorithm, encoding and JSON
 * failures are logged there and become null, which is reported as code 2 with an empty bundle.
 * RemoteException and IOException are logged and left to ServiceErrorHandler.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.businessplatform.viporder.io.model.SpaceActivityResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QuerySpaceActivityJob extends VipJob {

    public static final String TAG = "QuerySpaceActivityJob";

    /**
     * Credentials and receiver are set by the constructor. The receiver may be null, in which case
     * the query still runs but nothing is sent.
     */
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public QuerySpaceActivityJob(String bduss, String uid, ResultReceiver receiver) {
        super(TAG);

        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            SpaceActivityResponse response = querySpaceActivity();
            if (mReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // Code 1 sends only the response's data field under RESULT.
                bundle.putParcelable("com.baidu.netdisk.RESULT", response.data);
                mReceiver.send(1, bundle);
            } else {
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mReceiver);
        }
    }

    /**
     * A new VipOrderApi is built on every call. Runtime exceptions other than
     * UnsupportedOperationException are not caught here or in performExecute and propagate out.
     */
    private SpaceActivityResponse querySpaceActivity() throws IOException, RemoteException {
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            return vipOrderApi.queryIceBreaking();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }
}
