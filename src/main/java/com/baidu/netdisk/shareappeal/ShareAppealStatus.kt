/*
 * Wraps a server appeal status code as a Parcelable. It turns the code into the appeal button's
 * hint text, a success flag and the entry point for starting an appeal. The hint also depends on
 * whether the cached certification user is certified, which is read again on each access.
 */
package com.baidu.netdisk.shareappeal

import android.content.Context
import android.os.Parcelable
import com.baidu.netdisk.R
import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.shareappeal.ui.ShareAppealDialog
import kotlinx.android.parcel.Parcelize

/**
 * 分享链接申诉状态
 */
@Parcelize
class ShareAppealStatus(
        /**
         * 申诉状态：0 可申诉，1 申诉中，2 申诉成功，3 申诉失败
         */
        private val appealStatus: Int
) : Parcelable {
    /**
     * 申诉按钮提示
     */
    val appealStatusTips: Int
        get() {
            val user = CertificationUserCache().loadCertificationUser()
            val certified = user?.hasCertified() ?: false

            // Code 2 has no case of its own and falls to the normal hint, as does any unknown
            // code. Code 1, for example, gives the ongoing hint whatever the certification.
            return when (appealStatus) {
                0 -> {
                    if (certified) {
                        R.string.share_link_appeal_button_tips_normal_by_cert_user
                    } else {
                        R.string.share_link_appeal_button_tips_normal
                    }
                }
                1 ->
                    R.string.share_link_appeal_button_tips_ongoing
                3 ->
                    R.string.share_link_appeal_button_tips_failed
                else ->
                    R.string.share_link_appeal_button_tips_normal
            }
        }
    /**
     * 是否已申诉成功
     */
    val isAppealSuccess: Boolean
        get() = appealStatus == 2
    /**
     * 是否可申诉
     */
    fun canAppeal(): Boolean = appealStatus == 0
    /**
     * 开始申诉
     */
    fun performClick(context: Context?, onCommitCallback: (reasonContent: String)->Unit) {
        context?.let {
            // Returns early unless the status is 0, and nothing happens for a null context.
            if (!canAppeal()) return
            ShareAppealDialog(context, onCommitCallback).show()
        }
    }
}
