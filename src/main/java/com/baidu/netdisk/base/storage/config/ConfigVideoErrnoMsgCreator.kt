/*
 * Turns JSON strings into player error-list and mark-text config objects. Both methods take one
 * path: Gson parses the body inside a try, and any Throwable is logged and wrapped as a failure. A
 * failure is then replaced by its message, which is logged at debug level, and successOrNull
 * produces the return value.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.google.gson.Gson

@Tag("ConfigVideoErrnoMsgCreator")
class ConfigVideoErrnoMsgCreator {

    fun parseVideoErrorList(body: String): ConfigVideoErrorList? {
        val parsed: Either<Throwable, ConfigVideoErrorList> = try {
            success(Gson().fromJson(body, ConfigVideoErrorList::class.java))
        } catch (e: Throwable) {
            // Catching Throwable means even Errors raised during parsing become a failure instead
            // of propagating.
            e.e()
            failure(e)
        }
        // a failure is reduced to its logged message
        val result = when (parsed) {
            is Either.Left -> Either.Left(parsed.value.message?.d())
            is Either.Right -> parsed
        }
        return result.successOrNull()
    }

    /**
     * 解析服务端给的json 字符串转成客户端使用的文案配置格式
     */
    fun parseErrnoMsg(body: String): ConfigVideoMarkMsg? {
        val either: Either<Throwable, ConfigVideoMarkMsg> = try {
            success(Gson().fromJson(body, ConfigVideoMarkMsg::class.java))
        } catch (throwable: Throwable) {
            // Same handling as parseVideoErrorList, but it uses the e(throwable) and d(it) forms
            // of the logging helpers.
            e(throwable)
            failure(throwable)
        }
        // 失败时只保留异常信息并打印
        val result = when (either) {
            is Either.Left -> Either.Left(either.value.message?.let { d(it) })
            is Either.Right -> either
        }
        return result.successOrNull()
    }
}
