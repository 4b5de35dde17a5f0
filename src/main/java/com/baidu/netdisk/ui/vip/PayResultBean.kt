package com.baidu.netdisk.ui.vip

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the pay result page shows of an order: the rows of its list (label, value) and the
 * order's fields, handed to [PayResultPageActivity] in its intent.
 */
@Parcelize
data class PayResultBean(
    val list: ArrayList<Pair<String, String>>,
    val businessNo: String?,
    val orderNo: String?,
    val productName: String?,
    val phone: String?,
    val phoneMtime: String?,
    val productType: Int?,
    val isAutoSvip: Int?,
    val actionUrl: String?,
    val orderOperationDesc: String?
) : Parcelable {

    /**
     * The order_type values of an order: a monthly or yearly membership, or extra volume.
     */
    object ProductType {
        const val PRODUCT_TYPE_MONTH = 1
        const val PRODUCT_TYPE_YEAR = 2
        const val PRODUCT_TYPE_VOLUME = 3
    }
}
