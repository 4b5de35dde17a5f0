/*
 * Declares entry points for storing one priority bar entry or a list of them, each tied to account
 * Evidence.
 */
package com.baidu.netdisk.prioritybar

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo

interface IPriorityFloatingBar {

    @Priority(2)
    fun insertBarInfo(barInfo: PriorityBarInfo, evidence: Evidence)

    @Priority(2)
    fun insertBarInfoList(barInfoList: ArrayList<PriorityBarInfo>, evidence: Evidence)
}
