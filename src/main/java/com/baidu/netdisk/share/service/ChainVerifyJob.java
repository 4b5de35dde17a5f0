/*
 * Checks the extraction code of a shared link and reports the outcome through a ResultReceiver.
 * performExecute reads the share owner's uk, share id, code and two key strings from the Intent,
 * then calls requestChainVerify. If a response comes back, the receiver gets code 1 with its
 * randsk under SHARE_SEC_KEY; otherwise it gets code 2 with an empty bundle. Remote and I/O
 * failures go to ServiceErrorHandler instead, while security or JSON failures inside the request
 * end in the code-2 reply.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.model.ChainVerifyResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 外链分享秘钥校验
 */
public class ChainVerifyJob extends BaseReportJob {
    public static final String TAG = "ChainVerifyJob";
    /**
     * Every field is set once by the constructor; mReceiver may be null.
     */
    public Context mContext;
    public Intent mIntent;
    public ResultReceiver mReceiver;
    public String mBduss;
    public String mUid;

    public ChainVerifyJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.mIntent = intent;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        ChainVerifyResponse response = null;
        try {
            // Only the uk and share id are trimmed. The code and key strings are passed on exactly
            // as received, and each value is null if its extra is absent.
            String shareUk = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
            if(shareUk != null){
                shareUk = shareUk.trim();
            }
            String shareId = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
            if(shareId != null){
                shareId = shareId.trim();
            }
            String pwsk = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_EXTRACTION_CODE_KEY");
            String userCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_USER_CODE_KEY");
            String serverCode = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SERVER_CODE_KEY");
            // 请求结果
            response = requestChainVerify(shareId, shareUk, pwsk, userCode, serverCode);
        } catch (RemoteException e) {
            // The early returns in both catch blocks keep the code-1/code-2 reply below from also
            // being sent after the error handler runs.
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
            return;
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, mReceiver);
            return;
        }

        // Without a receiver the verification request is still made, but its result is dropped.
        if (mReceiver == null) {
            return;
        }
        // A null response means the request hit a security or JSON exception that was only logged.
        if (response == null) {
            mReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Extras.SHARE_SEC_KEY, response.randsk);
            mReceiver.send(1, bundle);
        }
    }

    /**
     * 请求外链分享设置密码验证接口
     *
     * @param shareId    分享的id
     * @param shareUk    分享者的uk
     * @param pwsk  分享密码
     * @param userCode   用户秘钥
     * @param serverCode 服务器秘钥
     * @return ChainVerifyResponse object
     */
    private ChainVerifyResponse requestChainVerify(String shareId, String shareUk, String pwsk, String userCode, String serverCode) throws RemoteException, IOException {
        // A fresh ShareApi is built for each call from the stored credentials.
        ShareApi shareApi = new ShareApi(mBduss, mUid);
        ChainVerifyResponse response = null;
        DebugLog.d(TAG, "shareId:" + shareId);
        DebugLog.d(TAG, "shareUk:" + shareUk);

        // Key-management, key-store, algorithm and JSON exceptions are logged with their message
        // and leave response null. RemoteException and IOException go up to performExecute.
        try {
            response = shareApi.verifyPassword(pwsk, shareId, shareUk, userCode, serverCode);
            DebugLog.d(TAG, "response:" + response.toString());
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return response;
    }
}
