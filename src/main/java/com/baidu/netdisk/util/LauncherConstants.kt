package com.baidu.netdisk.util

/**
 * App图标切换功能常量定义
 *
 * Defines constants used across the app icon switching feature.
 */
object LauncherConstants {
    // Icon mode: 0 = default netdisk icon, 1 = SVIP icon
    const val MODE_DEFAULT = 0
    /**
     * Stored under "app_icon_settings"; changing these values changes how existing saved settings
     * read.
     */
    const val MODE_SVIP = 1

    // Activity component name constants
    const val DEFAULT_MAIN_ACTIVITY = "com.baidu.netdisk.ui.DefaultMainActivity"
    /**
     * Must match the fully qualified activity class names, because ComponentName refers to them by
     * this string.
     */
    const val SVIP_LAUNCHER_ACTIVITY = "com.baidu.netdisk.ui.SvipLauncherActivity"
}
