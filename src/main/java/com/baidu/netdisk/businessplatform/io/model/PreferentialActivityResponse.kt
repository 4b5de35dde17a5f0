/*
 * Holds the preferential activity reply that Gson maps from JSON, with its 0/1 integer flags, and
 * turns those flags into the boolean PreferentialActivity model through getValue.
 */
package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * description:优惠活动实体
 */
data class PreferentialActivityResponse(
        /**
         * 活动id
         */
        @SerializedName("activity_id")
        val activityId: Int,

        /**
         * 能否参与 0否 1是
         */
        @SerializedName("can_attend")
        val canAttend: Int,

        /**
         * 是否领过奖 0否  1是
         */
        @SerializedName("has_rewarded")
        val hasRewarded: Int?,

        /**
         * 是否参与 0否 1是
         */
        @SerializedName("is_attended")
        val isAttended: Int,

        /**
         * 错误码
         */
        @SerializedName("error_code")
        val errorCode: Int
) : BaseResponse() {

    /**
     * A flag counts as true only when it is exactly 1; neverAttend inverts hasRewarded, so a
     * missing (null) or 0 value gives true and only 1 gives false.
     */
    fun getValue() = PreferentialActivity(activityId, canAttend == 1,
            hasRewarded == null || hasRewarded != 1, isAttended == 1)
}
