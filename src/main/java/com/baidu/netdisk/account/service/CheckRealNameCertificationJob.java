/*
 * Runs as a report job that asks the server whether the user with the stored bduss and uid has
 * passed real-name certification. performExecute calls checkRealName, which returns null on key,
 * TLS or JSON errors and lets remote and I/O errors pass up to performExecute for
 * ServiceErrorHandler. A successful response with result 1 is saved to PersonalConfig, and any
 * response with errno 0 is reported to the ResultReceiver as a not-real-name flag.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.io.CheckRealNameCertificationApi;
import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class CheckRealNameCertificationJob extends BaseReportJob {
    public static Interceptable $ic = null;
    public static final String TAG = "CheckRealNameCertificationJob";
    public transient FieldHolder $fh;
    /**
     * The context and intent are stored but not read by the methods in this class.
     */
    public Context mContext;
    public String mBduss;
    public Intent mIntent;
    public ResultReceiver mReceiver;
    public String mUid;

    /**
     * Throws RemoteException and IOException to the caller, but logs and returns null for the
     * key-store, algorithm and JSON failures.
     */
    private CheckRealNameCertificationResponse checkRealName() throws RemoteException, IOException {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, this)) != null) {
            return (CheckRealNameCertificationResponse) invokeV.objValue;
        }
        try {
            return new CheckRealNameCertificationApi(this.mBduss, this.mUid).checkRealName();
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * If the hook sets bit 0 of the init flag, the constructor returns early and none of the
     * fields below are assigned.
     */
    public CheckRealNameCertificationJob(Context context, String bduss, String uid, Intent intent, ResultReceiver resultReceiver) {
        super(TAG);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {context, bduss, uid, intent, resultReceiver};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.mContext = context;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mIntent = intent;
        this.mReceiver = resultReceiver;
    }

    @Override // com.baidu.netdisk.statistics.BaseReportJob
    public void performExecute() {
        CheckRealNameCertificationResponse checkRealNameCertificationResponse;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            try {
                // On a remote or I/O failure the error goes to the receiver and the response stays
                // null, so neither block below runs.
                checkRealNameCertificationResponse = checkRealName();
            } catch (RemoteException e) {
                ServiceErrorHandler.handleRemoteException(e, this.mReceiver);
                KernelLog.e(TAG, e.getMessage(), e);
                checkRealNameCertificationResponse = null;
            } catch (IOException e) {
                ServiceErrorHandler.handleIOException(e, this.mReceiver);
                KernelLog.e(TAG, e.getMessage(), e);
                checkRealNameCertificationResponse = null;
            }
            // Only a clean response with result 1 sets the stored flag, and nothing here sets it
            // back to false.
            if (checkRealNameCertificationResponse != null && checkRealNameCertificationResponse.errno == 0 && checkRealNameCertificationResponse.result == 1) {
                PersonalConfig.getInstance().putBoolean("user_has_real_name_certification", true);
            }
            // A null receiver skips the reply, and a nonzero errno sends nothing at all.
            if (checkRealNameCertificationResponse != null && checkRealNameCertificationResponse.errno == 0 && this.mReceiver != null) {
                Bundle bundle = new Bundle();
                boolean notRealNameUser = true;
                // Any result other than 1 counts as not certified: result 1 gives notRealNameUser
                // false, result 0 gives true.
                if (checkRealNameCertificationResponse.result == 1) {
                    notRealNameUser = false;
                }
                bundle.putBoolean(Extras.EXTRA_NOT_REAL_NAME_USER, notRealNameUser);
                // Result code 1 marks a successful reply; failures reach the receiver only through
                // ServiceErrorHandler.
                this.mReceiver.send(1, bundle);
            }
        }
    }
}
