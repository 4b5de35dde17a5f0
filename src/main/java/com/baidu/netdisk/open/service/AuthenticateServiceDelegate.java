/*
 * Builds and starts the scheduler-service intent that asks for authentication of an external app.
 * startAuthentication first runs the inherited request check. It then takes a base intent from
 * createIntent and adds the authenticate action, the app info, the target action and the
 * categories. Finally it starts the intent, and AuthenticateService later picks up the action.
 */
package com.baidu.netdisk.open.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.open.model.AppInfo;

import java.util.ArrayList;

/**
 * 授权验证Service代理
 */
public class AuthenticateServiceDelegate extends ServiceErrorHandler {
    public static final String TAG = "AuthenticateServiceDelegate";

    /**
     * 创建ACTION_AUTHENTICATE的Intent
     */
    public static Intent createIntent(final Context context, final String bduss, final String uid,
                                      final ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, BaseApplication.getSchedulerService());

        // The service-type value 14 is always set, while the extras below are added only when
        // non-null, so an absent key reads as missing rather than as a stored null.
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 14);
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

    /**
     * 启动Service处理授权验证请求
     *
     * @param context  context
     * @param receiver 回调
     * @param appInfo  应用信息
     * @param action   跳转action
     */
    public static void startAuthentication(Context context, ResultReceiver receiver, AppInfo appInfo,
                                           String action, ArrayList<Integer> categories) {
        if (!checkServiceAvailable(context, receiver)) {
            return;
        }

        // uid and bduss are passed as null so neither extra is set; AuthenticateService accepts
        // this action without a bduss.
        Intent authIntent = createIntent(context, null, null, receiver)
                .setAction(AuthenticateActions.authenticateAction)
                .putExtra("com.baidu.netdisk.open.extra.OPEN_APP", appInfo)
                .putExtra("com.baidu.netdisk.open.extra.ACTION", action)
                .putIntegerArrayListExtra("com.baidu.netdisk.open.extra.CATEGORIES", categories);
        startService(34, context, authIntent);
    }

    /**
     * The request needs a network; without one the receiver is told.
     */
    private static boolean checkServiceAvailable(Context context, ResultReceiver receiver) {
        // Delegates wholly to the inherited checkRequest; false stops startAuthentication before
        // any intent is built.
        return checkRequest(context, receiver);
    }
}
