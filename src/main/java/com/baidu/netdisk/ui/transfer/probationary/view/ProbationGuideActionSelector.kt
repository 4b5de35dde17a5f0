/*
 * Chooses which guide action beans to show from ProbationGuideData, falling back to a single svip
 * guide built from the activity. It drops a coupon-purchase action when coupons are disallowed,
 * drops an incentive action, and keeps at most three. The result is delivered through the callback
 * rather than returned.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.transfer.business.io.model.ProbationGuideData

object ProbationGuideActionSelector {

    /**
     * 筛选试用引导按钮集合
     */
    @JvmStatic
    fun selectGuideActions(
        data: ProbationGuideData?,
        activity: FragmentActivity,
        couponAllowed: Boolean,
        onAction: (List<GuideActionBean>) -> Unit
    ) {

        val defaultActions = listOf(GuideActionBean.createSvipGuide(activity))
        val actionDataList = data?.buttons

        // Missing or empty buttons, or more than one free-or-incentive action, replace the server
        // data with the default.
        if (actionDataList.isNullOrEmpty() || actionDataList.filter { it.free() || it.incentive() }.size > 1) {
            onAction(defaultActions)
            return
        }

        val fitActionList = actionDataList.toMutableList()

        if (!couponAllowed) {
            // 不允许用券时移除购券按钮
            fitActionList.firstOrNull { it.buyCoupon() }?.let {
                fitActionList.remove(it)
            }
        }

        // 移除激励广告按钮
        fitActionList.firstOrNull { it.incentive() }?.let {
            // The earlier check allows at most one free-or-incentive action, so no incentive
            // remains after this; for example, five ordinary buttons become the first three.
            fitActionList.remove(it)
        }
        // 过滤结果若为空，则使用默认按钮；否则最多展示三个按钮
        onAction(if (fitActionList.isEmpty()) defaultActions else fitActionList.take(3))
    }

}
