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

    /**
     * Returns null on any parse failure, so callers cannot tell why parsing failed.
     */
    fun parseVideoErrorList(body: String): ConfigVideoErrorList? {
        val parsed: Either<Throwable, ConfigVideoErrorList> = try {
            success(Gson().fromJson(body, ConfigVideoErrorList::class.java))
        } catch (e: Throwable) {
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
}
