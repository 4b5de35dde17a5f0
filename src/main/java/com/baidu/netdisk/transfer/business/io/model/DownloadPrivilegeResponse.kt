package com.baidu.netdisk.transfer.business.io.model

import com.google.gson.annotations.SerializedName

/**
 * 可下载任务数量Api返回数据
 */
data class DownloadPrivilegeResponse(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("next_priviledge")
    val nextPrivilege: NextPrivilege?,
    @SerializedName("button_info")
    val buttonsInfo: ProbationButtons?
)
