/*
 * Holds backend-configured backup reminder settings and builds the finish-tip text. The sleep
 * checks compare the current time with close-click timestamps read from PersonalConfig. The text
 * builder fills the count and size placeholders in the configured template.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.utils.FormatUtil
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * 备份提醒条配置
 * 1、提醒文案
 * 2、免休眠时间
 */
data class BackupTipConfig(@SerializedName("backup_tip_sleep_time") val backupTipSleepTime: Int = 72,
                           @SerializedName("backup_finish_tip_sleep_time") val backupFinishTipSleepTime: Int = 72,
                           @SerializedName("backup_finish_tip_desc") val backupFinishTipDesc: String = "已备份X个文件，可节省Y内存",
                           @SerializedName("show_finish_bar_min_count") val minCount: Int = 50,
                           @SerializedName("backup_tip_show_time") val backupTipShowTime: Int = 5) {
    companion object {

        // 提示文案中大小字符串的占位符
        const val SIZE_PLACEHOLDER = "Y"

        // 枚举条数的占位符，具体文案样式在后台配置，比如"已备份X个文件，可节省Y内存"
        const val COUNT_PLACEHOLDER = "X"

        const val MEGABYTE: Long = 1048576  // 1 MB
    }
    /**
     * 是否处于备份提醒入口，主动点关闭的免休眠时间内
     */
    val isBackupTipSleeping: Boolean
        get() {
            val lastClickCloseButtonTime = PersonalConfig.getInstance().getLong("key_backup_last_click_time")
            // Hours are converted to milliseconds as a Long; with the default of 72, the tip stays
            // hidden for 259,200,000 ms after the close click.
            return System.currentTimeMillis() - lastClickCloseButtonTime < backupTipSleepTime * 3600000L
        }

    /**
     * 是否处于备份完成提醒，主动点关闭的免休眠时间内
     */
    val isBackupFinishTipSleeping: Boolean
        get() {
            val lastClickCloseButtonTime = PersonalConfig.getInstance().getLong("key_backup_finish_tip_last_click_time")
            return System.currentTimeMillis() - lastClickCloseButtonTime < backupFinishTipSleepTime * 3600000L
        }

    /**
     * 根据个数生成提示文案
     */
    fun buildBackupTipDesc(backupFilesCount: Int): String {

        var backupSize: Long = 0
        // Each file adds a random 5, 6 or 7 MB, since the upper bound is exclusive, so 10 files
        // give 50 to 70 MB, and a zero or negative count gives 0.
        for (i in 0 until backupFilesCount) {
            var fileSize: Long = (Random.nextInt(5, 8) * MEGABYTE)
            backupSize += fileSize
        }

        val backupSizeStr = FormatUtil.formatSizeShort(backupSize)

        // The count placeholder is replaced ignoring case, while the size placeholder is matched
        // case-sensitively; the count goes in first, so its digits cannot collide with Y.
        var text = backupFinishTipDesc.replace(COUNT_PLACEHOLDER, backupFilesCount.toString(), true)

        return text.replace(SIZE_PLACEHOLDER, backupSizeStr, false)
    }
}
