/*
 * Client-side entry points that pack config requests into an Intent for the app's scheduler
 * service and start that service. The public path sends no account data and runs only when
 * canRequest returns true. The private path reads BDUSS and UID from AccountUtils, needs
 * checkAccount to pass and a non-empty SK from URLHandler, and adds a config-key extra. Both paths
 * build their Intent through createIntent and then set the action that GetConfigService dispatches
 * on.
 */
package com.baidu.netdisk.config.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.security.URLHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class GetConfigServiceDelegate extends ServiceErrorHandler {
    // Hot-fix hook: when set, it may take over any method call
    public static Interceptable $ic;
    public static final String TAG = "GetConfigServiceDelegate";
    public transient FieldHolder $fh;

    public GetConfigServiceDelegate() {
    }

    public static void getPublicConfig(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        // Continues only if the hook leaves the call alone and canRequest approves; bduss and uid
        // are passed as null, so the intent carries neither.
        if ((interceptable == null || interceptable.invokeLL(65538, null, context, receiver) == null) && canRequest(context, receiver)) {
            // Any exception while starting the service is caught and logged, so the caller never
            // sees it.
            try {
                ServiceErrorHandler.startService(58, context, createIntent(context, null, null, receiver).setAction(GetConfigActions.PUBLIC_CONFIG_ACTION));
            } catch (Exception e) {
                DebugLog.e(TAG, "getPublicConfig", e);
            }
        }
    }

    public static void getPrivateConfig(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, context, receiver) == null) {
            // Delegates with a null key, so the config-key extra is still added but holds null.
            requestPrivateConfig(context, null, receiver);
        }
    }

    public static void requestPrivateConfig(Context context, String key, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65540, null, context, key, receiver) == null) {
            // Account values are read from AccountUtils on each call instead of being passed in by
            // the caller.
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccount(context, receiver, bduss, uid)) {
                // Without an SK the request is dropped after a debug log, and nothing is sent to
                // the receiver here.
                if (TextUtils.isEmpty(URLHandler.getSK())) {
                    DebugLog.d(TAG, "sk为空，无法拉取私有配置");
                } else {
                    // The key travels as an extra for the service to read; it is null when the
                    // call comes through getPrivateConfig.
                    ServiceErrorHandler.startService(59, context, createIntent(context, bduss, uid, receiver).setAction(GetConfigActions.PRIVATE_CONFIG_ACTION).putExtra("com.baidu.netdisk.config.EXTRA_CONFIG_KEY", key));
                }
            }
        }
    }

    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        InterceptResult invokeLLLL;
        Interceptable interceptable = $ic;
        // A non-null hook result is returned as the Intent itself, and no Intent is built below.
        if (interceptable != null && (invokeLLLL = interceptable.invokeLLLL(65539, null, context, bduss, uid, resultReceiver)) != null) {
            return (Intent) invokeLLLL.objValue;
        }
        // The target class comes from BaseApplication.getSchedulerService(), and every intent gets
        // the same service-type extra.
        Intent intent = new Intent(context, BaseApplication.getSchedulerService()).putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 21);
        // A null argument is left out instead of being stored as a null extra; for example,
        // getPublicConfig's intent gets no BDUSS or UID extra.
        if (bduss != null) {
            intent.putExtra("com.baidu.netdisk.extra.BDUSS", bduss);
        }
        if (uid != null) {
            intent.putExtra("com.baidu.netdisk.extra.UID", uid);
        }
        if (resultReceiver != null) {
            intent.putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", resultReceiver);
        }
        return intent;
    }
}
