/*
 * Sends a safe-box unlock request with the password and verification fields, then reports the
 * outcome to the result receiver. A parsed response is sent with code 1 under the key
 * "com.baidu.netdisk.RESULT". A null result from unlock is sent as code 2. IO and server errors go
 * through ServiceErrorHandler instead.
 */
package com.baidu.netdisk.secondpwd.safebox.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UnlockSafeBoxJob extends ServiceJob{

    public static final String TAG = "UnlockSafeBoxJob";
    
    /**
     * Passed unchanged to the unlock API.
     */
    public String mPassword;
    
    /**
     * These verification fields, with mType, are forwarded in constructor order to unlockSafeBox;
     * the constructor's extra argument is stored as verifyExtra.
     */
    public String verifyCode;
    public String verifyToken;
    public int mType;
    public int verifyKind;
    public String verifyExtra;

    public UnlockSafeBoxJob(BasicParam mParameters, String password,
            String verifyCode, String verifyToken, int mType, int verifyKind, String extra) {
        super(TAG, mParameters);
        mPassword = password;
        this.verifyCode = verifyCode;
        this.verifyToken = verifyToken;
        this.mType = mType;
        this.verifyKind = verifyKind;
        this.verifyExtra = extra;
    }

    @Override
    public void performExecute() throws Exception {
        UnLockSafeBoxResponse unlockSafeBoxResponse = null;
        try {
            // IO and server errors are handed to ServiceErrorHandler with the receiver, which may
            // be null, and return before the response check below.
            unlockSafeBoxResponse = unlock(mPassword, verifyCode, verifyToken, mType, verifyKind, verifyExtra);
        } catch (IOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        }

        // With no receiver the response is discarded, and nothing else happens.
        if (mResultReceiver == null) {
            return;
        }

        // null here means unlock hit a key-store or JSON failure and already logged it.
        if (null == unlockSafeBoxResponse) {
            mResultReceiver.send(2, Bundle.EMPTY);
        } else {
            Bundle result = new Bundle();
            // The response is stored as a Parcelable, so the caller reads it back from the bundle
            // under this key.
            result.putParcelable("com.baidu.netdisk.RESULT", unlockSafeBoxResponse);
            mResultReceiver.send(1, result);
        }
    }

    /**
     * Creates a new SecondPwdApi from the job's token and uid for each call. It turns any of five
     * key or JSON exceptions into a logged null, while server and IO errors propagate to
     * performExecute.
     */
    private UnLockSafeBoxResponse unlock(String password,
            String code, String token, int type, int kind, String value) throws RemoteException, IOException {
        SecondPwdApi api;
        try {
            api = new SecondPwdApi(mBduss, mUid);
            return api.unlockSafeBox(password, code, token, type, kind, value);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
