/*
 * Fetches chain diff info for a share id and uk taken from the intent, then reports to the
 * receiver. When errno is 0 it sends code 1 with the response as a parcelable under the result
 * key. In every other case it sends code 2 with an empty bundle, including a caught exception and
 * a null response.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.share.io.model.ChainDiffInfoResponse
import com.baidu.netdisk.statistics.BaseReportJob

class GetChainDiffInfoJob(private val intent: Intent,
                          private val receiver: ResultReceiver,
                          private val bduss: String,
                          private val uid: String) :
    BaseReportJob("GetChainDiffInfoJob") {

    override fun performExecute() {
        // 这里集中捕获异常, 不再向上层调用栈继续抛出异常
        var response: ChainDiffInfoResponse? = null
        val expect = try {
            // A missing extra makes !! throw; the catch below logs it and leaves response null, so
            // code 2 is sent.
            val shareId: String = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID")!!
            val uk: String = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK")!!
            // Only non-empty ids are trimmed, e.g. " 12 " becomes "12"; an empty id is passed on
            // unchanged.
            response = requestChainDiffInfo(if (TextUtils.isEmpty(shareId)) shareId else shareId.trim(), uk)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // Both an exception while reading the extras and a null result from requestChainDiffInfo
        // end up here.
        if (response == null) {
            receiver.send(2, Bundle.EMPTY)
            return
        }
        // 结果码: 1 成功, 2 失败
        if (response?.errno == 0) {
            val bundle = Bundle()
            bundle.putParcelable("com.baidu.netdisk.RESULT", response)
            receiver.send(1, bundle)
        } else {
            receiver.send(2, Bundle.EMPTY)
        }

    }

    /**
     * 获取分享链详细信息变化
     */
    private fun requestChainDiffInfo(sharedId: String, uk: String): ChainDiffInfoResponse? {
        val shareApi = ShareApi(bduss, uid)
        var result: ChainDiffInfoResponse? = null
        // An exception from getInfoDiff is caught and logged here, so this method returns null
        // instead of throwing.
        val either = try {
            result = shareApi.getInfoDiff(sharedId, uk)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        either.successOrNull()
        return result

    }
}
