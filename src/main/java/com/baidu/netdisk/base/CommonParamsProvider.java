/*
 * Supplies the common request parameters the network layer asks for through
 * RequestCommonParams.RequestCommonParamsCreator. Each getter builds or looks up its value on
 * every call and keeps no state, so values such as the account level are read fresh for each
 * request.
 */
package com.baidu.netdisk.base;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.network.request.RequestCommonParams;

public class CommonParamsProvider implements RequestCommonParams.RequestCommonParamsCreator {

    public static final String PARAMS_VERSION = "1";

    @Override
    public String getDeviceId() {
        // The device id is the Android release and model, then a product tag, then a value from
        // AppInfo2, joined by underscores.
        String deviceType = "android_" + Build.VERSION.RELEASE + "_" + Build.MODEL;
        if (!TextUtils.isEmpty("netdisk-lite")) {
            deviceType += "_" + "netdisk-lite";
        } else {
            deviceType += "_" + "bd-netdisk";
        }
        String deviecId = deviceType + "_" + AppInfo2.appSecret;
        return deviecId;
    }

    @Override
    public String getClientInfo() {
        return RequestCommonParams.getEncodedIpInfo();
    }

    @Override
    public String getUserAgent2() {
        return getUserAgent();
    }

    @Override
    public String getClientType2() {
        return PARAMS_VERSION;
    }

    /**
     * Reports the account privilege level as a string, not a version name.
     */
    @Override
    public String getAppVersion() {
        return String.valueOf(AccountPrivilegeManager.getLevel());
    }

    /**
     * Builds a semicolon-separated agent string in which every field, including the last, ends
     * with ';', for example
     * "netdisk;<versionName>;<model>;android-android;<osVersion>;JSbridge4.4.0;jointBridge;1.1.0;".
     */
    public static String getUserAgent() {
        StringBuilder builder = new StringBuilder();
        builder.append("netdisk;");
        builder.append(AppInfo2.versionName).append(";");
        builder.append(RequestCommonParams.getModelName()).append(";");
        builder.append("android-android;");
        builder.append(RequestCommonParams.getOsVersion()).append(";");
        builder.append("JSbridge4.4.0").append(";");
        builder.append("jointBridge").append(";");
        builder.append("1.1.0").append(";");
        return builder.toString();
    }
}
