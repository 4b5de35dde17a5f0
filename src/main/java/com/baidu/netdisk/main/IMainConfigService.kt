/*
 * Declares the two config calls, refresh and query, each keyed by account evidence and reporting a
 * boolean outcome through LiveData wrapping Result.
 */
package com.baidu.netdisk.main

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.kotlin.service.Result

interface IMainConfigService {

    @Priority(2)
    fun refreshConfig(evidence: Evidence): LiveData<Result<Boolean>>

    @Priority(2)
    fun queryConfig(evidence: Evidence, mode: String, categoryKeys: ArrayList<String>): LiveData<Result<Boolean>>
}
