package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 群搜索信息
 */
@Parcelize
class GroupSearchInfo(
    // 群 id
    @SerializedName("gid") var gid: Long,
    // 群名称
    @SerializedName("name") var name: String,
    // 群描述
    @SerializedName("gdesc") var gdesc: String,
    // 标签
    @SerializedName("tags") var tags: Array<String>,
    // 头像信息
    @SerializedName("photoinfo") var photoAvatar: Array<String>,
    // 当前用户是否在群
    @SerializedName("inside") var inside: Int,
    @SerializedName("sign") var sign: String,
    @SerializedName("invite_uk") var inviteUk: Long,
    @SerializedName("invite_time") var inviteTime: Long) : Parcelable
