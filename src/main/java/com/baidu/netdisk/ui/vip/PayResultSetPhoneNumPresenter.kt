/*
 * Chooses the follow-up to a payment result from its auto-renew flag and phone field: a dialog
 * showing the stored number, a dialog asking for one, or a direct jump to VipActivity. In each
 * dialog, both buttons dismiss it, open VipActivity or VipPhoneSetActivity, then finish the
 * current activity. The button listener is set on the builder after the dialog is built, and both
 * callbacks re-test the same two flags captured at the start.
 */
package com.baidu.netdisk.ui.vip

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.utils.DateUtil

/**
 *
 * 支付结果页填写手机号的presenter。
 *
 */
class PayResultSetPhoneNumPresenter(iView: IBaseView) {

    private val view: IBaseView = iView
    /**
     * The activity is read once at construction and used for strings, dialogs and navigation.
     */
    private val activity = view.activity

    companion object {
        const val DEFAULT_MONEY = 0
        const val DEFAULT_TIME = 0L
        private const val TAG = "PayResultSetPhoneNumPresenter"
        // isAutoSvip 为该值时表示自动续费
        private const val AUTO_SVIP_ENABLED = 1
    }

    /**
     * 处理自动续费页面的弹框提醒
     */
    fun showAutoSvipDialog(order: PayResultBean) {
        // Only a value of exactly 1 counts as auto-renew; any other value takes the final branch.
        val isAutoSvip = order.isAutoSvip == AUTO_SVIP_ENABLED
        // TextUtils.isEmpty treats null and "" alike, so both mean no phone.
        val hasPhone = !TextUtils.isEmpty(order.phone)
        var message: SpannableString? = null
        var msgStr: String? = null
        var positionBtnText: String? = null
        var nagetiveBtnText: String? = null
        val dialogBuilder = DialogBuilder()
        var dialog: Dialog? = null
        if (isAutoSvip && hasPhone) { // 自动续费且已填写手机号
            var time = 0L
            try {
                // A null or non-numeric phoneMtime throws NumberFormatException, which leaves time
                // at 0.
                time = java.lang.Long.parseLong(order.phoneMtime)
            } catch (e: NumberFormatException) {
                // ignore the number format
            }

            // The parsed value is scaled by 1000 before formatting, e.g. 120 becomes 120000.
            val target = DateUtil.formatDate(time * 1000)
            val firstMsg = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_change_content_first)
            val str = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_change_content_second, order.phone, target)
            msgStr = firstMsg + str
            message = SpannableString(msgStr)
            // The colored range starts right after the first message and is as long as the phone;
            // with a 10-char first part and an 11-char phone it covers indices 10 to 21.
            message!!.setSpan(ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.new_dialog_blue_color)), firstMsg.length, firstMsg.length + order.phone!!.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            positionBtnText = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_btn_know)
            nagetiveBtnText = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_btn_change)
            dialog = dialogBuilder.createDialog(activity, activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_title),
                    message as CharSequence?, positionBtnText, nagetiveBtnText, true, null)
        } else if (isAutoSvip && !hasPhone) { //是自动续费但未填写手机号的用户
            msgStr = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_fill_content)
            positionBtnText = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_btn_fill)
            nagetiveBtnText = activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_btn_ignore)
            dialog = dialogBuilder.buildDialog(activity, activity.getString(R.string.auto_buy_vip_set_phone_num_dialog_title),
                    msgStr, positionBtnText, nagetiveBtnText, true, null)
        } else {
            // No dialog is built here, so dialog stays null and the listener below is never
            // triggered by a button.
            VipActivity.startActivity(activity, 56, -1)
            activity.finish()
        }
        dialogBuilder.setOnDialogCtrListener(object : DialogCtrListener {
            override fun onOkBtnClick() {
                // Positive button with a known number keeps it and returns to VipActivity.
                if (isAutoSvip && hasPhone) {
                    dialog?.dismiss()
                    VipActivity.startActivity(activity, 56, -1)
                    activity.finish()
                } else if (isAutoSvip && !hasPhone) {
                    dialog?.dismiss()
                    // Positive button without a number opens phone entry with null as the number.
                    VipPhoneSetActivity.startActivity(activity, null, true, null)
                    activity.finish()
                }
            }

            override fun onCancelBtnClick() {
                if (isAutoSvip && hasPhone) {
                    dialog?.dismiss()
                    // Negative button with a known number opens phone entry, passing the existing
                    // number.
                    VipPhoneSetActivity.startActivity(activity, order.phone, true, null)
                    activity.finish()
                } else if (isAutoSvip && !hasPhone) {
                    dialog?.dismiss()
                    // Negative button without a number skips entry and returns to VipActivity.
                    VipActivity.startActivity(activity, 56, -1)
                    activity.finish()
                }
            }

        })
    }
}
