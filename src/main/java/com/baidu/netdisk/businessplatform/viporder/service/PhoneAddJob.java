/*
 * Binds a phone number to an account. performExecute reads the phone number and verification token
 * from the stored intent, and addPhone sends them through a new VipOrderApi built from the stored
 * bduss and uid. The outcome goes to the optional ResultReceiver. Code 1 means a non-null
 * response. Code 2 means failure, and its bundle holds a server error code, a network flag, or
 * nothing.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.businessplatform.viporder.io.VipOrderApi;
import com.baidu.netdisk.businessplatform.viporder.io.model.PhoneAddResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PhoneAddJob extends VipJob {

    public static final String TAG = "PhoneAddJob";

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
    public PhoneAddJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // A null intent throws NullPointerException here, before any request is made, and it
            // propagates out of performExecute.
            PhoneAddResponse response = addPhone(mIntent.getStringExtra(Extras.PHONE), mIntent.getStringExtra(Extras.DTOKEN));
            // With no receiver the request is still sent; only the reporting is skipped, in the
            // success path and in both catch blocks.
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // Success carries an empty bundle; the response object itself is not handed to the
                // receiver.
                mReceiver.send(1, bundle);
            } else {
                // Reached when addPhone logged a security, encoding or JSON exception and returned
                // null, so the failure carries no detail.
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
            // the network flag set below.
            bundle.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
            mReceiver.send(2, bundle);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            Bundle bundle = new Bundle();
            // An IOException is reported as a network failure with a boolean flag instead of an
            // error code.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns the API response, or null after logging any listed checked exception or an
     * UnsupportedOperationException. IOException and RemoteException pass through to
     * performExecute.
     */
    private PhoneAddResponse addPhone(String phone, String dtoken) throws IOException, RemoteException {
        PhoneAddResponse response = null;
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            response = vipOrderApi.addPhone(phone, dtoken);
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
