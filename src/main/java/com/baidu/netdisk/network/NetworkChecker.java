package com.baidu.netdisk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断当前是否有可用网络。调用者用不同的名字问同一件事：
 * isNetworkAvailable、isConnected、isNetworkConnected、isAvailable、checkNetwork、check、checkNetworkException 为有网；
 * isNetworkUnavailable、hasNetworkProblem 为无网
 */
public class NetworkChecker {

    private final Context mContext;

    public NetworkChecker(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public boolean isNetworkAvailable() {
        if (mContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isAvailable() {
        return isNetworkAvailable();
    }

    public boolean checkNetwork() {
        return isNetworkAvailable();
    }

    public boolean check() {
        return isNetworkAvailable();
    }

    public boolean checkNetworkException() {
        return isNetworkAvailable();
    }

    public boolean isNetworkUnavailable() {
        return !isNetworkAvailable();
    }

    public boolean hasNetworkProblem() {
        return !isNetworkAvailable();
    }
}
