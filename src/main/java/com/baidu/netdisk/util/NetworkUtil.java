/*
 * Lazy singleton that answers connectivity questions from the active network's info. It also reads
 * a Wi-Fi MAC address into a static cache, switching Wi-Fi on briefly if needed and then restoring
 * its earlier state. When no address is obtained, a fallback value is cached instead.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.utils.NoProguard;

/**
 * 网络工具类，用来检测网络连接状态
 *
 */
public class NetworkUtil implements NoProguard {
    public static final String TAG = "NetworkUtil";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public volatile static NetworkUtil instance;
    /**
     * Cache shared by all callers; once non-empty it stops getMacAddress from touching Wi-Fi
     * again.
     */
    public static String sWifiMacAddress;

    /**
     * 获取NetworkUtil实例对象
     */
    public static NetworkUtil getInstance() {
        // The outer check skips the lock after the first creation; the inner check stops two
        // racing threads from each building an instance.
        if (instance == null) {
            synchronized (NetworkUtil.class) {
                if (instance == null) {
                    instance = new NetworkUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造器
     */
    private NetworkUtil() {

    }

    /**
     * 是否连接任意网络
     *
     * @param context 上下文
     * @return true 网络可用 false 网络不可用
     */
    public boolean isConnectedToAnyNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null active network counts as not connected.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 判断网络哪些状态为连接的
     *
     * @param context 上下文
     * @return 在连接返回true,否则false;
     */
    public boolean isConnectedToLocalNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Ethernet counts as a local network too, unlike isConnectedUsingWifi, which accepts Wi-Fi
        // only.
        return activeNetInfo != null && activeNetInfo.isConnected() &&
                (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI
                        || activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * 是否通过wifi连接网络
     *
     * @param context 上下文
     * @return true wifi连接 false wifi没有连接
     */
    public boolean isConnectedUsingWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() &&
                netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取MAC地址<br/>
     * 将打开应用WIFI，进行MAC地址读取，再将其还原
     *
     * @return MAC地址
     */
    public final String getMacAddress() {
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            WifiManager wifiManager = (WifiManager) NetDiskApplication.getInstance()
                    .getSystemService(Context.WIFI_SERVICE);
            // Holds whether Wi-Fi was switched on, not whether it was connected; the finally block
            // restores exactly this state.
            boolean isWifiConnected = wifiManager.isWifiEnabled();
            if (!isWifiConnected) {
                try {
                    // A SecurityException from enabling Wi-Fi is ignored, and the read is still
                    // attempted.
                    wifiManager.setWifiEnabled(true);
                } catch (SecurityException e) {
                }
            }
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                sWifiMacAddress = wifiInfo.getMacAddress();
            } finally {
                try {
                    // Runs even if reading the info throws, putting Wi-Fi back to its earlier on
                    // or off state.
                    wifiManager.setWifiEnabled(isWifiConnected);
                } catch (SecurityException e) {
                }
            }
        }
        if (TextUtils.isEmpty(sWifiMacAddress)) {
            // When no address was read, AppInfo2.extraInfo is stored and returned instead, so
            // later calls reuse it.
            sWifiMacAddress = AppInfo2.extraInfo;
        }
        return sWifiMacAddress;
    }

}
