/*
 * Reports whether the active network is available, giving false when the context is null or there
 * is no active network.
 */
package com.baidu.vast.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkInformation {

    /*
     * 作用 ：检查手机网络是否连接
     */
    @SuppressWarnings("unused")
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = null;
        NetworkInfo net_info = null;
        if (context != null) {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            net_info = cm.getActiveNetworkInfo();
            if (net_info != null) {
                // Only isAvailable is checked here, not whether the connection is fully
                // established.
                result = net_info.isAvailable();
            }
        }
        return result;
    }

}
