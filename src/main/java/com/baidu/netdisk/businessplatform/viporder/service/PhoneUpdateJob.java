/*
 * Replaces the phone number bound to an account. performExecute reads the new number and its
 * verification token from the stored intent, and updatePhone sends them through a new VipOrderApi
 * built from the stored bduss and uid. It reuses PhoneAddResponse as the reply type. The optional
 * ResultReceiver gets code 1 on a non-null response and code 2 on failure, with an error code, a
 * network flag or an empty bundle.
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

public class PhoneUpdateJob extends VipJob {

    public static final String TAG = "PhoneUpdateJob";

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
    public PhoneUpdateJob(Intent intent, String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        mIntent = intent;
        mBduss = bduss;
        mUid = uid;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // Both extras come from the same intent; a null intent throws here and escapes
            // performExecute.
            PhoneAddResponse response = updatePhone(mIntent.getStringExtra(Extras.PHONE), mIntent.getStringExtra(Extras.DTOKEN));
            // The update is sent even with no receiver; only the reporting is skipped.
            if (mReceiver == null) {
                // 没有接收者时直接返回
                return;
            }
            if (response != null) {
                Bundle bundle = new Bundle();
                // Success is signalled by code 1 with an empty bundle; the response is not
                // forwarded.
                mReceiver.send(1, bundle);
            } else {
                // Reached when updatePhone logged a security, encoding or JSON exception and
                // returned null.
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
            // An IOException is reported as a network failure through this boolean flag.
            bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
            mReceiver.send(2, bundle);
        }
    }

    /**
     * Returns the response, or null after logging a listed checked exception or an
     * UnsupportedOperationException. IOException and RemoteException propagate to performExecute.
     */
    private PhoneAddResponse updatePhone(String phone, String dtoken) throws IOException, RemoteException {
        PhoneAddResponse response = null;
        try {
            VipOrderApi vipOrderApi = new VipOrderApi(mBduss, mUid);
            response = vipOrderApi.updatePhone(phone, dtoken);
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
