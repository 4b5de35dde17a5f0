package com.baidu.netdisk.shareappeal

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.kotlin.service.Result

/**
 * 分享链接申诉
 */
interface IShareAppealService {
    /**
     * 提交无理由申诉
     */
    @Priority(2)
    fun submitAppeal(userEvidence: Evidence, shareId: Long, appealReason: String): LiveData<Result<ShareAppealStatus>>

    /**
     * 提交有理由申诉
     */
    @Priority(2)
    fun submitAppealWithReason(userEvidence: Evidence, shareId: Long, appealReason: String, reasonContent: String): LiveData<Result<ShareAppealStatus>>
}
