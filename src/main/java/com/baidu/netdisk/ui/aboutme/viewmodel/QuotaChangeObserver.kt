/*
 * Compares the growth level size from each loaded quota result with the last value kept in
 * personal config, and calls back only when the new value is larger.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import androidx.lifecycle.Observer
import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaInfo
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.service.Result

/**
 * Stores the growth level quota and notifies when it has grown.
 */
class QuotaChangeObserver (private val onChange: () -> Unit) :Observer<Result<UserQuotaInfo>>{
    override fun onChanged(result: Result<UserQuotaInfo>) {
        onQuotaLoaded(result)
    }

    /**
     * A failed or empty result counts as 0, so it cannot beat the stored default of 0. For
     * example, stored 5 and loaded 8 stores 8 and calls onChange; loading 8 again does nothing.
     */
    fun onQuotaLoaded(result: Result<UserQuotaInfo>) {
        val preGrowthLevelQuota = PersonalConfig.getInstance().getLong(QuotaKeys.GROWTH_LEVEL_QUOTA_KEY, 0L)
        val curGrowthLevelQuota = result.data?.growthLevelSize?: 0L
        if (curGrowthLevelQuota > preGrowthLevelQuota){
            // The new value is stored before onChange runs, so it becomes the baseline for the
            // next comparison.
            PersonalConfig.getInstance().putLong(QuotaKeys.GROWTH_LEVEL_QUOTA_KEY, curGrowthLevelQuota)
            onChange()
        }
    }
}
