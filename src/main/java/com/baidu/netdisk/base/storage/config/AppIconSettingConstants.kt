package com.baidu.netdisk.base.storage.config

/**
 * Log tag of the app icon setting config
 */
object AppIconSettingConstants {
    /**
     * Shared log tag that ConfigAppIconSetting imports for its parse errors.
     */
    const val TAG = "ConfigAppIconSetting"
}
