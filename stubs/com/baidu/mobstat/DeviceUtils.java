/*
 * Stand-in for the mobile-statistics SDK's device helpers.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;

import java.util.List;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The installed packages, as a JSON array of names. */
    public static String getApList(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        JSONArray names = new JSONArray();
        for (PackageInfo info : packages) {
            names.put(info.packageName);
        }
        return names.toString();
    }

    /** A config may be fetched only on a connected network. */
    public static boolean isDownloadAllowed(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
