/*
 * Background report job that removes stored dialog records through the content provider, matching
 * them on the given dialog's type.
 */
package com.baidu.netdisk.prioritydialog.logic.job

import android.content.Context
import com.baidu.netdisk.kotlin.database.extension.delete
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("DeletePriorityDialogJob")
class DeletePriorityDialogJob(
        private val context: Context,
        private val dialogInfo: PriorityDialogInfo
) : BaseReportJob("DeletePriorityDialogJob") {

    override fun performExecute() {
        super.performExecute()
        d("performExecute $dialogInfo")

        // The filter is on the type column alone, so every stored row sharing this dialog's type
        // is deleted, not only a row identical to it.
        PriorityDialogDatabaseInfoContract.contentUri.delete(context)
                .where("${PriorityDialogDatabaseInfoContract.typeColumn} = ?")
                .values(dialogInfo.type)
    }
}
