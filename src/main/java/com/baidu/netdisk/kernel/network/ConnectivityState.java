/*
 * Static helpers that answer network questions from Android system services: whether any network
 * or Wi-Fi is connected, the active network's type name, a coarse class (wifi, 2g, 3g, 4g,
 * unavailable), the SIM carrier, and the Wi-Fi RSSI and MAC address. isConnected and isWifi share
 * public static fields as a ten-second cache, and query ConnectivityManager only when the stored
 * timestamp is older than DELAY. A separate AtomicBoolean holds an availability flag that is set
 * from outside and read by isAvailable without querying the system. getNetworkClass turns the
 * active connection into an int code and hands it to getNetworkClassName for the label.
 */
package com.baidu.netdisk.kernel.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络状态
 *
 */
public class ConnectivityState {
    public static final String TAG = "ConnectivityState";
    /**
     * Cache lifetime in milliseconds for isConnected and isWifi; a stored result is reused until
     * more than 10 000 ms have passed since the last check.
     */
    public static final long DELAY = 10 * 1000;

    public static final String NETWORK_CLASS_WIFI = "wifi";
    public static final String NETWORK_CLASS_4G = "4g";
    public static final String NETWORK_CLASS_3G = "3g";
    public static final String NETWORK_CLASS_2G = "2g";
    public static final String NETWORK_CLASS_UNAVAILABLE = "unavailable";
    public static final String CARRIER_CTCC = "CTCC";
    public static final String CARRIER_CUCC = "CUCC";
    public static final String CARRIER_CMCC = "CMCC";
    /**
     * NETWORK_NONE means no usable connection and maps to "unavailable"; the positive codes are
     * compared directly with TelephonyManager.getNetworkType() results in getNetworkClass, and
     * NETWORK_TYPE_WIFI lies outside their 0–15 range.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;
    public static final int NETWORK_TYPE_WIFI = -101;

    /**
     * Cache state shared by isConnected and isWifi; the timestamps start at 0, so the first call
     * queries the system.
     */
    public static long lastConnectedCheckTime = 0;
    public static long lastWifiCheckTime = 0;
    public static boolean isConnected = false;
    public static boolean wifiConnected = false;
    /**
     * Written only through setAvailable and read by isAvailable; it is independent of the cached
     * isConnected value.
     */
    public static final AtomicBoolean connectedFlag = new AtomicBoolean(false);

    /**
     * 是否有网络连接，结果在DELAY时间内缓存
     */
    public static boolean isConnected(Context context) {
        // Example: a check at time T stores its result; a call at T+5 s returns it unchanged, and
        // a call at T+11 s queries ConnectivityManager again. The comparison is strict, so a call
        // at exactly T+10 s still uses the cache.
        if (System.currentTimeMillis() - lastConnectedCheckTime > DELAY) {
            isConnected = checkConnected(context);
            // The timestamp is taken after the query, so the cache window starts when the check
            // finishes.
            lastConnectedCheckTime = System.currentTimeMillis();
            KernelLog.d("NetworkState", "isConnected--after delay time--" + isConnected);
            return isConnected;
        } else {
            KernelLog.d("NetworkState", "isConnected--within delay time--" + isConnected);
            return isConnected;
        }
    }

    /**
     * 是否有WIFI连接
     */
    public static boolean isWifi(Context context) {
        // Uses the same caching scheme as isConnected but its own timestamp, so the two results
        // can be refreshed at different times.
        if (System.currentTimeMillis() - lastWifiCheckTime > DELAY) {
            wifiConnected = isWifiConnected(context);
            lastWifiCheckTime = System.currentTimeMillis();
            KernelLog.d("NetworkState", "isWifi--after delay time--" + wifiConnected);
            return wifiConnected;
        } else {
            KernelLog.d("NetworkState", "isWifi--within delay time--" + wifiConnected);
            return wifiConnected;
        }
    }

    /**
     * 获取最近一次网络是否可用
     */
    public static boolean isAvailable() {
        return connectedFlag.get();
    }

    /**
     * 设置网络可用状况
     *
     * @param available true 设置为有网 false 设置为无网
     */
    public static void setAvailable(boolean available) {
        // Comparing against the opposite value changes the flag only when it differs; if it
        // already holds the requested value the swap fails harmlessly, so the flag ends up equal
        // to the argument either way.
        connectedFlag.compareAndSet(!available, available);
    }

