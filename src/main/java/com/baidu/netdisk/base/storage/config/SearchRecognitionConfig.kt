/*
 * Parses a JSON body's operator_list into SearchRecognitionOperator entries through init, which
 * the constructor calls only for a non-empty body. The Gson result or any thrown error is wrapped
 * in an Either. On failure the error is logged under TAG and the list is left as it was. On
 * success the parsed list replaces the current one.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.cloudfile.io.model.SearchRecognitionOperator
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 搜索识别操作符配置
 * {
 *   "operator_list": [ ... ]
 * }
 */
class SearchRecognitionConfig(body: String) {

    @SerializedName("operator_list")
    var list: List<SearchRecognitionOperator>? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun init(body: String) {
        val either = try {
            success(Gson().fromJson(body, javaClass))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
        // 解析失败时只记录日志
        val result = when (either) {
            is Either.Left -> {
                DebugLog.d(TAG, either.value.message)
                // Drops the throwable so that only Unit is left on the failure side, which has
                // already been logged above.
                Either.Left(Unit)
            }
            is Either.Right -> either
        }
        // The parsed list is assigned even when it is null, so a later init call whose JSON lacks
        // operator_list clears an earlier list.
        result.successOrNull()?.let {
            this.list = it.list
        }
    }
}
