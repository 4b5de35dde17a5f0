/*
 * Declares a skin lookup service in which each call takes a request code and an Evidence and
 * returns a LiveData of Result.
 */
package com.baidu.netdisk.businessplatform.service

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo
import com.baidu.netdisk.kotlin.service.Result

interface ISkin {

    //获取皮肤ID
    @Priority(3)
    fun getSkinId(requestCode: Int, evidence: Evidence): LiveData<Result<Int>>

    //获取皮肤ID
    @Priority(3)
    fun getSkinIdByKey(requestCode: Int, evidence: Evidence, key: String): LiveData<Result<Int>>

    //获取皮肤
    @Priority(3)
    fun getSkin(
        requestCode: Int,
        evidence: Evidence,
        key: String? = null,
        forceUpdate: Boolean = false
    ): LiveData<Result<SkinInfo>>
}
