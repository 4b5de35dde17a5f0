/*
 * Names the personal config key that stores the last seen growth level quota.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

object QuotaKeys {

    const val GROWTH_LEVEL_QUOTA_KEY = "user_growth_level_quota"
}
