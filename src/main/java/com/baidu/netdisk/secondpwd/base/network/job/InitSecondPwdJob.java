/*
 * Sets the safe-box password on the server, then tries to unlock the safe box with that same
 * password. Only the outcome of the first step is reported to the caller's result receiver.
 * performExecute runs initSecondPwd first. An IOException or RemoteException there goes to
 * ServiceErrorHandler and ends the job before any unlock is tried. The unlock step runs even when
 * the set step returned false, and its failures are only logged. Both helpers build a fresh
 * SecondPwdApi from the inherited mBduss and mUid.
 */
package com.baidu.netdisk.secondpwd.base.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 设置安全保险箱的密码
 */
public class InitSecondPwdJob extends ServiceJob {

    public static final String TAG = "InitSecondPwdJob";
    public String mPassword;
    public int mType;
    /**
     * The password is used for both the set call and the unlock call, and type is passed only to
     * the unlock request.
     */
    public InitSecondPwdJob(BasicParam param, String password, int type) {
        super(TAG, param);
        mPassword = password;
        mType = type;
    }

    @Override
    public void performExecute() throws Exception {
        boolean initResult;
        try {
            // False here comes either from the API call or from initSecondPwd swallowing a JSON or
            // key-store exception.
            initResult = initSecondPwd();
            DebugLog.d(TAG, "initResult:" + initResult);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        }
        try {
            // The returned response is discarded and errors here are only logged, so a failed
            // unlock does not change the code sent below.
            unlockSafeBox(mType);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // Without a receiver the work still happens, and only the notification is skipped.
        if (mResultReceiver == null) {
            return;
        }
        // Result code 1 is sent for a true set result and 2 for false, each with an empty bundle.
        if (initResult) {
            mResultReceiver.send(1, Bundle.EMPTY);
        } else {
            mResultReceiver.send(2, Bundle.EMPTY);
        }
    }


    /**
     * 初始化密码
     */
    private boolean initSecondPwd() throws RemoteException, IOException {
        // JSON and security exceptions are logged and fall through to return false, while
        // IOException and RemoteException propagate to performExecute for error handling.
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.initSafeBox(mPassword);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }
    // 用新密码解锁保险箱
    private UnLockSafeBoxResponse unlockSafeBox(int type) throws RemoteException, IOException{
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            // The null and 0 arguments are passed as they stand, and any caught JSON or key-store
            // exception makes this method return null.
            return api.unlockSafeBox(mPassword, null, null, type, 0, null);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return null;
        
    }
    
}
