/*
 * Background report job that writes a batch of dialog records to the content provider, optionally
 * clearing the stored records first. Failures from either resolver call go to handlers that log
 * them.
 */
package com.baidu.netdisk.prioritydialog.logic.job

import android.content.Context
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("InsertPriorityDialogJob")
class InsertPriorityDialogJob(
        private val context: Context,
        private val dialogInfoList: List<PriorityDialogInfo>,
        private val appendData: Boolean
) : BaseReportJob("InsertPriorityDialogJob") {

    override fun performExecute() {
        super.performExecute()
        d("performExecute $dialogInfoList")

        // Without appending, the stored dialogs are cleared before the new ones are inserted
        if (!appendData) {
            // The clear runs before the insert below, so the rows written by this call are not
            // removed by it.
            context.applicationContext.contentResolver {
                -PriorityDialogDatabaseInfoContract.contentUri
            } fail {
                d("ClearPriorityDialogJob: $it")
            }
        }

        // A single timestamp is taken for the whole batch, so every row inserted in this run gets
        // the same insert time.
        val currentTime = System.currentTimeMillis()

        // Each dialog becomes one row holding its type, content, the shared time and its priority;
        // an empty list yields no rows.
        val contentValues = dialogInfoList.map { dialogInfo ->
            ContentValues {
                PriorityDialogDatabaseInfoContract.typeColumn - dialogInfo.type
                PriorityDialogDatabaseInfoContract.contentColumn - dialogInfo.content
                PriorityDialogDatabaseInfoContract.insertTimeColumn - currentTime
                PriorityDialogDatabaseInfoContract.priorityColumn - dialogInfo.priority
            }
        }

        context.applicationContext.contentResolver {
            PriorityDialogDatabaseInfoContract.contentUri + contentValues
        } fail {
            d("InsertPriorityDialogJob: $it")
        } success {

        }
    }
}
