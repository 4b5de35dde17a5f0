/*
 * Picks and shows the follow-up UI after a file transfer fails, based on the error code, the file
 * count and the number of transfer coupons. showTransferGuide is the entry point. The over-limit
 * error shows a message dialog that ends the page, and a count above the coupon limit goes
 * straight to the business guide. Any other case asks TransferFileViewModel for the coupon count,
 * and CouponCountObserver then shows either the coupon dialog or the business guide. The business
 * guide runs through BusinessGuideViewModel with PayGuideDialogCallback, which can finish the
 * activity on dismiss or open the purchase page.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.R
import com.baidu.netdisk.account.model.ConfigTransferFile
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.product.PayUrlBuilder
import com.baidu.netdisk.ui.manager.DialogBuilder

/**
 * errno   转存失败errorCode, activity   显示View Controller, cloudP2p  是否P2P文件， fileCount   保存文件个数
 */
class TransferGuidePresenter(val errno: Int, val activity: Activity?, private val cloudP2p: Boolean = false, private var fileCount: Int = 0) {

    /**
     * 判断错误码是否在对应的列表中，P2P和其他保存文件的错误码列表不同
     */
    fun isSaveFileError(): Boolean {
        // The error code is checked against a different list depending on whether the file is a
        // P2P transfer.
        return if (cloudP2p) {
            P2P_ERROR_CODES.contains(errno)
        } else {
            OTHER_ERROR_CODES.contains(errno)
        }
    }

    fun isCloudP2p() = cloudP2p

    fun getFileCount() = fileCount

    fun showTransferGuide(guide: ITransferGuide) {
        // A null activity ends the call without showing anything.
        activity ?: return

        // Only a FragmentActivity that is not finishing gets any UI; every other activity is
        // silently skipped.
        if (activity is FragmentActivity && !(activity as FragmentActivity).isFinishing) {
            when {
                errno == ERRNO_OVER_LIMIT -> showSaveFailDialog(activity as FragmentActivity)
                // The over-limit check comes first, so errno -33 never reaches the count check.
                // For example, if the coupon limit were 300, then 500 files would skip the coupon
                // query and go straight to the business guide.
                fileCount > ConfigTransferFile.getSVipTransferFileCount(SOURCE_TYPE_COUPON) ->
                    showBusinessGuide(showToast = false)
                else -> ViewModelProvider(activity as FragmentActivity).get(TransferFileViewModel::class.java)
                        .getTransferFileCoupon(activity as FragmentActivity,
                                CouponCountObserver(this, guide))
            }
        }

    }

    /**
     * Confirming the dialog does not dismiss it by default; ConfirmClickListener closes it only
     * when the network is available and then calls guide.showGuide.
     */
    private fun showCouponDialog(activity: FragmentActivity, guide: ITransferGuide) {
        val dialog: Dialog = DialogBuilder().showConfirmDialog(activity,
                R.string.business_guide_save_file_des,
                R.string.business_guide_use_coupon,
                R.string.business_guide_use_coupon_confirm,
                R.string.business_guide_use_coupon_cancel)

        dialog.findViewById<Button>(com.baidu.netdisk.R.id.dialog_button_cancel).setOnClickListener(DismissClickListener(dialog))
        dialog.findViewById<Button>(com.baidu.netdisk.R.id.dialog_button_ok).setOnClickListener(ConfirmClickListener(dialog, activity, guide))
        dialog.show()
    }

    fun showBusinessGuide(isCoupon: Boolean = false, showToast: Boolean = false) {
        // The same FragmentActivity and not-finishing guard as showTransferGuide, since this
        // method is also called directly from CouponCountObserver.
        if (activity is FragmentActivity && !((activity as FragmentActivity).isFinishing)) {
            val viewModel = ViewModelProvider(activity as FragmentActivity).get(BusinessGuideViewModel::class.java)
            // 引导类型：P2P为26，其他为27
            val payType = if (cloudP2p) 26 else 27
            val pageFrom = if (cloudP2p) {
                "page_from_save_file_p2p"
            } else {
                "page_from_save_file_other"
            }
            // Error 120 maps to source 1; error 130 and every other code map to source 2.
            val source = if (errno == ERRNO_COUPON_FIRST) SOURCE_TYPE_COUPON else SOURCE_TYPE_OTHER
            // showToast becomes the callback's finishActivityOnDismiss flag, so with the default
            // false, dismissing the guide keeps the page open.
            viewModel.showTransferBusinessGuide(activity as FragmentActivity,
                    PayGuideDialogCallback(this, showToast, payType, pageFrom, payType, null, pageFrom),
                    isCoupon, source, fileCount)
        }
    }

