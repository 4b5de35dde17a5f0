/*
 * Base for background services that run queued intents one at a time and pass each to a subclass's
 * handleActions, but only if the intent's account token matches the current account and either a
 * login exists or the action allows none. When the static $ic hook is set, the constructor and
 * both methods first offer the call to it. A non-null result from the hook replaces the normal
 * work. Failures from handleActions go back through the intent's ResultReceiver, if one was
 * supplied.
 */
package com.baidu.netdisk.base.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;

public abstract class BaseIntentService extends IntentService {
    public static Interceptable $ic;
    public static final String TAG = "BaseIntentService";
    public transient /* synthetic */ FieldHolder $fh;

    /**
     * The hook runs the init body with this instance only when its flag has bit 1 set.
     */
    public BaseIntentService(String name) {
        super(name);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{name};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override // android.app.IntentService
    public void onHandleIntent(Intent intent) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook handled the intent, so none of the checks or
        // handling below run.
        if (interceptable != null && interceptable.invokeL(1048577, this, intent) != null) {
            return;
        }
        // A missing token is not a mismatch: when bduss is null the first check passes and only
        // the login test decides.
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // Skip requests issued for another account, or when not logged in and the action needs a login
        if (!(bduss != null && !bduss.equals(AccountApiInvoker.getBduss())) && (AccountApiInvoker.isLogin() || supportEmptyBdussAction(action))) {
            DebugLog.d(TAG, "trace onHandleIntent:" + action);
            ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
            try {
                handleActions(intent, bduss, action, resultReceiver);
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                if (resultReceiver == null) {
                    return;
                }
                Bundle resultData = new Bundle();
                resultData.putInt("com.baidu.netdisk.ERROR", e.getErrorCode());
                resultReceiver.send(2, resultData);
            } catch (IOException e2) {
                DebugLog.w(TAG, "", e2);
                if (resultReceiver == null) {
                    return;
                }
                Bundle resultData2 = new Bundle();
                resultData2.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                resultReceiver.send(2, resultData2);
            }
        } else {
            DebugLog.d(TAG, action + " cancel");
        }
    }

    /**
     * Returns false by default, so every action needs a login unless a subclass overrides this.
     */
    public boolean supportEmptyBdussAction(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048578, this, action);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        return false;
    }

    /**
     * Called on the service's worker thread with the token and action already read; throwing
     * IOException or RemoteException lets onHandleIntent report the failure.
     */
    public abstract void handleActions(Intent intent, String bduss, String action, ResultReceiver resultReceiver) throws IOException, RemoteException;
}
