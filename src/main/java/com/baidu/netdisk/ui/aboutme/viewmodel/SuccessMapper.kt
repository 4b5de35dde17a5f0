/*
 * Turns a custom result into a plain success flag for LiveData mapping; the companion exposes one
 * shared instance.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.os.Bundle
import androidx.arch.core.util.Function
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

class SuccessMapper: Function<CustomResult<Bundle>, Boolean> {

    override fun apply(result: CustomResult<Bundle>): Boolean {
        return result.isSuccess
    }

    companion object{
        val IS_SUCCESS_MAPPER = SuccessMapper()
    }
}
