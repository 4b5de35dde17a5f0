/*
 * Holds the cloud-unzip size limits, either parsed from server JSON through the Gson field names
 * or filled from built-in per-level tables. The static getters read the level-privilege server
 * config and let Factory pick the block for the account's membership level. When that block has no
 * unzip entry, they fall back to init(level). They then resolve the package limit against the
 * growth level through currentLimitPackageSize.
 */
package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

class ConfigCloudUnzip : NoProguard {

    /**
     * 解压包的大小限制
     */
    @SerializedName("package_size_limit")
    var limitPackageSize = 0L

    /**
     * 解压包的大小限制（根据成长会员等级判断）
     */
    @SerializedName("package_size_limit_map")
    var limitPackageSizeMap: Map<Int, Long>? = null

    /**
     * 压缩包内单个文件解压大小限制
     */
    @SerializedName("inside_file_size_limit")
    var limitInsideFileSize = FILE_INSIDE_ZIP_MAX_SIZE_VIP

    /**
     * 获取当前的压缩包大小限制
     */
    val currentLimitPackageSize: Long
        get() = AccountPrivilegeManager.getGrowthLevel().let { key ->
            limitPackageSizeMap?.run {
                get(key) ?: values.minOrNull()
            } ?: limitPackageSize
        }

    /**
     * Fills only the package limits; limitInsideFileSize keeps its 50 MB default. Level 2 takes
     * the SVIP values, level 1 the VIP values, and every other level the zero exception value, so
     * the derived limit is then 0 whatever the growth level.
     */
    private fun init(level: Int) = apply {
        when (level) {
            2 -> {
                limitPackageSize = ZIP_MAX_SIZE_SVIP
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_SVIP
            }
            1 -> {
                limitPackageSize = ZIP_MAX_SIZE_VIP
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_VIP
            }
            else -> {
                limitPackageSize = LIMIT_SIZE_EXCEPTION_VALUE
                limitPackageSizeMap = ZIP_MAX_SIZE_MAP_DEFAULT
            }
        }
    }

    private class Factory : AbstractPrivilegeCreator<ConfigCloudUnzip>() {
        override fun choosePrivilege(privileges: ConfigAccountPrivileges?, level: Int): ConfigCloudUnzip {
            // A server-supplied instance is returned as parsed, so its map may be absent and the
            // flat limitPackageSize then applies; only a missing block triggers the built-in
            // tables.
            return privileges?.mCloudUnZip ?: ConfigCloudUnzip().init(level)
        }
    }

    companion object {
        /**
         * Long arithmetic keeps products such as 8 * G (8,589,934,592) from overflowing, which
         * would happen in Int.
         */
        const val M = 1024L * 1024
        const val G = 1024L * M

        /**
         * VIP最大压缩包尺寸:2GB
         */
        const val ZIP_MAX_SIZE_VIP = 2 * G
        /**
         * SVip最大压缩包尺寸:8GB
         */
        const val ZIP_MAX_SIZE_SVIP = 8 * G
        /**
         * 内容检索-最大卷文件: 8GB
         */
        const val ZIP_MAX_COUPON_SIZE = 8 * G

        /**
         * 大于500M的压缩包提示
         */
        const val LARGE_ZIP_SIZE = 500 * M

        /**
         * 限制大小的异常值，当出现异常时，这个值被使用，用于保护逻辑不出问题
         */
        const val LIMIT_SIZE_EXCEPTION_VALUE = 0L

        /**
         * 压缩包内单个文件解压大小限制50MB
         */
        const val FILE_INSIDE_ZIP_MAX_SIZE_VIP = 50 * M

        /**
         * All entries equal LIMIT_SIZE_EXCEPTION_VALUE, so neither a key hit nor the minimum
         * fallback can yield a nonzero limit.
         */
        val ZIP_MAX_SIZE_MAP_DEFAULT: Map<Int, Long> = mapOf(
            0 to 0L,
            1 to 0L,
            2 to 0L,
            3 to 0L,
            4 to 0L,
            5 to 0L,
            6 to 0L,
            7 to 0L,
            8 to 0L
        )

        /**
         * VIP最大压缩包尺寸:影响ui和压缩大小
         */
        val ZIP_MAX_SIZE_MAP_VIP: Map<Int, Long> = mapOf(
            //        0	普通用户
            //        1	青铜会员
            //        2	白银会员
            //        3	黄金会员
            //        4	白金会员
            //        5	钻石会员
            //        6	星耀会员
            //        7	体验魅力卡
            //        8	800魅力卡
            0 to 2 * G,
            1 to 2 * G,
            2 to 2 * G,
            3 to 3 * G,
            4 to 3 * G,
            5 to 4 * G,
            6 to 4 * G,
            7 to 6 * G,
            8 to 8 * G
        )

        /**
         * SVip最大压缩包尺寸：影响ui和压缩大小
         */
        val ZIP_MAX_SIZE_MAP_SVIP: Map<Int, Long> = mapOf(
            //        0	普通用户
            //        1	青铜会员
            //        2	白银会员
            //        3	黄金会员
            //        4	白金会员
            //        5	钻石会员
            //        6	星耀会员
            //        7	体验魅力卡
            //        8	800魅力卡
            0 to 8 * G,
            1 to 8 * G,
            2 to 8 * G,
            3 to 8 * G,
            4 to 8 * G,
            5 to 10 * G,
            6 to 10 * G,
            7 to 12 * G,
            8 to 12 * G
        )

        @JvmStatic
        /**
         * 当前用户最大解压文件大小
         */
        fun getUnzipFileSize(): Long = getUnzipFileSize(AccountPrivilegeManager.getLevel())

        /**
         * SVIP 等级下的最大解压文件大小
         */
        @JvmStatic
        fun getSVipUnzipFileSize(): Long = getUnzipFileSize(2)

        private fun getUnzipFileSize(@IntRange(from = 0, to = 2) level: Int): Long {
            // The server config is read again on every call; nothing here caches the result.
            val privileges = ConfigPrivileges(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.LEVEL_PRIVILEGE))
            // Example with the level 1 built-in tables: growth level 3 finds 3 * G; a growth level
            // not in the map, such as 9, takes the smallest value, 2 * G; a null map would return
            // limitPackageSize.
            return createFromConfig(privileges, level).currentLimitPackageSize
        }

        internal fun createFromConfig(configPrivileges: ConfigPrivileges?, level: Int): ConfigCloudUnzip = Factory().create(configPrivileges, level)
    }
}
