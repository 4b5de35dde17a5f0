/*
 * Sends a request to lock the safe box and reports the result to mResultReceiver. performExecute
 * calls lockSafeBox, which builds a SecondPwdApi from the inherited mBduss and mUid and returns
 * its answer. JSON and key or keystore exceptions are logged and become false. IOException and
 * RemoteException pass up to performExecute, which hands them to ServiceErrorHandler and returns
 * without sending code 1 or 2.
 */
package com.baidu.netdisk.secondpwd.safebox.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.ServiceJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class LockSafeBoxJob extends ServiceJob {
    public static final String TAG = "LockSafeBoxJob";
    /**
     * Passed unchanged to the API as the lock type.
     */
    public int mType;

    /**
     * LockSafeBoxJob 构造函数
     *
     * @param param 公用参数
     * @param type 锁定类型
     */
    public LockSafeBoxJob(BasicParam param, int type) {
        super("LockSafeBoxJob", param);
        mType = type;
    }

    @Override
    public void performExecute() throws Exception {
        boolean isOk = false;
        try {
            isOk = lockSafeBox(mType);
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            // The return skips the code 1 or 2 sends below, so the receiver gets only the error
            // handler's report for this failure.
            ServiceErrorHandler.getNetworkErrorCode(e, mResultReceiver);
            return;
        } catch (RemoteException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            ServiceErrorHandler.getRemoteExceptionCode(e, mResultReceiver);
            return;
        }
        // With no receiver the outcome is dropped; the check keeps the send calls from running on
        // null.
        if (mResultReceiver == null) {
            return;
        }
        // 1 表示成功，2 表示失败
        if (isOk) {
            mResultReceiver.send(1, Bundle.EMPTY);
        } else {
            mResultReceiver.send(2, Bundle.EMPTY);
        }
    }

    private boolean lockSafeBox(int type) throws RemoteException, IOException {
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.lockSafeBox(type);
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
        // Reached only after one of the caught exceptions, so these parsing and key setup failures
        // reach the receiver as code 2, not as an error code.
        return false;
    }
}
