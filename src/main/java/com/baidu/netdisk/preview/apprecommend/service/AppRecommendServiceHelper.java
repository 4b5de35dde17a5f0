/*
 * Starts the recommend service from app code. Each start builds the base service intent with
 * account data and receiver, tags it with the service-type extra, then sets the action and its
 * single extra before startService. The fetch path first checks the current account and stops if
 * that check fails.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class AppRecommendServiceHelper extends ServiceErrorHandler {

    public static final String TAG = "AppRecommendServiceHelper";

    public static Intent buildServiceIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return ServiceErrorHandler.buildServiceIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 16);
    }

    public static void startGetRecommendAppList(Context context, boolean isForce, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        startService(175,
                context,
                buildServiceIntent(context, bduss, uid, receiver)
                        .setAction(Actions.actionGetRecommendAppList)
                        .putExtra(Extras.extrasIsForce, isForce));
    }

    public static void startCleanRecommendAppInfo(Context context, String packageName, ResultReceiver receiver) {
        // bduss and uid are null here; the service accepts this action without them through
        // supportEmptyBdussAction.
        startService(176,
                context,
                buildServiceIntent(context, null, null, receiver)
                        .setAction(Actions.actionCleanRecommendAppListInfo)
                        .putExtra(Extras.extrasPackageName, packageName));
    }

}
