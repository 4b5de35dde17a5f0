/*
 * Runs a background job that fetches certification info for the user id uk, but only when the
 * passed evidence matches the logged-in account's uid and bduss. It then optionally caches the
 * result and reports it, or a failure, through the ResultReceiver using right or wrong.
 */
package com.baidu.netdisk.certuser.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.certuser.network.CertificationUserRequest
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("FetchCertificationInfoJob")
class FetchCertificationInfoJob(
        private val context: Context,
        private val evidence: Evidence,
        private val uk: Long,
        private val needToSave: Boolean,
        private val receiver: ResultReceiver)
    : BaseReportJob("FetchCertificationInfoJob") {

    override fun performExecute() {
        d("performExecute")
        // 注意： 这里会根据当前登录的账户信息对证件信息请求进行过滤
        val localEvidence = evidence
        val accountUid = AccountUtils.getInstance().uid
        val accountBduss = AccountUtils.getInstance().bduss
        // Empty or mismatched credentials on either side end the job with wrong, so no request is
        // ever sent for an evidence that differs from the current login.
        if (accountUid.isNullOrEmpty() ||
                accountBduss.isNullOrEmpty() ||
                localEvidence.uid.isEmpty() ||
                localEvidence.bduss.isEmpty() ||
                accountUid != localEvidence.uid ||
                accountBduss != localEvidence.bduss) {
            wrong(receiver)
            return
        }
        // Any result that does not end in a valid CertificationUser leaves certUser null.
        val certUser = CertificationUserRequest(evidence).fetchCertificationUser(uk)
                .successOrNull()?.data?.toCertificationUser()
        // When needToSave is true the save call runs even if certUser is null.
        if (needToSave) CertificationUserCache().saveCertificationUser(certUser)
        certUser?.apply{
            right(receiver, this)
        }?:run {
            wrong(receiver)
        }
    }
}
