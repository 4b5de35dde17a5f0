/*
 * Reads the active network from ConnectivityManager to report whether the device is connected. It
 * also sorts the network into code 1 (Wi-Fi, WiMAX, Ethernet), 4 (mobile) or -1 (unknown). isWifi
 * and isMobile just compare that code. An exception from getActiveNetworkInfo is printed and
 * treated as no active network.
 */
package com.baidu.userexperience.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil2 {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        if(cm == null) {
            return false;
        }
        NetworkInfo active = null;
        try {
            active = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs both an active network and a connected state, so a network that is still
        // connecting gives false.
        return (active != null && active.isConnected());
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    public static boolean isMobile(Context context) {
        return getNetworkType(context) == 4;
    }

    // 返回 1 表示 wifi 类网络，4 表示移动网络，-1 表示未知
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        if(cm == null) {
            return -1;
        }
        NetworkInfo active = null;
        try {
            active = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (active != null) {
            switch (active.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    return 1;
                case ConnectivityManager.TYPE_MOBILE:
                    return 4;
                // MMS and Bluetooth give -1, so both isWifi and isMobile return false for them.
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return -1;
                default:
                    // Any type not listed above is counted as mobile.
                    return 4;
            }
        }
        // Having no active network gives -1, the same code as unknown.
        return -1;
    }
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
