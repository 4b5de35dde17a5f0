/*
 * Unwraps a CustomResult holding the VIP center config for Transformations.map. A missing or
 * failed result becomes null, so observers handle a single nullable type. The companion instance
 * is reused because the mapper keeps no state.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import androidx.arch.core.util.Function
import com.baidu.netdisk.account.io.model.VipCenterConfigResponse
import com.baidu.netdisk.ui.xpan.extension.model.CustomResult

class VipConfigMapper : Function<CustomResult<VipCenterConfigResponse>?, VipCenterConfigResponse?> {

    /**
     * The failure check comes before reading value, so value is only read from results that did
     * not fail.
     */
    private fun extractVipConfig(result: CustomResult<VipCenterConfigResponse>?): VipCenterConfigResponse? =
        when {
            result == null -> {
                null
            }
            result.isFailure -> {
                null
            }
            else -> {
                result.value
            }
        }

    override fun apply(input: CustomResult<VipCenterConfigResponse>?): VipCenterConfigResponse? =
        extractVipConfig(input)

    companion object {

        val vipConfigMapper = VipConfigMapper()
    }
}
