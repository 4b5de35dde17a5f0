/*
 * Files an appeal for a cloud file and reports the outcome through a ResultReceiver, with code 1
 * for success and code 2 for any failure. The job first checks that the evidence credentials match
 * the current login. It then calls the cloud file API with those credentials. Any throwable from
 * that call is logged and turned into an Either.Left, which the final when converts into a code 2
 * result.
 */
package com.baidu.netdisk.cloudfile.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("AppealFileJob")
internal class AppealFileJob(
        private val evidence: Evidence,
        private val receiver: ResultReceiver,
        private val file: CloudFile,
        private val chanel: String)
    : BaseReportJob("FileAppealJob") {

    public override fun performExecute() {
        val loginUid = AccountUtils.getInstance().uid
        val loginBduss = AccountUtils.getInstance().bduss
        val evidenceUid = evidence.uid
        val evidenceBduss = evidence.bduss
        // An empty value or a uid or bduss mismatch stops the job before any request, so the
        // appeal is only sent with credentials equal to the current login's.
        if (loginUid.isNullOrEmpty()
                || loginBduss.isNullOrEmpty()
                || evidenceUid.isNullOrEmpty()
                || evidenceBduss.isNullOrEmpty()
                || loginUid != evidenceUid
                || loginBduss != evidenceBduss) {
            receiver.send(2, Bundle.EMPTY)
            return
        }

        val result = try {
            val response = CloudFileApi(evidenceBduss, evidenceUid).appealFile(file, chanel)
            // A null response counts as failure, because null?.errno is null and not 0.
            if (response?.errno == 0) {
                receiver.send(1, Bundle.EMPTY)
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
            // This path is reached even when errno is non-zero, since the receiver has already
            // been told; the Right branch below then does nothing more.
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        when (result) {
            is Either.Left -> {
                val error = result.value
                // Only a RemoteException passes its errorCode to the receiver; any other throwable
                // sends an empty bundle.
                if (error is RemoteException) {
                    receiver.send(2, Bundle {
                        "com.baidu.netdisk.ERROR" - error.errorCode
                    })
                } else {
                    receiver.send(2, Bundle.EMPTY)
                }
            }
            is Either.Right -> Unit
        }
    }
}
