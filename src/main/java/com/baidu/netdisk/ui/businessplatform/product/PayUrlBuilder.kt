/*
 * Builds the single-payment and payment-result page URLs for one privilege type. Both go through
 * addUrlParams, which appends the privilege type, sid, from and a view height looked up from the
 * type.
 */
package com.baidu.netdisk.ui.businessplatform.product

import com.baidu.netdisk.business.extension.addUrlParams

class PayUrlBuilder(
    private val privilegeType: String,
    private val sid: String? = null,
    private val from: String? = null
) {

    /**
     * 获取单次支付的 H5 地址
     */
    fun getSinglePayUrl(): String {
        return addUrlParams(PayConstants.SINGLE_PAY_URL)
    }

    /**
     * 获取单次支付结果页面的地址
     */
    fun getPayResultUrl(): String {
        return addUrlParams(PayConstants.PAY_RESULT_PAGE_URL)
    }

    private fun addUrlParams(url: String) = url.addUrlParams(
        PayConstants.PRIVILEGE_TYPE to privilegeType,
        PayConstants.SID to sid,
        PayConstants.FROM to from,
        PayConstants.VIEW_HEIGHT to getViewHeight()
    )

    /**
     * Only the four listed types get a height; for example, TRANSFER_STORAGE yields "360", and any
     * other type passes null as view_height.
     */
    private fun getViewHeight() = when (privilegeType) {
        PayConstants.PRIVILEGECARD_AUDIO_VIDEO -> "380"
        PayConstants.TRANSFER_STORAGE -> "360"
        PayConstants.PDF2WORD -> "365"
        PayConstants.UNZIPCOUPE -> "400"
        else -> null
    }
}
