package com.baidu.netdisk.transfer.business.io.model

import com.google.gson.annotations.SerializedName

/**
 * 加速任务开通的栏位弹窗的Api返回数据
 */
data class ProbationButtons(
    @SerializedName("before_incr")
    val result: ProbationGuideData?,
    @SerializedName("incring")
    val nextResult: ProbationGuideData?,
    @SerializedName("after_incr")
    val guideData: ProbationGuideData?
)
