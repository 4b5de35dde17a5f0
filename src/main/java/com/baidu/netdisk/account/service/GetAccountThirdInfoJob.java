/*
 * Background job that fetches AccountThirdInfo for the bduss and uid it was built with and reports
 * the outcome to an optional ResultReceiver. performExecute calls fetchAccountThirdInfo, which
 * turns key, algorithm and JSON failures into null. A null result is sent as code 2 with an empty
 * Bundle, and a real one as code 1 with the object under the RESULT key. Remote and I/O failures
 * skip the send and go to ServiceErrorHandler instead.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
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

public class GetAccountThirdInfoJob extends BaseReportJob {
    // Set by the Titan runtime to take over method calls
    public static Interceptable $ic;
    public static final String TAG = "GetAccountThirdInfoJob";
    public transient FieldHolder $fh;
    public String bduss;
    public Context context;
    public ResultReceiver receiver;
    public String uid;

    public GetAccountThirdInfoJob(Context context, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    public void performExecute() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            try {
                AccountThirdInfo response = fetchAccountThirdInfo(this.bduss, this.uid);
                // The fetch runs before this check, so a job without a receiver still makes the
                // network request but reports nothing.
                if (this.receiver == null) {
                    return;
                }
                if (response == null) {
                    this.receiver.send(2, Bundle.EMPTY);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                this.receiver.send(1, bundle);
            } catch (RemoteException e) {
                // Remote and I/O errors are logged first and then handed to ServiceErrorHandler
                // together with the receiver, which may be null on this path.
                DebugLog.w(TAG, "", e);
                ServiceErrorHandler.handleRemoteException(e, this.receiver);
            } catch (IOException e2) {
                DebugLog.w(TAG, "", e2);
                ServiceErrorHandler.handleIOException(e2, this.receiver);
            }
        }
    }

    /**
     * Returns null instead of throwing for the five caught security and JSON exceptions, which
     * performExecute then reports as code 2. RemoteException and IOException propagate to the
     * caller.
     */
    public AccountThirdInfo fetchAccountThirdInfo(String bduss, String uid) throws RemoteException, IOException {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048576, this, bduss, uid)) != null) {
            return (AccountThirdInfo) invokeLL.objValue;
        }
        try {
            return new GetAccountThirdInfoRequest(bduss, uid).getAccountThirdInfo();
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, "", e2);
            return null;
        } catch (NoSuchAlgorithmException e3) {
            DebugLog.e(TAG, "", e3);
            return null;
        } catch (KeyStoreException e4) {
            DebugLog.e(TAG, "", e4);
            return null;
        } catch (JSONException e5) {
            DebugLog.e(TAG, "", e5);
            return null;
        }
    }
}
