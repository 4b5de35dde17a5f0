/*
 * Declares the business-data service contract. Every method takes an Evidence. All but
 * notifyUserAction return a LiveData of Result that wraps the requested model, and
 * notifyUserAction returns nothing. Each method carries a Priority annotation: notifyUserAction
 * has 1, getUserQuotaInfo has 2 and the rest have 3.
 */
package com.baidu.netdisk.businessplatform.service

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.businessplatform.io.model.DiscountData
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter
import com.baidu.netdisk.businessplatform.io.model.PreferentialActivity
import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaInfo
import com.baidu.netdisk.cloudfile.io.model.ProductCluster
import com.baidu.netdisk.kotlin.service.Result

interface IBusiness {

    @Priority(1)
    fun notifyUserAction(evidence: Evidence, requestCode: Int)

    /**
     * sceneId is required, but keyData may be null.
     */
    @Priority(3)
    fun getGuideConfig(
        evidence: Evidence,
        sceneId: String,
        keyData: String?
    ): LiveData<Result<GuideConfig>>

    @Priority(3)
    fun getDiscountData(evidence: Evidence): LiveData<Result<DiscountData>>

    /**
     * activityId is always supplied, while sid is nullable.
     */
    @Priority(3)
    fun getPreferentialActivity(evidence: Evidence, activityId: Int, sid: Int?): LiveData<Result<PreferentialActivity>>

    @Priority(2)
    fun getUserQuotaInfo(evidence: Evidence): LiveData<Result<UserQuotaInfo>>

    @Priority(3)
    fun getOpUserCenters(evidence: Evidence): LiveData<Result<List<OPUserCenter>>>

    @Priority(3)
    fun getProductCluster(evidence: Evidence, product: String): LiveData<Result<ProductCluster>>
}
