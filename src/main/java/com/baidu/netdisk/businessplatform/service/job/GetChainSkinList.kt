/*
 * Downloads the skin list for a skin type, stores it through the ContentResolver under a URI
 * scoped to the evidence's uid, and reports how many skins arrived to a ResultReceiver. The
 * request runs only when the signed-in uid and bduss are non-empty and match the evidence. Unlike
 * the single-skin job, both a failed request and a nonzero errno end in wrong(), so the caller
 * gets no server error number here.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfoContract
import com.baidu.netdisk.businessplatform.io.model.sharelink.toContentValues
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

class GetChainSkinList(
    private val context: Context,
    private val skinType: Int,
    private val evidence: Evidence,
    private val receiver: ResultReceiver
) : BaseReportJob("GetChainSkinList") {

    override fun performExecute() {
        val current = AccountUtils.getInstance()

        val uid = current.uid
        val bduss = current.bduss

        if (uid.isNullOrEmpty()
            || bduss.isNullOrEmpty()
            || (evidence.uid.isEmpty()
                    || evidence.bduss.isEmpty()
                    || uid != evidence.uid
                    || bduss != evidence.bduss)
        ) {
            // Account does not match the evidence: no result is sent
        } else {
            BusinessApiRequest(evidence).fetchSkinList(skinType).fold(
                { receiver.wrong() },
                {
                    when (it.errno) {
                        0 -> {
                            // Each skin becomes one ContentValues row, and the rows are paired
                            // with the uid-scoped skin URI for the resolver. This happens before
                            // right() is called, so the count is sent only after the resolver call
                            // returns.
                            context.contentResolver.invoke {
                                SkinInfoContract.skinUri(evidence.uid)
                                    .plus(it.skinList.map { skin -> skin.toContentValues() })
                            }
                            // Only the count is sent, for example 3 for a three-skin list, not the
                            // skins themselves.
                            receiver.right(it.skinList.size)
                        }
                        else -> {
                            receiver.wrong()
                        }
                    }
                }
            )
        }
    }
}
