/*
 * Parses a JSON body into a ProjectionSdkConfig with Gson inside tryExpect. On failure a non-null
 * exception message is passed to d, and successOrNull yields the nullable result.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.ifFailure
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.kotlin.extension.tryExpect
import com.google.gson.Gson

@Tag("ConfigProjectionCreator")
class ProjectionConfigCreator {

    fun createBy(body: String): ProjectionSdkConfig? = successOrNull(tryExpect {
        Gson().fromJson(body, ProjectionSdkConfig::class.java)
    }.ifFailure {
        it.message?.d()
    })

}
