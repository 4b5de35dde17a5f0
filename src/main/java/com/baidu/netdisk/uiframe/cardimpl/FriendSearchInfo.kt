package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * cui搜索好友的栏目数据类
 *
 */
@Parcelize
class FriendSearchInfo constructor(
    @SerializedName("uk")
    val uk: Long,

    @SerializedName("name")
    val name: String?,

    @SerializedName("uname")
    val uname: String,

    @SerializedName("display_name")
    val displayName: String,

    @SerializedName("remark")
    val remark: String,

    @SerializedName("nick_name")
    val nickName: String,

    @SerializedName("avatar_url")
    val avatarUrl: String,

    @SerializedName("follow_flag")
    var followFlag: Int,

    @SerializedName("rel")
    var rel: Int,

    @SerializedName("black_flag")
    val blackFlag: Int,

    @SerializedName("intro")
    val intro: String,

    @SerializedName("active")
    val active: String,

    @SerializedName("tags")
    val tags: Array<String>?) : Parcelable
