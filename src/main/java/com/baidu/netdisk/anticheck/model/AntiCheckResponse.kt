/*
 * Holds the parsed result of the account-sharing check as one immutable Gson-mapped value that
 * extends BaseResponse. It carries the replacement guid, the sharing verdict and its type, the
 * delay before the next check, main-device details, device counts and limits, phone-verification
 * flags and the freeze length.
 */
package com.baidu.netdisk.anticheck.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * JSON keys come only from each SerializedName string, so properties can be renamed freely but
 * changing a key breaks parsing. Defaults are in seconds for times, so freezeTime 86400 is one day
 * and newQuery 60 is one minute.
 */
data class AntiCheckResponse(
    /**
     * 二次guid(用来替换user_guid头部的二次guid)
     */
    @SerializedName("newno")
    val newno: String?,

    /**是否被判定为账号交换 0:不能交换；1:可以交换*/
    @SerializedName("ischeat")
    val isCheat: Int = 0,

    /**账号交换作弊类型 0:白名单;1:非白名单*/
    @SerializedName("cheattype")
    val cheatType: Int = 1,

    /**多久后请求检查接口 单位：秒*/
    @SerializedName("next_query")
    val newQuery: Int = 60,

    /**设备是否是主设备 0：不是；1：是*/
    @SerializedName("ismaindevice")
    val isMainDevice: Int?,

    /**主设备名 主设备名字，用于更新二次guid提示*/
    @SerializedName("maindevicename")
    val mainDeviceName: String?,

    /**是否有主设备 0：否；1：是*/
    @SerializedName("hasmaindevice")
    val hasMainDevice: Int = 1,

    /**设备数量*/
    @SerializedName("device_num")
    val deviceNum: Int = 0,

    /**弹框类型*/
    @SerializedName("remindtype")
    val remindType: Int = 0,

    /**SVIP设备限制数量*/
    @SerializedName("svip_device_num")
    val svipDeviceLimit: Int = 12,

    /**普通会员设备限制数量*/
    @SerializedName("normal_device_num")
    val normalDeviceLimit: Int = 6,

    /**是否需要手机验证*/
    @SerializedName("needphoneauth")
    val needPhoneAuth: Int?,

    /**是否已经验证成功*/
    @SerializedName("hasauthed")
    val hasAuthed: Int?,

    /**被冻结的时间（单位：秒)*/
    @SerializedName("freezetime")
    val freezeTime: Int = 86400
) : BaseResponse()
