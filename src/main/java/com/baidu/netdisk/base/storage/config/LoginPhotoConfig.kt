/*
 * Copies photo_url from a JSON body into photoUrl. An empty body, a null parse result or any
 * thrown error leaves it null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 登录页照片动态配置
 */
@Tag("ConfigLoginPhoto")
class LoginPhotoConfig {

    /**
     * 图片url地址
     */
    @SerializedName("photo_url")
    var photoUrl: String? = null

    constructor(body: String) {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun init(body: String) {
        try {
            // The class has no no-arg constructor, so Gson allocates the temporary instance
            // without running this constructor, and parsing does not recurse into init.
            val config = Gson().fromJson(body, LoginPhotoConfig::class.java) ?: return
            photoUrl = config.photoUrl
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }
}
