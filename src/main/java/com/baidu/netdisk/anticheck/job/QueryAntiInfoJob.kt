/*
 * Background report job that checks the supplied evidence against the signed-in account and
 * fetches anti-check data from the server. It then maps the data to an AntiCheckInfo, stores it
 * locally and sends it back through the ResultReceiver. A credential mismatch or a failed request
 * is reported as a failure on that same receiver instead.
 */
package com.baidu.netdisk.anticheck.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.anticheck.job.api.DeviceVerifyApi
import com.baidu.netdisk.anticheck.model.AntiCheckResponse
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("QueryAntiInfoJob")
class QueryAntiInfoJob(val context: Context, val evidence: Evidence, val resultReceiver: ResultReceiver) : BaseReportJob("QueryAntiInfoJob") {
    override fun performExecute() {
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Stops before any network call when either side's credentials are missing or the evidence
        // belongs to another session than the current account.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            wrong(resultReceiver)
            return
        }

        val result = DeviceVerifyApi(evidence).fetchAntiCheckResponse()

        when (result) {
            is Either.Right -> {
                val antiCheckInfo = convertResponse(result.value)
                antiCheckInfo.saveToLocal()

                right(resultReceiver, antiCheckInfo)
            }
            is Either.Left -> wrong(resultReceiver)
        }
    }

    /**
     * An isCheat of 0 wins over cheatType, so such a response is always LegalInfo. Otherwise
     * cheatType 2 gives CheatInfo, 1 gives DeviceOverLimitInfo, and any other type falls back to
     * LegalInfo. Flags equal to 1 become true and anything else becomes false. A null main device
     * name becomes an empty string.
     */
    private fun convertResponse(response: AntiCheckResponse): AntiCheckInfo {
        return when {
            response.isCheat == 0 -> AntiCheckInfo.LegalInfo
            response.cheatType == 2 -> {
                AntiCheckInfo.CheatInfo(response.needPhoneAuth == 1, response.hasAuthed == 1, response.freezeTime)
            }
            response.cheatType == 1 -> {
                AntiCheckInfo.DeviceOverLimitInfo(
                        response.isMainDevice == 1,
                        response.hasMainDevice == 1,
                        response.deviceNum,
                        response.remindType,
                        response.svipDeviceLimit,
                        response.mainDeviceName ?: "",
                        response.normalDeviceLimit
                )
            }
            else -> AntiCheckInfo.LegalInfo
        }

    }
}
