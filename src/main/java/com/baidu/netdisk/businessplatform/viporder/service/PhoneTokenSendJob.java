/*
 * Requests that a verification code be sent to a phone number. performExecute takes the number
 * from the stored intent's PHONE extra, and sendPhoneToken sends it through a new VipOrderApi
 * built from the stored bduss and uid. The optional ResultReceiver gets code 1 when a response
 * came back and code 2 otherwise. The failure bundle tells a server error code from a network
 * error.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PhoneTokenSendJob extends VipJob {

    public static final String TAG = "PhoneTokenSendJob";

    public String mBduss;
    public String mUid;
    public Intent mIntent;
    public ResultReceiver mReceiver;

    /**
     * @param intent 请求信息，包含手机号
     * @param bduss 帐号的bduss
     * @param uid 帐号的用户id
     * @param receiver 接受结果的receiver
     */
    public PhoneTokenSendJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // Only whether the BaseResponse is null matters below; none of its contents are read.
            // A null intent throws here and propagates.
            BaseResponse response = sendPhoneToken(mIntent.getStringExtra(Extras.PHONE));
            // Without a receiver the code is still requested; the result is simply dropped.
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // The success bundle is empty, because the caller only needs to know the send was
                // accepted.
                mReceiver.send(1, bundle);
            } else {
                // A null response follows a logged security, encoding or JSON exception in
                // sendPhoneToken.
                mReceiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            Bundle bundle = new Bundle();
            // The server error code is stored under this key, separate from the network flag used
            // for IOException.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            Bundle bundle = new Bundle();
            // Network failures are marked with this flag rather than an error code.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns the API response, or null after logging a listed checked exception or an
     * UnsupportedOperationException. IOException and RemoteException are rethrown to
     * performExecute for reporting.
     */
    private BaseResponse sendPhoneToken(String phone) throws IOException, RemoteException {
        BaseResponse response = null;
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            response = vipOrderApi.sendPhoneToken(phone);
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
