/*
 * Supplies per-growth-level save-file count limits as a map from growth level to limit. A
 * server-provided config object is used when it carries one; otherwise init fills the map from one
 * of three built-in tables picked by account level. getCurrentLevelData reads the level-privilege
 * server config and builds the object through createFromConfig. It then resolves the growth level
 * with getOrSmallest, falling back to 500 when no map or entry exists.
 */
package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 转存相关配置
 */
class ConfigTransferFile : NoProguard {
    /**
     * Keys are growth levels and values are limits; getCurrentLevelData turns a null map into 500.
     */
    @SerializedName("save_file_limit_map")
    var saveFileLimitMap: Map<Int, Int>? = null

    /**
     * Account levels 0, 1 and 2 select the normal, VIP and SVIP tables; any other value gets the
     * normal table. It returns the same instance so it can be chained after the constructor.
     */
    fun init(accountLevel: Int): ConfigTransferFile {
        when (accountLevel) {
            0 -> saveFileLimitMap = Companion.SAVE_FILE_NORMAL_LIMIT_MAP
            1 -> saveFileLimitMap = Companion.SAVE_FILE_VIP_LIMIT_MAP
            2 -> saveFileLimitMap = Companion.SAVE_FILE_SVIP_LIMIT_MAP
            else -> saveFileLimitMap = Companion.SAVE_FILE_NORMAL_LIMIT_MAP
        }
        return this
    }

    private class Factory : AbstractPrivilegeCreator<ConfigTransferFile>() {
        /**
         * A non-null configSaveFile is returned as is, so its map fully replaces the built-in
         * tables, even when that map is null or partial.
         */
        override fun choosePrivilege(config: ConfigAccountPrivileges?, accountLevel: Int): ConfigTransferFile {
            val saveFile = config?.configSaveFile
            if (saveFile == null) {
                return ConfigTransferFile().init(accountLevel)
            } else {
                return saveFile
            }
        }
    }

    companion object {

        /**
         * Serves both as every entry of the normal table and as the last fallback.
         */
        const val SAVE_FILE_EXCEPTION_LIMIT: Int = 500

        val SAVE_FILE_NORMAL_LIMIT_MAP: Map<Int, Int> = mapOf(Pair(
            0, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(1, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(2, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(3, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(4, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(5, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(6, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(7, SAVE_FILE_EXCEPTION_LIMIT),
            Pair(8, SAVE_FILE_EXCEPTION_LIMIT))

        /**
         * Limits rise over growth levels 0 to 8, and levels 0 and 1 share the lowest value.
         */
        val SAVE_FILE_VIP_LIMIT_MAP: Map<Int, Int> = mapOf(Pair(
            0, 3000),
            Pair(1, 3000),
            Pair(2, 4000),
            Pair(3, 5000),
            Pair(4, 6000),
            Pair(5, 8000),
            Pair(6, 10000),
            Pair(7, 15000),
            Pair(8, 20000))

        val SAVE_FILE_SVIP_LIMIT_MAP: Map<Int, Int> = mapOf(Pair(
            0, 50000),
            Pair(1, 50000),
            Pair(2, 60000),
            Pair(3, 70000),
            Pair(4, 80000),
            Pair(5, 100000),
            Pair(6, 120000),
            Pair(7, 150000),
            Pair(8, 200000))

        @JvmStatic
        fun createFromConfig(config: ConfigPrivileges?, accountLevel: Int): ConfigTransferFile {
            return Factory().create(config, accountLevel)
        }

        /**
         * 返回当前等级信息
         */
        private fun getCurrentLevelData(
            @IntRange(
                from = 0L,
                to = 2L
            ) accountLevel: Int, growthLevel: Int? = AccountPrivilegeManager.getGrowthLevel()
        ): Int {
            // The server config is fetched on every call, not kept between lookups.
            var configData = ConfigPrivileges(ServerConfigKey.getConfig(
                ServerConfigKey.ConfigType.LEVEL_PRIVILEGE))
            val exceptionValue = SAVE_FILE_EXCEPTION_LIMIT
            // With no server table, account level 2 and growth level 5 give 100000, while growth
            // level 9 or null falls to key 0 and gives 50000.
            return createFromConfig(configData, accountLevel).saveFileLimitMap?.getOrSmallest(growthLevel,
                exceptionValue) ?: return SAVE_FILE_EXCEPTION_LIMIT

        }

        @JvmStatic
        fun getSVipTransferFileCount(growthLevel: Int? = AccountPrivilegeManager.getGrowthLevel()): Int {
            // This always reads the SVIP table (account level 2), whatever the user's own account
            // level is.
            return getCurrentLevelData(2, growthLevel)
        }

        /**
         * 格式化一个数字,转化成字符串
         *
         * @param value 需要转换的数字
         * @return 转换后的字符串
         */
        @JvmStatic
        private fun toStr(value: Int): String {
            return if (value < 0 || value >= 10000) {
                if (value % 10000 == 0) {
                    (value / 10000).toString() + "\u4e07"
                } else {
                    // String.format here uses the default locale, so the decimal separator follows
                    // the device.
                    java.lang.String.format("%.1f", value.toDouble() / 10000) + "\u4e07"
                }
            } else {
                value.toString()
            }
        }

    }

}

/**
 * 取成长等级对应的上限；没有这一级（或等级为空）时取最低一级的值，表为空时取 defaultValue
 */
internal fun Map<Int, Int>.getOrSmallest(level: Int?, defaultValue: Int): Int {
    if (level != null) {
        this[level]?.let { return it }
    }
    // This takes the value under the lowest key, not the lowest value. On an empty map minOrNull
    // is null, so defaultValue is returned.
    return keys.minOrNull()?.let { this[it] } ?: defaultValue
}
