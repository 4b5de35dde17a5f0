/*
 * Gson model for the appeal submission reply. toShareAppealStatus turns appeal_status into a
 * ShareAppealStatus only when it is one of the four AppealStatusCodes values.
 */
package com.baidu.netdisk.shareappeal.network

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.google.gson.annotations.SerializedName

class ReportShareAppealResponse(@SerializedName("appeal_status")
                                val appealStatus: Int) : BaseResponse() {
    fun toShareAppealStatus(): ShareAppealStatus? {
        // Any other code, e.g. 5, yields null rather than a status.
        if (appealStatus != AppealStatusCodes.APPEAL_NONE &&
            appealStatus != AppealStatusCodes.APPEAL_PENDING &&
            appealStatus != AppealStatusCodes.APPEAL_APPROVED &&
            appealStatus != AppealStatusCodes.APPEAL_REJECTED
        ) {
            return null
        }
        return ShareAppealStatus(appealStatus)
    }
}
