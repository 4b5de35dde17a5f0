/*
 * Builds a dialog from a fixed layout that asks the user to confirm an operation, and labels its
 * confirm and close buttons with the operation text. Confirming dismisses the dialog and then runs
 * the supplied callback, while closing only dismisses it. Both buttons do nothing while the host
 * activity is finishing. The checkbox state is mirrored into mChecked, and a touch outside the
 * dialog also cancels it.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.baidu.netdisk.component.base.R

/**
 * 分享安全提示对话框
 *
 */
class ShareSafeNoticeDialog(activity: Activity, notice: Int, operation: String, operate: () -> Unit) : Dialog(activity, R.style.BaiduNetDiskDialogTheme) {

    /**
     * Mirrors the checkbox and stays false until the user toggles it.
     */
    var mChecked:Boolean = false
    init{
        setContentView(R.layout.dialog_config_share_tip_layout)
        val safeNoticeTipBox = findViewById<CheckBox>(R.id.donot_notify_me_anymore)
        safeNoticeTipBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mChecked = isChecked
            }
        })
        findViewById<TextView>(R.id.continue_visit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Skipped while the activity is finishing, so neither dismiss nor the callback
                // runs on a closing window.
                if (!activity.isFinishing) {
                    dismiss()
                    operate.invoke()
                }
            }
        })
        val cancelTip = findViewById<TextView>(R.id.cancel_share)
        findViewById<TextView>(R.id.close_dialog).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!activity.isFinishing()) {
                    dismiss()
                }
            }
        })
        val continueTip = findViewById<View>(R.id.continue_visit)
        (continueTip as TextView).text = activity.getString(R.string.continue_operate, operation)
        val cancelOperate = findViewById<View>(R.id.close_dialog)
        (cancelOperate as TextView).text = activity.getString(R.string.cancel_operate, operation)
        setCanceledOnTouchOutside(true)
    }

}