    /**
     * 提示保存文件超出限制，点击按钮后结束页面
     */
    private fun showSaveFailDialog(activity: FragmentActivity) {
        val builder = DialogBuilder()
        builder.showMessageDialog(activity, activity.getString(R.string.save_file_fail),
                activity.getString(R.string.save_file_over_limit), activity.getString(R.string.know_it))

        // The listener is set after the dialog is built, and both of its buttons finish the
        // activity.
        builder.setOnDialogCtrListener(FinishActivityListener(activity))
        builder.setCancelable(false)
    }

    class CouponCountObserver(private val presenter: TransferGuidePresenter,
                              private val guide: ITransferGuide) : Observer<Int> {
        /**
         * A null count counts as zero and leads to the business guide instead of the coupon
         * dialog.
         */
        override fun onChanged(integer: Int?) {
            if ((integer ?: 0) > 0) {
                // The cast holds because this observer is only created in showTransferGuide after
                // the activity passed the FragmentActivity check.
                presenter.showCouponDialog(presenter.activity as FragmentActivity, guide)
            } else {
                presenter.showBusinessGuide(showToast = false)
            }
        }

    }

    /**
     * payType and pageFrom are passed to VipGuideAction as its type and source, with no extra
     * value.
     */
    class PayGuideDialogCallback(private val presenter: TransferGuidePresenter,
                                 private val finishActivityOnDismiss: Boolean,
                                 private val payType: Int,
                                 pageFrom: String,
                                 type: Int,
                                 extra: Int?,
                                 source: String
    ) : VipGuideAction(type, extra, source) {

        override fun onDismiss() {
            if (finishActivityOnDismiss) {
                // The callback is only built in showBusinessGuide after the FragmentActivity
                // check, so the activity is non-null here.
                presenter.activity!!.finish()
            }
        }

        override fun onAdvancedPrivilegeProduct(dialog: IBusinessDialog?, productKey: String?,
                                                productId: Int?
        ) {
            // The guide dialog is closed before the purchase page opens; the result comes back to
            // the activity under PAY_REQUEST_CODE.
            dialog?.dismiss()
            val urlBuilder = PayUrlBuilder("transfer_storage")

            BusinessPrivilegeProductActivity.startActivityForResult(presenter.activity!!,
                    urlBuilder.getSinglePayUrl(),
                    urlBuilder.getPayResultUrl(), PAY_REQUEST_CODE)
        }

    }

    companion object {

        const val SOURCE_TYPE_COUPON = 1
        const val SOURCE_TYPE_OTHER = 2
        const val PAY_REQUEST_CODE = 10010
        const val ERRNO_COUPON_FIRST = 120
        const val ERRNO_COUPON_SECOND = 130
        const val ERRNO_OVER_LIMIT = -33
        private val P2P_ERROR_CODES = emptyList<Int>()
        private val OTHER_ERROR_CODES = listOf(ERRNO_COUPON_FIRST, ERRNO_COUPON_SECOND,
                ERRNO_OVER_LIMIT)

        /**
         * 查询转存券数量，有券时执行引导，否则给出提示
         */
        @JvmStatic
        fun startTransferGuide(activity: Activity?, guide: ITransferGuide) {
            // This static path skips the error-code and file-count checks; it only queries
            // coupons, and CouponResultObserver then starts the guide or shows a "coming soon"
            // toast.
            if (activity is FragmentActivity && !(activity.isFinishing)) {
                val viewModel = ViewModelProvider(activity).get(TransferFileViewModel::class.java)
                viewModel.getTransferFileCoupon(activity, CouponResultObserver(guide, activity))
            }
        }
    }
}
