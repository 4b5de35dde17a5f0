/*
 * Maps a custom result to the int stored under the result key in its Bundle. It gives null on
 * failure or when there is no Bundle, and 0 when the key is absent.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.os.Bundle
import androidx.arch.core.util.Function
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

class VipExpiredMapper: Function<CustomResult<Bundle>, Int?> {

    override fun apply(result: CustomResult<Bundle>): Int? {
        return (if(result.isFailure) null else result.value as Bundle?)?.getInt("com.baidu.netdisk.RESULT")
    }

    companion object{
        val RESULT_CODE_MAPPER = VipExpiredMapper()
    }
}
