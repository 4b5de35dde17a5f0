/*
 * Shows a bottom sheet dialog where the user picks a view count from 1 to 10 on a looping scroll
 * picker. The constructor builds the whole dialog through init, so show can be called straight
 * away. The picker's change listener keeps viewCount in step with the wheel. Confirm passes that
 * value to the IViewCount listener, saves it in PersonalConfig under the share view count key and
 * dismisses. Cancel or a touch outside only dismisses. The saved value sets both viewCount and the
 * picker's starting position the next time the dialog is built.
 */
package com.baidu.netdisk.share.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.share.R
import com.baidu.netdisk.ui.widget.ScrollPickView

/**
 * 查看次数--弹框
 */
class ViewCountDialog(private val context: Context, private val viewCountListener: IViewCount) {

    private var picker: ScrollPickView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var dialog: Dialog? = null
    /**
     * Starts from the saved choice, or 1 if none is saved, so confirming without scrolling returns
     * the value the picker opened on.
     */
    private var viewCount = PersonalConfig.getInstance().getInt(ViewCountConstants.PREF_KEY_VIEW_COUNT, ViewCountConstants.DEFAULT_VIEW_COUNT)

    @SuppressLint("InflateParams")
    private fun initContentView() {
        this.dialog = Dialog(this.context, R.style.BaiduNetDiskDialogTheme)
        val layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_view_count, null)
        this.dialog?.setContentView(layout)
        initView(layout)
        initPicker()
        cancelButton?.setOnClickListener(CancelClickListener())
        confirmButton?.setOnClickListener(ConfirmClickListener())

        val contentViewLayoutParams = layout.layoutParams
        // Stretches the content to the full screen width so the bottom sheet spans edge to edge.
        contentViewLayoutParams.width = this.context.resources.displayMetrics.widthPixels
        layout.layoutParams = contentViewLayoutParams

        val dialogWindow = this.dialog?.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        this.dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initView(layout: View) {
        this.picker = layout.findViewById(R.id.view_count_picker)
        this.cancelButton = layout.findViewById(R.id.cancel)
        this.confirmButton = layout.findViewById(R.id.confirm)
    }

    /**
     * This block must stay below the field declarations. Kotlin runs initializers in source order,
     * so any field declared after it would reset the views set here to null.
     */
    init {
        initContentView()
    }

    private fun initPicker() {
        picker?.setValueRange(ViewCountConstants.MIN_VIEW_COUNT, ViewCountConstants.MAX_VIEW_COUNT)
        picker?.setInitValue(PersonalConfig.getInstance().getInt(ViewCountConstants.PREF_KEY_VIEW_COUNT, ViewCountConstants.DEFAULT_VIEW_COUNT))
        picker?.turnOnLoop()
        picker?.setOnValueChangedListener(ValueChangedListener())
    }

    fun show() {
        this.dialog?.show()
    }

    /**
     * 取消
     */
    inner class CancelClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            this@ViewCountDialog.dialog?.dismiss()
        }
    }

    /**
     * 确定
     */
    inner class ConfirmClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            this@ViewCountDialog.viewCountListener.setViewCount(viewCount)
            PersonalConfig.getInstance().putInt(ViewCountConstants.PREF_KEY_VIEW_COUNT, viewCount)
            this@ViewCountDialog.dialog?.dismiss()
        }
    }

    inner class ValueChangedListener : ScrollPickView.OnValueChangedListener {
        override fun onValueChanged(value: Int) {
            this@ViewCountDialog.viewCount = value
        }
    }
}
