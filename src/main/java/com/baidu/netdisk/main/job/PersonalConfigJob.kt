/*
 * Runs a background report job that syncs the user's personal config through MainConfigApi and
 * reports the outcome to a ResultReceiver. It first checks that the evidence matches the uid and
 * bduss of the logged-in account. On a mismatch it reports false and makes no network call. When
 * the request succeeds it hands the returned node keys to a hook and reports true. When the
 * request fails it calls a failure hook and reports an error.
 */
package com.baidu.netdisk.main.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.main.job.api.MainConfigApi
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("PersonalConfigJob")
class PersonalConfigJob(
    private val context: Context,
    private val evidence: Evidence,
    private val mode: String,
    private val updateToolsKey: ArrayList<String>,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("PersonalConfigJob") {

    override fun performExecute() {
        super.performExecute()
        "performExecute".d()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // only sync when the evidence belongs to the currently logged-in account
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            // Reporting right(false) marks a run that finished but did nothing, which keeps it
            // apart from wrong(), used when the request fails.
            resultReceiver.right(false)
            return
        }
        // A non-empty key list gets "other_tools" appended in place, so the caller's list changes
        // too. Running twice with the same list appends it twice, e.g. ["a"] becomes
        // ["a","other_tools","other_tools"].
        if (updateToolsKey.isNotEmpty()) {
            updateToolsKey.add("other_tools")
        }
        val result = MainConfigApi(evidence).syncUserConfig(mode, updateToolsKey)
        when (result) {
            is Either.Right -> {
                handleNodeKeys(result.value.nodeKeyList)
                resultReceiver.right(true)
            }
            is Either.Left -> {
                handleFailure()
                resultReceiver.wrong()
            }
        }
    }

    private fun handleNodeKeys(list: List<String>?) {

    }

    private fun handleFailure() {

    }
}
