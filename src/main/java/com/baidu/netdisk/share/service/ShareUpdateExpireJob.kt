/*
 * Changes when a share expires, either reviving it or setting a new period, and reports the
 * outcome to the receiver: code 1 when the server errno is 0, code 2 otherwise. Only the revive
 * path puts the new expire time into the result bundle, under NEW_EXPIRE_TIME. The companion keys
 * name the intent extras callers must set and the bundle key they read back.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("ShareUpdateExpireJob")
class ShareUpdateExpireJob(private val intent: Intent, private val resultReceiver: ResultReceiver, private val bduss: String, private val uid: String) : BaseReportJob("ShareUpdateExpireJob") {
    override fun performExecute() {
        super.performExecute()
        // Every exception is reported to the receiver as a failure.
        try {
            val shareId = intent.getStringExtra(ShareUpdateExpireJob.SHARE_ID_KEY)
            // A missing or empty share id ends the job without sending any result.
            if (shareId != null && shareId.length > 0) {
                if(intent.getBooleanExtra(ShareUpdateExpireJob.IS_REVIVE, false)) {
                    val response = ShareApi(bduss, uid).reviveShare(shareId)
                    if(response.errno == 0) {
                        val bundle = Bundle()
                        bundle.putLong(ShareUpdateExpireJob.NEW_EXPIRE_TIME, response.expireTime)
                        resultReceiver.send(1, bundle)
                    } else {
                        resultReceiver.send(2, null)
                    }
                }else {
                    // Without a period extra the request is sent with a period of 0.
                    val response = ShareApi(bduss, uid).modifyExpire(shareId, intent.getLongExtra(ShareUpdateExpireJob.SHARE_PERIOD_KEY, 0))
                    // A null response sends nothing to the receiver.
                    response?.let {
                        if (response.errno == 0) {
                            resultReceiver.send(1, null)
                        } else {
                            resultReceiver.send(2, null)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            resultReceiver.send(2, null)

        }
    }

    companion object {
        const val SHARE_ID_KEY = "share_id_key"
        const val SHARE_PERIOD_KEY = "share_period_key"
        const val IS_REVIVE = "is_revive"
        const val NEW_EXPIRE_TIME = "new_expire_time"
    }
}
