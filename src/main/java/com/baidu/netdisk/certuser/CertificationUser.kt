/*
 * A parcelable certified user whose status codes map to a display string and color pair. An
 * expired cancel status takes priority over the review status, and only a certStatus of 2 counts
 * as certified.
 */
package com.baidu.netdisk.certuser

import android.os.Parcelable
import com.baidu.netdisk.component.base.R
import kotlinx.android.parcel.Parcelize

@Parcelize
class CertificationUser(
    val name: String,
    val certInfo: String,
    private val cancelStatus: Int,
    private val certStatus: Int
) : Parcelable {

    // 1: 已失效
    fun getStatusEnterResource(): Pair<Int, Int> {
        // When cancelStatus is 1, certStatus is ignored, so an approved record still shows as
        // expired.
        if (1 == cancelStatus) {
            return Pair(R.string.certification_user_item_status_expired, R.color.ui_color_gc38)
        }
        return when (certStatus) {
            // 2: 审核通过
            2 ->
                return Pair(R.string.certification_user_item_status_approve, R.color.ui_color_gc2)
            // 3: 审核驳回
            3 ->
                return Pair(R.string.certification_user_item_status_reject, R.color.ui_color_gc38)
            // 其他值视作审核中处理
            else -> {
                return Pair(R.string.certification_user_item_status_approving, R.color.ui_color_gc32)
            }
        }
    }

    // 是否认证通过的用户
    fun hasCertified(): Boolean {
        return 2 == certStatus
    }

}
