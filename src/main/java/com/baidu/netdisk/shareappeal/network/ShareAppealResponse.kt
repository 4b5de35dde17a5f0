/*
 * Gson model for the status query reply. toShareAppealStatus yields a status only when hitrisk is
 * 1 and appeal_status is one of the four known codes. In every other case, including missing
 * fields, it yields null.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.google.gson.annotations.SerializedName

class ShareAppealResponse(@SerializedName("appeal_status")
                          val appealStatus: Int?,
                          @SerializedName("hitrisk")
                          val hitRisk: Int?) : BaseResponse() {
    fun toShareAppealStatus(): ShareAppealStatus? {
        if (hitRisk == null || appealStatus == null) {
            return null
        }
        // E.g. hitrisk 0 with appeal_status 2 returns null.
        if (hitRisk == 1 &&
                (appealStatus == AppealStatusCodes.APPEAL_NONE ||
                appealStatus == AppealStatusCodes.APPEAL_PENDING ||
                appealStatus == AppealStatusCodes.APPEAL_APPROVED ||
                appealStatus == AppealStatusCodes.APPEAL_REJECTED)) {
            return ShareAppealStatus(appealStatus!!)
        }
        return null
    }
}
