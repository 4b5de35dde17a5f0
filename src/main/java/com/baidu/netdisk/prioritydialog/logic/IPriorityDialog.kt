/*
 * Declares operations for queueing one dialog record or a list of them; list insertion appends by
 * default.
 */
package com.baidu.netdisk.prioritydialog.logic

import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo

interface IPriorityDialog {

    @Priority(1)
    fun insertPriorityDialog(dialogInfo: PriorityDialogInfo)

    @Priority(1)
    fun insertPriorityDialogList(dialogInfos: ArrayList<PriorityDialogInfo>, appendData: Boolean = true)
}
