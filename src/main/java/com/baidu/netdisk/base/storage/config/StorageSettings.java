/*
 * Keeps storage settings: the network exception tip switch in GlobalConfig and the default
 * download directory. The directory lives in two stores, the legacy "Setting" preferences and
 * PersonalConfig; getDefaultDirectory reads both and migrates a non-default legacy value into
 * PersonalConfig, while resetSettings puts the legacy value back to the default.
 */
package com.baidu.netdisk.base.storage.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.utils.storage.StoragePaths;

public class StorageSettings {

    /**
     * 设置网络异常提示开关状态
     */
    public static void setNetworkExceptionTipsSwitcher(boolean open) {
        GlobalConfig.getInstance().putBoolean("network_exception_tips_switcher", open);
        GlobalConfig.getInstance().commit();
    }

    /**
     * Precedence: a non-default legacy value, then a non-default PersonalConfig value, then
     * StoragePaths.BAIDU_NETDISK_DIR. E.g. legacy "A" with personal "B" returns "A" and overwrites
     * "B"; legacy default with personal "B" returns "B".
     */
    public static String getDefaultDirectory(Context context) {
        final SharedPreferences preferences = NetdiskSettings.openPreferences(context,
                "Setting", Context.MODE_PRIVATE);
        String defaultDir = StoragePaths.BAIDU_NETDISK_DIR;
        String oldDir = preferences.getString(
                "default_directory", StoragePaths.BAIDU_NETDISK_DIR);
        String curDir = PersonalConfig.getInstance().getString("default_directory",
                StoragePaths.BAIDU_NETDISK_DIR);
        // The legacy entry is not cleared here, so the copy repeats on every call until
        // resetSettings restores the default.
        if (!oldDir.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
            //save old cfg to new cfg
            PersonalConfig.getInstance().putString("default_directory", oldDir);
            PersonalConfig.getInstance().commit();
            defaultDir = oldDir;
        } else {
            if (!curDir.equals(StoragePaths.BAIDU_NETDISK_DIR)) {
                defaultDir = curDir;
            }
        }
        return defaultDir;
    }

    /**
     * On an account change: with resetDirectory, the legacy "Setting" default directory goes back
     * to the default, so the next account reads its own PersonalConfig value.
     */
    public static void resetSettings(boolean resetDirectory) {
        if (resetDirectory) {
            // SharedPreferences.commit writes synchronously, so a getDefaultDirectory call right
            // after already sees the default.
            NetdiskSettings.openPreferences(BaseApplication.getInstance(), "Setting", Context.MODE_PRIVATE)
                    .edit().putString("default_directory", StoragePaths.BAIDU_NETDISK_DIR).commit();
        }
    }
}
