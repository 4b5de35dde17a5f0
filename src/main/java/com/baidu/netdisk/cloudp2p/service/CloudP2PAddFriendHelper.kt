/*
 * Wraps a ResultReceiver so that an add-friend style request can pass through a captcha step
 * before its result reaches the caller. Each result is handled in one of three ways. A result
 * marked as coming from verification hands its token and captcha type to executeVerified. An error
 * -19 that carries a VerifyParam logs an optional UBC event and opens VerifyPopupActivity with
 * this receiver. Anything else is forwarded unchanged to the wrapped receiver.
 */
package com.baidu.netdisk.cloudp2p.service

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.model.VerifyParam
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.verify.VerifyPopupActivity

@Tag("CloudP2PAddFriendHelper")
object CloudP2PAddFriendHelper {
    
    class WrapResultReceiver(private val context: Context,
                             private val ubcId: String?,
                             handler: Handler,
                             private val resultReceiver: ResultReceiver?,
                             private val executeVerified: ((captchaToken: String?, captchaType: String?) -> Unit)? = null) :
        ResultReceiver(handler) {
        
        public override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            var fromVerify = resultData.getBoolean("com.baidu.netdisk.EXTRA_VERIFY_CODE", false)
            "resultCode = $resultCode, resultData = $resultData, fromVerify = $fromVerify".d()
            if (fromVerify) {
                var captchaToken = resultData.getString("com.baidu.netdisk.cloundp2p.extra.TOKEN")
                val captchaType = resultData.getString("com.baidu.netdisk.cloundp2p.extra.CAPTCHA_TYPE")
                executeVerified?.invoke(captchaToken, captchaType)
            } else {
                val errorCode = resultData.getInt("com.baidu.netdisk.ERROR", 0)
                val verifyResult =resultData. getParcelable<VerifyParam>("key_verify_result")
                // -19: the request needs verification first
                if (verifyResult != null && errorCode == -19) {
                    // A null or blank ubcId skips the statistics event, but the popup still opens.
                    if (ubcId?.isNotBlank()== true) {
                        UBCStatistics.onEventStatistics(ubcId, "net_basics", "display", "", "", "")
                    }
                    // This receiver is passed to the popup so the popup can report back here, and
                    // null VerifyParam fields are sent as empty strings.
                    VerifyPopupActivity.start(context,  this, verifyResult.key ?: "", verifyResult.type?:"", verifyResult.msg ?: "")
                } else {
                    // Success results and every other error go here, and they are dropped when
                    // resultReceiver is null.
                    resultReceiver?.send(resultCode, resultData)
                }
            }
        }
    }
}
