/*
 * Holds the single-payment page addresses, the query parameter names PayUrlBuilder attaches, and
 * the privilege type values it matches on.
 */
package com.baidu.netdisk.ui.businessplatform.product

/**
 * 付费模块常量定义类
 */
object PayConstants {
    const val SINGLE_PAY_URL = "https://pan.baidu.com/buy/checkout/singlePay"
    const val PAY_RESULT_PAGE_URL = "https://pan.baidu.com/buy/checkout/singlePaySuc"

    /** 特权类型 */
    const val PRIVILEGE_TYPE = "privilege_type"
    /** 高度 **/
    const val VIEW_HEIGHT = "view_height"
    const val SID = "sid"
    const val FROM = "from"

    /**
     * PayUrlBuilder maps each of these privilege types to a view_height value.
     */
    const val PDF2WORD = "pdf2word"
    const val TRANSFER_STORAGE = "transfer_storage"
    const val UNZIPCOUPE = "unzipcoupe"
    const val PRIVILEGECARD_AUDIO_VIDEO = "privilegecard_audio_video"
}
