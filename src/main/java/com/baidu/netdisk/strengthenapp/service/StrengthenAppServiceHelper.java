/*
 * Static entry points that build the strengthen-app service intent, stamp it with service type 18
 * and start the service. requestAppList validates the account through checkAccount and starts the
 * service through ServiceErrorHandler.startService with code 193. requestDetail checks the
 * network, returns silently on an empty BDUSS or UID, and calls Context.startService directly.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class StrengthenAppServiceHelper extends ServiceErrorHandler {
    public static final String TAG = "StrengthenAppServiceHelper";
    /**
     * Set only by the one-argument constructor; the static methods never use it.
     */
    public Context mContext;

    public StrengthenAppServiceHelper() {}

    public StrengthenAppServiceHelper(Context context) {
        mContext = context;
    }

    public static Intent buildIntent(final Context context, final String bduss, final String uid,
            final ResultReceiver receiver) {
        return ServiceErrorHandler.buildIntent(context, bduss, uid, receiver).putExtra(
                "com.baidu.netdisk.EXTRA_SERVICE_TYPE", 18);
    }

    /**
     * No network check happens here; checkAccount is the only gate before the service starts.
     */
    public static void requestAppList(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        ServiceErrorHandler.startService(193, context, buildIntent(context, bduss, uid, receiver)
                .setAction(StrengthenAppActions.actionGetStrengthenAppList));
    }

    public static void requestDetail(final Context context, final ResultReceiver receiver, int id) {
        // [[ 构造请求参数
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        // Unlike requestAppList, missing credentials here return without touching the receiver, so
        // a caller waiting on it gets no callback.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // ]]

        context.startService(buildIntent(context, bduss, uid, receiver)
                .setAction(StrengthenAppActions.actionGetStrengthenAppDetail)
                .putExtra(StrengthenAppExtras.EXTRA_ID, id));
    }
}
