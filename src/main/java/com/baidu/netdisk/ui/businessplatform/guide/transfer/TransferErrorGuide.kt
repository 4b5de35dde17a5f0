/*
 * Decides whether a transfer failure's errno counts as a space shortage for the current scenario,
 * and shows the space-limit business guide on the hosting activity. isSpaceErrorCode picks which
 * code list to check by the cloudP2p flag. showSpaceLimitGuide hands the guide to an
 * activity-scoped view model and finishes the activity when the guide is dismissed.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.R
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel
import com.baidu.netdisk.ui.businessplatform.guide.action.PageGuideAction

/**
 * 转存失败业务引导封装类
 */
class TransferErrorGuide(
    val errno: Int, // 错误码
    val activity: Activity?,
    private val cloudP2p: Boolean = false // 是否为cloudp2p场景
) {

    companion object {
        const val SPACE_ERROR_CODE_A = -32
        const val SPACE_ERROR_CODE_B = -10
        const val SPACE_ERROR_CODE_C = 36009

        /**
         * cloudp2p场景下与业务引导相关的错误码（目前为空）
         */
        private val CLOUD_P2P_ERROR_CODES = emptyList<Int>()

        /**
         * [保存文件]与业务引导相关的错误码
         */
        private val LOCAL_ERROR_CODES = listOf(SPACE_ERROR_CODE_A, SPACE_ERROR_CODE_B, SPACE_ERROR_CODE_C)
    }

    /**
     * 检测是否是空间不足与业务引导相关的错误码
     * 非cloudp2p场景下空间不足业务引导错误码只有：-32, -10, 36009
     */
    fun isSpaceErrorCode(): Boolean {
        // With cloudP2p set, the list is empty, so this returns false for every errno. For
        // example, errno -32 matches only when cloudP2p is false.
        return if (cloudP2p) {
            CLOUD_P2P_ERROR_CODES.contains(errno)
        } else {
            LOCAL_ERROR_CODES.contains(errno)
        }
    }

    /**
     * 是否为cloudp2p场景
     */
    fun isCloudP2p(): Boolean = cloudP2p

    /**
     * The guide action is built from the code argument, not from errno, together with the fixed
     * tag na_space_full_save.
     */
    fun showSpaceLimitGuide(code: Int, noticeContent: String?) {
        // A null activity, a non-Fragment activity, or one already finishing shows nothing and
        // gives the caller no signal.
        if (activity is FragmentActivity) {
            if (!activity.isFinishing) {
                // Scoped to the activity, the provider returns the same BusinessGuideViewModel on
                // repeated calls while the activity lives.
                val viewModel = activity.run { ViewModelProvider(this).get(BusinessGuideViewModel::class.java) }
                viewModel.showSpaceLimitBusinessGuide(activity, activity.getString(R.string.save_file_fail_no_space), object :
                    PageGuideAction(code, "na_space_full_save") {
                    /**
                     * 弹窗关闭时关闭当前页面
                     */
                    override fun onDismiss() {
                        // Dismissing the guide also finishes the page that hosted it.
                        activity!!.finish()
                    }
                }, noticeContent)
            }
        }
    }

}
