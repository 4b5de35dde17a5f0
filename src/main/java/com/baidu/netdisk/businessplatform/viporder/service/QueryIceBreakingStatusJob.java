/*
 * Looks up an ice-breaking status for the order number carried in the launching Intent and reports
 * it back through a ResultReceiver. performExecute calls queryIceBreakingStatus, which builds a
 * VipOrderApi from the stored credentials. Key, algorithm, encoding and JSON failures are logged
 * there and turned into null, while RemoteException and IOException travel up to performExecute
 * and are passed to ServiceErrorHandler. Code 1 carries the response data and code 2 means no
 * response.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.businessplatform.viporder.io.model.IceBreakingStatusResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class QueryIceBreakingStatusJob extends VipJob {

    public static final String TAG = "QueryIceBreakingStatusJob";

    /**
     * Set once by the constructor and read only by performExecute.
     */
    public Intent mIntent;
    public String mBduss;
    public String mUid;
    public ResultReceiver mReceiver;

    public QueryIceBreakingStatusJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);

        this.mIntent = intent;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // The order number is read from the Intent extras at run time, so a missing extra
            // gives null and is passed to the API as it is.
            String orderNo = mIntent.getStringExtra("com.baidu.netdisk.extra.ORDER_NO");
            IceBreakingStatusResponse response = queryIceBreakingStatus(orderNo);
            // The query runs even when no receiver was supplied; only the reporting is skipped.
            if (mReceiver == null) {
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // Only the response's data field is sent, not the whole response.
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
     * Returns null instead of throwing for key, algorithm, encoding, JSON and
     * unsupported-operation failures, so performExecute cannot tell them apart from an empty
     * answer.
     */
    private IceBreakingStatusResponse queryIceBreakingStatus(String orderNo)
            throws IOException, RemoteException {
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            return vipOrderApi.queryIceBreakingStatus(orderNo);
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
