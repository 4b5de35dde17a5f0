// Stand-in for the device identifier SDK (com.bun.miitmdid): the device and app facts reported.
package com.bun.miitmdid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class sysParamters {
    private static final String SDK_VERSION = "1.0";
    private static final sysParamters INSTANCE = new sysParamters();

    public static sysParamters getInstance() {
        return INSTANCE;
    }

    public static String getPackageName() {
        Context context = ContextHolder.get();
        return context == null ? "" : context.getPackageName();
    }

    public String getAppVersion() {
        Context context = ContextHolder.get();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
