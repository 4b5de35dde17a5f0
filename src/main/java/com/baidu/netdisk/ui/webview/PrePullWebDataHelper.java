package com.baidu.netdisk.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.prepullwebdata.IPreLoadWebData;

/**
 * Starts a background service that fetches web data ahead of time for a given URL and preload id.
 * It first checks connectivity; when offline it reports a network error to the caller's receiver
 * and starts nothing.
 */
public class PrePullWebDataHelper implements IPreLoadWebData {
    public Context mContext;

    public PrePullWebDataHelper(@NonNull Context context){
        mContext = context;
    }

    @Override
    public void startPreLoad(@NonNull Context context, @Nullable ResultReceiver resultReceiver,
                             @NonNull String method, @NonNull String body, @NonNull String url, @NonNull String preloadUid, boolean isPost) {
        if (!checkNetworkAvailable(context, resultReceiver)) {
            return;
        }

        // Service type 43 and the PRE_PULL_WEB_DATA action select the handler; method, body and
        // receiver are packed by createServiceIntent.
        Intent service = ServiceErrorHandler.createServiceIntent(context, method, body, resultReceiver).putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 43)
                .putExtra("com.baidu.netdisk.prepullwebdata.service.Extras.PRE_LOAD_ID", preloadUid)
                .putExtra("com.baidu.netdisk.prepullwebdata.service.Extras.URL", url)
                .putExtra("com.baidu.netdisk.prepullwebdata.service.Extras.IS_POST", isPost)
                .setAction("com.baidu.netdisk.prepullwebdata.service.PRE_PULL_WEB_DATA");
        // The first argument is 10000 plus the current milliseconds modulo 10000, so it always
        // lies in 10000..19999; a time ending in 3456 gives 13456.
        ServiceErrorHandler.startService((int) (10000 + System.currentTimeMillis() % 10000), context, service);
    }

    private boolean checkNetworkAvailable(@NonNull Context context, @Nullable ResultReceiver resultReceiver) {
        NetworkChecker networkChecker = new NetworkChecker(context.getApplicationContext());
        if (networkChecker.isNetworkAvailable()) {
            return true;
        } else {
            // When offline, result code 2 is sent with ERROR_NETWORK true, but only if a receiver
            // was given.
            if(resultReceiver != null) {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("com.baidu.netdisk.ERROR_NETWORK", true);
                resultReceiver.send(2, bundle);
            }
            return false;
        }
    }
}
