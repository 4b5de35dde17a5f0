/*
 * Fetches the VIP center configuration through AccountApi and delivers it to an optional
 * ResultReceiver under the RESULT key with code 1. Unlike GetAccountThirdInfoJob and
 * GetExerciseWhenPrivilegeChangedJob, it extends ExecutorJob instead of BaseReportJob and holds no
 * Context. A null config, remote failures and I/O failures all go through ServiceErrorHandler, and
 * this job never sends code 2.
 */
package com.baidu.netdisk.account.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.AccountApi;
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetVipCenterConfigJob extends ExecutorJob {
    // Set by the Titan runtime to take over method calls
    public static Interceptable $ic;
    public static final String TAG = "GetVipCenterConfigJob";
    public transient FieldHolder $fh;
    public String mBduss;
    public ResultReceiver mReceiver;
    public String mUid;

    /**
     * The argument order is bduss, uid, receiver. The sibling jobs take the receiver before the
     * credentials, so callers must not mix them up.
     */
    public GetVipCenterConfigJob(String bduss, String uid, ResultReceiver receiver) {
        super(TAG);
        this.mBduss = bduss;
        this.mUid = uid;
        this.mReceiver = receiver;
    }

    @Override // com.baidu.netdisk.executor.job.ExecutorJob
    public void performExecute() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            try {
                VipCenterConfigResponse vipCenterConfigResponse = fetchVipCenterConfig();
                // A null config ends the job with an error reported to the receiver instead of
                // code 1.
                if (vipCenterConfigResponse == null) {
                    // mReceiver is passed even when it is null, because this branch runs before
                    // the receiver null check below.
                    ServiceErrorHandler.handleIOException(new IOException("vip center config unavailable"), this.mReceiver);
                    return;
                }
                // On success with no receiver, the result is dropped without any report, after the
                // fetch has already run.
                if (this.mReceiver != null) {
                    Bundle resultBundle = new Bundle();
                    resultBundle.putParcelable("com.baidu.netdisk.RESULT", vipCenterConfigResponse);
                    this.mReceiver.send(1, resultBundle);
                }
            } catch (RemoteException e) {
                DebugLog.e(TAG, e.getMessage(), e);
                ServiceErrorHandler.handleRemoteException(e, this.mReceiver);
            } catch (IOException e2) {
                DebugLog.e(TAG, e2.getMessage(), e2);
                ServiceErrorHandler.handleIOException(e2, this.mReceiver);
            }
        }
    }

    /**
     * Besides key, algorithm and JSON errors, UnsupportedOperationException and
     * UnsupportedEncodingException also become null. UnsupportedEncodingException is an
     * IOException, but because it is caught here the original exception never reaches
     * ServiceErrorHandler.handleIOException in performExecute.
     */
    private VipCenterConfigResponse fetchVipCenterConfig() throws IOException, RemoteException {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, this)) != null) {
            return (VipCenterConfigResponse) invokeV.objValue;
        }
        try {
            // Builds a new AccountApi per call from the job's stored credentials. RemoteException,
            // and any IOException other than UnsupportedEncodingException, propagate out to
            // performExecute.
            AccountApi accountApi = new AccountApi(this.mBduss, this.mUid);
            return accountApi.getVipCenterConfig();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, "", e2);
            return null;
        } catch (UnsupportedOperationException e3) {
            DebugLog.e(TAG, "", e3);
            return null;
        } catch (NoSuchAlgorithmException e4) {
            DebugLog.e(TAG, "", e4);
            return null;
        } catch (KeyStoreException e5) {
            DebugLog.e(TAG, "", e5);
            return null;
        } catch (UnsupportedEncodingException e6) {
            DebugLog.e(TAG, "", e6);
            return null;
        } catch (JSONException e7) {
            DebugLog.e(TAG, "", e7);
            return null;
        }
    }
}
