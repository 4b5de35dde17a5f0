/*
 * Detects a first install or an upgrade by comparing the version name stored under APK_VERSION_KEY
 * with the current one, and runs one-time resets. checkUpgrade reads the stored version before
 * anything else. It copies that version into LAST_APK_VERSION_KEY, sets PersonalConfig flags that
 * depend on how old the version was, and only then stores the current version so later launches
 * see no change. APK_VERSION_2_KEY tracks the version separately for saveApkVersion2.
 * compareVersion orders dotted version strings segment by segment.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.BindDeviceHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.netdisk.ui.versionupdate.VersionUpdateManager;

/**
 * 记录apk升级相关信息的辅助类.
 */
public class UpgradeHelper {
    public static final String TAG = "UpgradeHelper";
    public static final String APK_VERSION_KEY = "apk_version";
    public static final String APK_VERSION_2_KEY = "apk_version_2";
    public static final String LAST_APK_VERSION_KEY = "last_apk_version";
    public static final String IS_FIRST_INSTALL_KEY = "is_first_install";
    public static final String COVER_INSTALL_FIRST_LAUNCH_KEY = "cover_install_first_launch";

    /** 全新安装或覆盖安装后，重置相关配置并保存当前版本号 */
    public static void checkUpgrade(Context context) {
        // Computed before the stored version is overwritten below; after that write it would read
        // false.
        boolean coverInstall = isCoverInstall();
        if (coverInstall) {
            ActivationStats.report(context, "i_stats_cover_install");
            // This reset is committed asynchronously, apart from the synchronous commit further
            // down.
            PersonalConfig.getInstance().putBoolean("key_user_click_photo_or_video_backup", false);
            PersonalConfig.getInstance().asyncCommit();
        }
        // Runs on a first install (key absent) or an upgrade; a relaunch with the same version, or
        // a stored empty value, skips the whole block.
        if (isFirstInstall() || coverInstall) {
            KernelLog.d(TAG, "audioconfig --- key_is_quick_setting_shown, iscover =" + isCoverInstall());
            VersionUpdateManager.getInstance().onVersionChanged(context, true);
            PersonalConfig.getInstance().remove("KEY_IS_QUICK_SETTING_SHOWN");
            if (coverInstall) {
                GlobalConfig.getInstance().putBoolean(COVER_INSTALL_FIRST_LAUNCH_KEY, true);
                // Still the previous version here, because the current one is written only at the
                // end.
                String lastVersion = GlobalConfig.getInstance().getString(APK_VERSION_KEY);
                KernelLog.d(TAG, "lastVersion:" + lastVersion);
                GlobalConfig.getInstance().putString(LAST_APK_VERSION_KEY, lastVersion);
                new BindDeviceHelper().registerAndBind();
                // Exact string match, so only that one earlier version sets this flag.
                if ("8.0.0".equals(lastVersion)) {
                    PersonalConfig.getInstance().putBoolean("need_reset_share_cloud_image", true);
                    KernelLog.d(TAG,
                            "\u8986\u76d6\u5b89\u88c58.0\u540e\uff0c\u51c6\u5907\u6e05\u7a7a\u5171\u4eab\u7ed9\u6211\u7684\u4e91\u56fe\u6570\u636e");
                }
                try {
                    // Example: lastVersion 9.8.1 against 10.0.160 differs in first-segment length,
                    // giving -1, so the flag is set; 10.0.200 ties on two segments, then "200"
                    // beats "160", so it is not set.
                    if (compareVersion(lastVersion, "10.0.160") < 0) {
                        PersonalConfig.getInstance().putBoolean("need_clean_cloud_image_database", true);
                    }
                } catch (Exception e) {
                    KernelLog.d(TAG, "\u7248\u672c\u53f7\u9519\u8bef");
                }
            }
            // Commits the PersonalConfig flag and removal made above before the new version is
            // stored.
            PersonalConfig.getInstance().commit();
            // Once stored, isFirstInstall and isCoverInstall both return false until the version
            // name changes again.
            GlobalConfig.getInstance().putString(APK_VERSION_KEY,
                    AppInfo2.getCurrentVersionName(NetDiskApplication.getInstance()));
            GlobalConfig.getInstance().commit();
            KernelLog.d(TAG, "SP_APK_VERSION:" + GlobalConfig.getInstance().getString(APK_VERSION_KEY));
        }
    }

    public static void saveApkVersion2() {
        // Writes only when the value differs, avoiding a commit on every call.
        if (isApkVersion2Changed()) {
            GlobalConfig.getInstance().putString(APK_VERSION_2_KEY,
                    AppInfo2.getCurrentVersionName(NetDiskApplication.getInstance()));
            GlobalConfig.getInstance().commit();
        }
    }

    /**比较现在的版本是否等于本地保存的Apk2*/
    public static boolean isApkVersion2Changed() {
        // 如果本地保存的version2等于当前版本则返回false
        if (!GlobalConfig.getInstance().getString(APK_VERSION_2_KEY)
                .equals(AppInfo2.getCurrentVersionName(NetDiskApplication.getInstance()))) {
            return true;
        } else {
            return false;
        }
    }

    /**刚安装时没有相关的sp值，返回false；升级时sp值不为空并且与当前的版本不一致，返回true*/
    public static boolean isCoverInstall() {
        // apk_version不为空并且不等于当前版本则说明是安装包升级
        if (!TextUtils.isEmpty(GlobalConfig.getInstance().getString(APK_VERSION_KEY)) &&
                !GlobalConfig.getInstance().getString(APK_VERSION_KEY)
                    .equals(AppInfo2.getCurrentVersionName(NetDiskApplication.getInstance()))){
            // Example: stored 10.0.100 with current 10.0.160 gives true; no stored value on a
            // fresh install gives false.
            return true;
        }else {
            return false;
        }


    }

    /**本地未保存apk版本时返回true,否则返回false*/
    public static boolean isFirstInstall() {
        // Checks only that the key is present, so a stored empty string counts as already
        // installed.
        return !GlobalConfig.getInstance().has(APK_VERSION_KEY);
    }



    /**
     * 比较依次比较版本号每一段大小
     * @param version1 版本号1
     * @param version2 版本号2
     * @return >0, version1大; =0, 相等; <0, version1小
     * @throws Exception
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        // Null input throws instead of producing an ordering.
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        // Only the shared segments are compared in the loop; extra segments count after it.
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        // minLength最少能取0
        int diff = 0;
        for ( ;idx < minLength; idx++) {
            // A longer segment ranks higher, so 10 beats 9 even though "10" sorts before "9" as
            // text.
            diff = versionArr1[idx].length() - versionArr2[idx].length();
            if (diff != 0) {
                break;
            }
            // Equal-length segments compare character by character; the result is a character
            // difference, not just plus or minus one.
            diff = versionArr1[idx].compareTo(versionArr2[idx]);
            if (diff != 0) {
                break;
            }
        }
        // 当前面每一段都相等时,就比较总长度,例如1.2.3大于1.2
        diff = diff != 0 ? diff : versionArr1.length - versionArr2.length;
        return diff;
    }
}
