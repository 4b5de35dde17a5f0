/*
 * Names the keys under which VIP state is stored; GetAccountReminderParser reads and writes
 * vipEndtime, svipEndtime and isVipUpgradeToSvip through PersonalConfig.
 */
package com.baidu.netdisk.account.constant

/**
 * VIP 相关的配置 key。
 */
object VipPrefKeys {
    const val vipOverdueShowTime = "vip_overdue_show_time"
    const val clickRecycleBinTime = "click_recycle_bin_time"
    const val backupOverdueShowTime = "backup_overdue_show_time"
    const val isVipUpgradeToSvip = "is_vip_upgrade_to_svip"
    const val confirmVipUpgradeToSvip = "confirm_vip_upgrade_to_svip"
    /**
     * Ends in an underscore, so it is a prefix that has a suffix appended rather than a whole key.
     */
    const val productEndtimePrefix = "product_endtime_pre_"
    const val vipEndtime = "vip_endtime"
    const val svipEndtime = "svip_endtime"
    const val accountLevel = "account_level"
    const val accountIdentityLevel = "account_identity_level"
    const val accountIdentityGrowthValue = "account_identity_growth_value"
    const val userOverdueTime = "user_overdue_time"
}
