/*
 * Fetches an exercise id from AccountApi for the given bduss and uid, saves it in PersonalConfig
 * and reports it to an optional ResultReceiver. performExecute calls
 * fetchExerciseWhenPrivilegeChanged, which converts key, algorithm and JSON failures into null,
 * then stores and reports the response. Remote and I/O failures go to ServiceErrorHandler. The job
 * name comes from the caller, while TAG is used only for logging.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.AccountApi;
import com.baidu.netdisk.account.io.model.ExerciseWhenPrivilegeChangedResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetExerciseWhenPrivilegeChangedJob extends BaseReportJob {
    // Set by the Titan runtime to take over method calls
    public static Interceptable $ic;
    public static final String TAG = "GetExerciseWhenPrivilegeChangedJob";
    public transient FieldHolder $fh;
    public String mBduss;
    public Context mContext;
    public ResultReceiver mReceiver;
    public String mUid;

    public GetExerciseWhenPrivilegeChangedJob(String jobName, Context context, ResultReceiver receiver, String bduss, String uid) {
        super(jobName);
        this.mContext = context;
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            try {
                ExerciseWhenPrivilegeChangedResponse response = fetchExerciseWhenPrivilegeChanged();
                // Any non-null response is saved, whatever its errno, and before the receiver
                // check, so the id is stored even when no receiver is set. For example, a response
                // with errno 3 and exerciseId 7 stores 7 under exercise_id_when_privilege_changed,
                // yet the receiver gets code 2.
                if (response != null) {
                    PersonalConfig.getInstance().putInt("exercise_id_when_privilege_changed", response.exerciseId);
                    PersonalConfig.getInstance().asyncCommit();
                    DebugLog.d(TAG, " DBG performExecute exerciseId:" + response.exerciseId);
                }
                if (this.mReceiver == null) {
                    return;
                }
                // Code 1 needs both a response and errno 0, and the exercise id is sent as an int
                // under RESULT. A null response or a non-zero errno falls through to code 2 with
                // an empty Bundle.
                if (response != null && response.errno == 0) {
                    Bundle returnBundle = new Bundle();
                    returnBundle.putInt("com.baidu.netdisk.RESULT", response.exerciseId);
                    this.mReceiver.send(1, returnBundle);
                    return;
                }
                this.mReceiver.send(2, Bundle.EMPTY);
            } catch (RemoteException e) {
                // Here the error is handed to ServiceErrorHandler before it is logged. mReceiver
                // may be null when it reaches the handler.
                ServiceErrorHandler.handleRemoteException(e, this.mReceiver);
                DebugLog.e(TAG, e.getMessage(), e);
            } catch (IOException e2) {
                ServiceErrorHandler.handleIOException(e2, this.mReceiver);
                DebugLog.e(TAG, e2.getMessage(), e2);
            }
        }
    }

    /**
     * Builds a fresh AccountApi from the stored bduss and uid on each call. Null means one of the
     * five caught security or JSON exceptions occurred, while RemoteException and IOException
     * propagate to performExecute.
     */
    public ExerciseWhenPrivilegeChangedResponse fetchExerciseWhenPrivilegeChanged() throws RemoteException, IOException {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (ExerciseWhenPrivilegeChangedResponse) invokeV.objValue;
        }
        try {
            return new AccountApi(this.mBduss, this.mUid).getExerciseWhenPrivilegeChanged();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, e2.getMessage(), e2);
            return null;
        } catch (NoSuchAlgorithmException e3) {
            DebugLog.e(TAG, e3.getMessage(), e3);
            return null;
        } catch (KeyStoreException e4) {
            DebugLog.e(TAG, e4.getMessage(), e4);
            return null;
        } catch (JSONException e5) {
            DebugLog.e(TAG, e5.getMessage(), e5);
            return null;
        }
    }
}
