/*
 * Fetches the phone binding of an account. queryPhone calls a new VipOrderApi built from the
 * stored bduss and uid, and performExecute reports to the optional ResultReceiver. Code 1 carries
 * the response, and code 2 carries either a server error code, a network flag or an empty bundle.
 * Unlike the add, update and token jobs, this one sends the response object back on success.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneQueryResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PhoneQueryJob extends VipJob {

    public static final String TAG = "PhoneQueryJob";

    public String mBduss;
    public String mUid;
    public Intent mIntent;
    public ResultReceiver mReceiver;

    /**
     * @param intent 请求信息
     * @param bduss 帐号的bduss
     * @param uid 帐号的用户id
     * @param receiver 接受结果的receiver
     */
    public PhoneQueryJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            PhoneQueryResponse response = queryPhone();
            // The query runs even with no receiver; only the result delivery is skipped.
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // The response is parcelled under this key, which requires PhoneQueryResponse to
                // be Parcelable; a receiver handling code 1 reads it back from the bundle.
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, bundle);
            } else {
                // A null from queryPhone means a logged security, encoding or JSON exception, so
                // this failure bundle is empty.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            Bundle bundle = new Bundle();
            // The server error code goes under this key, so the receiver can tell it apart from
            // the network flag below.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            Bundle bundle = new Bundle();
            // An IOException becomes a network failure marked by a boolean flag.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns the response, or null after logging a listed checked exception or an
     * UnsupportedOperationException. IOException and RemoteException reach performExecute, and any
     * other exception escapes the job.
     */
    private PhoneQueryResponse queryPhone() throws IOException, RemoteException {
        PhoneQueryResponse response = null;
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            response = vipOrderApi.queryPhone();
            return response;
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
