/*
 * Deletes stored priority bar rows of one type, as a report job, for the account named by the
 * Evidence given at construction. performExecute does nothing when the live uid or bduss is empty
 * or differs from that Evidence.
 */
package com.baidu.netdisk.prioritybar.job

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.database.extension.delete
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo
import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("DeleteFloatingBarJob")
class DeleteFloatingBarJob(
    val context: Context, val barInfo: PriorityBarInfo, val evidence: Evidence
) : BaseReportJob("DeleteFloatingBarJob") {

    override fun performExecute() {
        super.performExecute()

        val currentEvidence = evidence

        val uid = AccountUtils.getInstance().getUid()
        val devuss = AccountUtils.getInstance().getBduss()
        // only delete while the logged-in account is still the one the job was created for
        if (!uid.isNullOrEmpty() && !devuss.isNullOrEmpty() && !currentEvidence.uid.isEmpty(
            ) && !currentEvidence.bduss.isEmpty() && uid == currentEvidence.uid && devuss == currentEvidence.bduss
        ) {
            d("performExecute")
            // The shard URI is keyed by evidence.uid, which equals the live uid once the check
            // passes. The where clause binds barInfo.type, so every row of that type is deleted
            // and rows of other types stay.
            delete(
                PriorityFloatingBarDatabaseInfoContract.shardUri(
                    evidence.uid
                ), context
            ).where(
                "${PriorityFloatingBarDatabaseInfoContract.typeColumn} = ?"
            ).values(barInfo.type)
        }
    }
}
