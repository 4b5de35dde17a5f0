/*
 * Reads only the master_switch flag from a JSON body. On any failure the flag stays false.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 身份标识动态配置
 */
@Tag("ConfigIdentityMark")
class IdentityMarkConfig {

    /**
     * 总开关
     */
    @SerializedName("master_switch")
    var masterSwitch = false

    constructor(body: String) {
        // 默认false
        try {
            // An empty body makes fromJson return null, so this dereference throws and is caught
            // like any parse error.
            masterSwitch = Gson().fromJson(body, IdentityMarkConfig::class.java).masterSwitch
        } catch (e: Exception) {
            e.d()
        }
    }
}
