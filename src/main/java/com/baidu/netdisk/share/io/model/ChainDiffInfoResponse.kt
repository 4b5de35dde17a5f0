/*
 * Response for a chain group's status, mapped by Gson from snake_case keys: update flag, view and
 * edit permission, remaining days, expiry time, file ids and member count. It extends BaseResponse
 * and is Parcelable, so it can travel between Android components.
 */
package com.baidu.netdisk.share.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The flag value that means permission is granted. viewPermission defaults to it, so a newly
 * constructed instance reads as editable.
 */
const val HAVE_PERMISSION = 1

@Parcelize
class ChainDiffInfoResponse(

    /**
     * 链群是否有更新：
     *  0：无更新
     *  1：有更新
     */
    @SerializedName("file_diff")
    var fileDiff: Int = 0,

    /**
     * 用户是否有查看权限
     * 1：有权限 0:没有权限
     */
    @SerializedName("view_visited")
    var viewVisited: Int = 0,

    /**
     * 链群剩余天数
     */
    @SerializedName("expire_day")
    var expireDay: Int = 0,

    /**
     * 链群过期时间
     */
    @SerializedName("expire_time")
    var expireTime: Long = 0,

    /**
     * 本群编辑权限
     */
    @SerializedName("view_permission")
    var viewPermission: Int = HAVE_PERMISSION,

    /**
     * 链群文件id
     */
    @SerializedName("fid_list")
    var fsidList: List<String>? = ArrayList(),

    /**
     * 该链群累计成员数
     */
    @SerializedName("view_cnt")
    var viewCnt: Int = 0
): BaseResponse(), Parcelable