    /**
     * 获取网络类型
     */
    public static String getNetWorkType(final Context context) {
        // Returns null for a null context, a missing service, no active network, or a null type or
        // extra-info string; otherwise it returns the lowercased name, for example "wifi" for a
        // Wi-Fi connection.
        if (context == null) {
            return null;
        }
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return null;
        }
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo == null) {
            return null;
        }
        String type = networkInfo.getTypeName();
        if (type == null) {
            return null;
        }
        // 如果是"mobile"类型，使用getExtraInfo()[cmnet,uninet]获取程细的网络信息类型
        if (type.toLowerCase().contains("mobile")) {
            // A mobile connection with no extra info therefore yields null rather than "mobile".
            type = networkInfo.getExtraInfo();
        }
        if (type == null) {
            return null;
        }
        return type.toLowerCase();
    }

    public static boolean isWifiConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        boolean result = false;
        try {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // All three conditions must hold (an active network, of Wi-Fi type, actually
            // connected), so a Wi-Fi network that is still connecting gives false.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                result = true;
            }
        } catch (NullPointerException e) {
            //getActiveNetworkInfo可能会有NullPointerException
            result = false;
        }
        return result;
    }


    public static boolean checkConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            // pass
        }
        // An exception from getActiveNetworkInfo leaves networkInfo null, which reads as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = null;
        try {
            // Any exception here, including one from a missing TelephonyManager, is logged and
            // leaves imsi null, which gives a null carrier.
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // The carrier is chosen from the first five digits of the subscriber id; an empty id or
        // one with any other prefix returns null.
        if (TextUtils.isEmpty(imsi)) {
            return null;
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46007")) {
            return CARRIER_CMCC;
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            return CARRIER_CUCC;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
            return CARRIER_CTCC;
        } else {
            return null;
        }
    }

    public static int getWifiRssi(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return NETWORK_NONE;
        } else {
            try {
                // Link speed is only logged; the RSSI is the result, and NETWORK_NONE is returned
                // when there is no manager, no connection info, or a NullPointerException.
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    KernelLog.d(TAG, "wifi speed:" + wi.getLinkSpeed());
                    int rssi = wi.getRssi();
                    KernelLog.d(TAG, "wifi rssi:" + rssi);
                    return rssi;
                } else {
                    return NETWORK_NONE;
                }
            } catch (NullPointerException e) {
                KernelLog.d(TAG, "gerWifiRssi", e);
                return NETWORK_NONE;
            }
        }
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkClass(Context context) {
        // Because the code starts as UNKNOWN, an exception below, or a connected network that is
        // neither Wi-Fi nor mobile, ends up as null from getNetworkClassName.
        int networkType = NETWORK_TYPE_UNKNOWN;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // A network that is missing, unavailable or not connected becomes NETWORK_NONE, which
            // maps to "unavailable".
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NETWORK_TYPE_WIFI;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // The raw telephony code is passed on unchanged; for example 13 maps to "4g"
                    // and 8 to "3g".
                    networkType = tm.getNetworkType();
                }
            } else {
                networkType = NETWORK_NONE;
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "getNetworkClass", e);
        }
        return getNetworkClassName(networkType);
    }

    /**
     * Codes that are not listed, including NETWORK_TYPE_UNKNOWN, give null, so callers must handle
     * null as well as "unavailable".
     */
    public static String getNetworkClassName(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_WIFI:
                return NETWORK_CLASS_WIFI;
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2G;
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_HSPAP:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_UMTS:
                return NETWORK_CLASS_3G;
            case NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4G;
            case NETWORK_NONE:
                return NETWORK_CLASS_UNAVAILABLE;
            case NETWORK_TYPE_UNKNOWN:
            default:
                return null;
        }
    }

    /**
     * 获取Wifi的Mac地址
     */
    public static String getWifiMacAddress(Context context) {
        // This initial value is returned when the lookup throws a RuntimeException, including a
        // NullPointerException when there is no WifiManager or no connection info.
        String mac = "";
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo info = wifiMgr.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (RuntimeException ex) {
            KernelLog.e(TAG, "", ex);
        }

        return mac;
    }
}
