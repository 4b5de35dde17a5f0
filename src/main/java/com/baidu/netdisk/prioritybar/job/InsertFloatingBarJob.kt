/*
 * Writes a list of priority bar entries, as a report job, into the shard of the account named by
 * the Evidence given at construction. performExecute does nothing unless the live uid and bduss
 * are non-empty and match that Evidence. It then maps each entry to ContentValues and passes the
 * whole list to the content resolver in one call.
 */
package com.baidu.netdisk.prioritybar.job

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo
import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("InsertFloatingBarJob")
class InsertFloatingBarJob(val context: Context,
                           private val barInfoList: List<PriorityBarInfo>, val evidence: Evidence)
    : BaseReportJob("InsertFloatingBarJob") {

    override fun performExecute() {
        super.performExecute()

        val currentEvidence = evidence

        val uid = AccountUtils.getInstance().getUid()
        val devuss = AccountUtils.getInstance().getBduss()
        // only write while the logged-in account is still the one the job was created for
        if (!uid.isNullOrEmpty() && !devuss.isNullOrEmpty() &&
                !currentEvidence.uid.isEmpty() && !currentEvidence.bduss.isEmpty() &&
                uid == currentEvidence.uid && devuss == currentEvidence.bduss) {
            d("performExecute")
            // Each entry yields one ContentValues with its priority, content and type columns, so
            // an empty list yields an empty valueList.
            val valueList = barInfoList.map {
                ContentValues {
                    PriorityFloatingBarDatabaseInfoContract.priorityColumn - it.priority
                    PriorityFloatingBarDatabaseInfoContract.contentColumn - it.content
                    PriorityFloatingBarDatabaseInfoContract.typeColumn - it.type
                }
            }
            // The URI is keyed by evidence.uid, which equals the live uid once the check passes.
            // The fail block only logs the error.
            context.applicationContext.contentResolver {
                PriorityFloatingBarDatabaseInfoContract.shardUri(evidence.uid) + valueList
            }.fail {
                d("InsertFloatingBarJob $it")
            }.isSuccess()
        }
    }
}
