package com.baidu.netdisk.util

import android.content.ComponentName
import android.content.pm.PackageManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.ConfigAppIconSetting
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.DateFormatUtils

/**
 * App图标切换管理器
 *
 * Provides functionality to switch between default netdisk icon and SVIP icon.
 *
 * Uses PackageManager.setComponentEnabledSetting to toggle
 * activity visibility in the launcher.
 */
class AppIconManager {
    /**
     * Check if current user supports app icon setting
     * @return true if APP_ICON_SET server config is enabled, false otherwise
     */
    fun support(): Boolean {
        return ConfigAppIconSetting(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.APP_ICON_SET)).enabled
    }

    /**
     * Whether should show the SVIP icon guide dialog
     * Conditions:
     * 1. User supports app icon setting (SVIP)
     * 2. SVIP icon has NOT been set yet
     * 3. Guide dialog shown count < 3
     * 4. Guide not yet shown on the same day
     */
    fun shouldShowSvipGuide(): Boolean {
        // Without the server config the guide never shows, whatever the stored count or time.
        if (!support()) return false
        if (isSvipIconSetting()) return false

        val config = PersonalConfig.getInstance()

        // Allows at most 3 shows in total; the count only grows through recordSvipGuideShown.
        val count = config.getInt("svip_icon_guide_count", 0)
        if (count >= 3) {
            return false
        }

        // A default of 0 means never shown, so the first check cannot count as the same day.
        val lastGuideTime = config.getLong("svip_icon_guide_last_time", 0)
        val now = System.currentTimeMillis()
        // 同一个日历天只弹一次
        if (DateFormatUtils.isSameDay(lastGuideTime, now)) {
            return false
        }

        return true
    }

    /**
     * Record that the SVIP icon guide dialog has been shown
     */
    fun recordSvipGuideShown() {
        val config = PersonalConfig.getInstance()
        // Call once per actual show. Count and time are written together and saved in one commit.
        val count = config.getInt("svip_icon_guide_count", 0)
        config.putInt("svip_icon_guide_count", count + 1)
        config.putLong("svip_icon_guide_last_time", System.currentTimeMillis())
        config.commit()
    }

    /**
     * Switch to SVIP icon (enable svip activity, disable default activity)
     */
    fun setSvipIcon() {
        // The launcher entry switches before the mode is saved, so a failure here leaves the old
        // mode stored.
        switchLauncherActivity(showSvip = true)
        saveIconSetting(isDefault = false)
        ToastHelper.showAppResToast(R.string.set_svip_icon_success)
    }

    /**
     * Restore to default icon (enable default activity, disable svip activity)
     * @param isFromUninstall true to restore the icon without saving the setting to PersonalConfig
     */
    fun setDefaultIcon(isFromUninstall: Boolean) {
        switchLauncherActivity(showSvip = false)
        // Only the launcher entry changes on uninstall. The stored mode stays, so
        // isSvipIconSetting may still report SVIP.
        if (!isFromUninstall) {
            saveIconSetting(isDefault = true)
        }
        ToastHelper.showAppResToast(R.string.set_default_icon_success)
    }

    /**
     * Switch the launcher activity between default and SVIP modes.
     *
     * When showSvip is true:
     *   - Enable SvipLauncherActivity (appears in launcher)
     *   - Disable DefaultMainActivity (hidden from launcher)
     * When showSvip is false:
     *   - Enable DefaultMainActivity (appears in launcher)
     *   - Disable SvipLauncherActivity (hidden from launcher)
     */
    private fun switchLauncherActivity(showSvip: Boolean) {
        val context = BaseApplication.mContext
        val pm = context.packageManager

        // DONT_KILL_APP keeps the running process alive while the launcher entries change.
        if (showSvip) {
            pm.setComponentEnabledSetting(
                ComponentName(context, LauncherConstants.DEFAULT_MAIN_ACTIVITY),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                ComponentName(context, LauncherConstants.SVIP_LAUNCHER_ACTIVITY),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } else {
            pm.setComponentEnabledSetting(
                ComponentName(context, LauncherConstants.DEFAULT_MAIN_ACTIVITY),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                ComponentName(context, LauncherConstants.SVIP_LAUNCHER_ACTIVITY),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Check if SVIP launcher activity is currently enabled
     */
    fun isSvipIconEnabled(): Boolean {
        val context = BaseApplication.mContext
        val componentName = ComponentName(context, LauncherConstants.SVIP_LAUNCHER_ACTIVITY)
        // Only an explicit ENABLED state counts. The manifest-default state reads as false even if
        // the manifest enables the activity.
        return context.packageManager.getComponentEnabledSetting(componentName) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    /**
     * Check if current icon is default (not yet set to SVIP icon)
     */
    fun isDefaultIconSetting(): Boolean {
        // A missing key reads as MODE_DEFAULT. A stored value other than 0 or 1 makes both checks
        // false.
        return PersonalConfig.getInstance().getInt(
            "app_icon_settings",
            LauncherConstants.MODE_DEFAULT
        ) == LauncherConstants.MODE_DEFAULT
    }

    /**
     * Check if current icon is SVIP (user has set SVIP icon)
     */
    fun isSvipIconSetting(): Boolean {
        return PersonalConfig.getInstance().getInt(
            "app_icon_settings",
            LauncherConstants.MODE_DEFAULT
        ) == LauncherConstants.MODE_SVIP
    }

    private fun saveIconSetting(isDefault: Boolean) {
        val mode = if (isDefault) LauncherConstants.MODE_DEFAULT else LauncherConstants.MODE_SVIP
        PersonalConfig.getInstance().putInt("app_icon_settings", mode)
        // Saved at once so the mode survives a process restart.
        PersonalConfig.getInstance().commit()
    }

    /**
     * Clear the saved icon setting together with the guide show count and last guide time.
     */
    fun resetIconSettings() {
        // With the keys removed, reads fall back to defaults: mode MODE_DEFAULT, count 0, time 0.
        // The guide can then show again.
        val config = PersonalConfig.getInstance()
        config.remove("app_icon_settings")
        config.remove("svip_icon_guide_count")
        config.remove("svip_icon_guide_last_time")
        config.commit()
    }
}
