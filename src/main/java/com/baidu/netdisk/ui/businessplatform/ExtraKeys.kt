/*
 * Holds the key strings for extras about product sync, privilege use and payment success.
 */
package com.baidu.netdisk.ui.businessplatform

object ExtraKeys {

    const val NEED_SYNC_PRODUCT_KEY = "need_sync_product"

    const val USE_PRIVILEGE_KEY = "use_privilege"

    const val IS_PAY_SUCCESS_KEY = "is_pay_success"
}
