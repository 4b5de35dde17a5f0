package com.baidu.netdisk.versionupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Version checks shared by the update check, the router's upgrade interceptor and the configs
 * that name a minimum client version.
 */
public class VersionUpdateUtils {
    private static final String KEY_UPDATE_CHECKED_DAY = "key_version_update_checked_day";
    private static final String KEY_FORCE_UPDATE = "key_version_force_update";

    /** Result of comparing the first version with the second; ERROR when either can't be read. */
    public enum VersionCompare {
        GREATER, EQUAL, LESS, ERROR
    }

    /** The installed client's version code. */
    public static int getVersionCode() {
        return com.baidu.netdisk.kernel.architecture.AppInfo2.VERSION_CODE;
    }

    public static VersionCompare compareVersion(String first, String second) {
        return compareVersion(first, second, -1);
    }

    /**
     * Compares dot-separated numeric versions part by part, a missing part counting as 0.
     * A positive parts compares only that many leading parts.
     */
    public static VersionCompare compareVersion(String first, String second, int parts) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return VersionCompare.ERROR;
        }
        String[] a = first.trim().split("\\.");
        String[] b = second.trim().split("\\.");
        int count = parts > 0 ? parts : Math.max(a.length, b.length);
        try {
            for (int i = 0; i < count; i++) {
                long x = i < a.length ? Long.parseLong(a[i].trim()) : 0;
                long y = i < b.length ? Long.parseLong(b[i].trim()) : 0;
                if (x != y) {
                    return x > y ? VersionCompare.GREATER : VersionCompare.LESS;
                }
            }
        } catch (NumberFormatException e) {
            return VersionCompare.ERROR;
        }
        return VersionCompare.EQUAL;
    }

    /** True when this build is older than minVersion; a version that can't be read asks for none. */
    public static boolean needUpgrade(String minVersion) {
        return compareVersion(minVersion, currentVersionName()) == VersionCompare.GREATER;
    }

    /** True when this build is older than the version a plug-in needs; throws on a non-number. */
    public static boolean needUpgradeNetdisk(String pluginVersion) throws NumberFormatException {
        String[] needed = pluginVersion.trim().split("\\.");
        String[] current = currentVersionName().split("\\.");
        for (int i = 0; i < Math.max(needed.length, current.length); i++) {
            int x = i < needed.length ? Integer.parseInt(needed[i].trim()) : 0;
            int y = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /** True when the server's version (name, code) is newer than this build. */
    public static boolean isNewVersion(String versionName, int versionCode) {
        VersionCompare byName = compareVersion(versionName, currentVersionName());
        if (byName == VersionCompare.GREATER || byName == VersionCompare.LESS) {
            return byName == VersionCompare.GREATER;
        }
        return versionCode > currentVersionCode();
    }

    public static boolean isNewerVersion(String versionName, int versionCode) {
        return isNewVersion(versionName, versionCode);
    }

    public static boolean hasNewVersion(String versionName, int versionCode) {
        return isNewVersion(versionName, versionCode);
    }

    public static boolean isNeedUpdate(String versionName, int versionCode) {
        return isNewVersion(versionName, versionCode);
    }

    /** True when an update check was marked done today. */
    public static boolean isUpdatedToday() {
        return today().equals(GlobalConfig.getInstance().getString(KEY_UPDATE_CHECKED_DAY));
    }

    /** Marks today's update check as done, or clears the mark so the next check runs. */
    public static void setUpdateChecked(boolean checked) {
        GlobalConfig config = GlobalConfig.getInstance();
        if (checked) {
            config.putString(KEY_UPDATE_CHECKED_DAY, today());
        } else {
            config.remove(KEY_UPDATE_CHECKED_DAY);
        }
        config.asyncCommit();
    }

    public static void markForceUpdate() {
        GlobalConfig.getInstance().putBoolean(KEY_FORCE_UPDATE, true);
        GlobalConfig.getInstance().asyncCommit();
    }

    public static void showVersionUpdateDialog(Activity activity, ClientUpdateInfo updateInfo) {
        if (activity == null || activity.isFinishing() || updateInfo == null) {
            return;
        }
        VersionUpdateManager.getInstance().showUpdateDialog(activity, updateInfo);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String currentVersionName() {
        String name = AppInfo2.getCurrentVersionName(BaseApplication.getInstance());
        return name == null ? "" : name;
    }

    private static int currentVersionCode() {
        Context context = BaseApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
