/*
 * Declares the service contract that takes an account evidence and answers with observable
 * anti-check info wrapped in a result.
 */
package com.baidu.netdisk.anticheck

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.device.AntiCheckInfo
import com.baidu.netdisk.kotlin.service.Result

interface IAntiCheckService {

    /**
     * 查询是否触发防刷机制
     */
    @Priority(2)
    fun queryAntiCheckInfo(evidence: Evidence): LiveData<Result<AntiCheckInfo>>
}
