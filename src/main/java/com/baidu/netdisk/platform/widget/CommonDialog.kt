package com.baidu.netdisk.platform.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.platform.core.R

/**
 * 通用对话框：标题、内容、取消与确认两个按钮
 * 确认按钮执行确认回调，取消按钮与返回键执行拒绝回调，两者都会关闭对话框
 */
class CommonDialog private constructor(activity: Activity, builder: Builder) : Dialog(activity, R.style.PlatformDialogTheme) {

    init {
        setContentView(R.layout.platform_custom_dialog_)
        findViewById<TextView>(R.id.title).text = builder.title
        findViewById<TextView>(R.id.content_text).text = builder.message
        builder.confirmText?.let { findViewById<TextView>(R.id.confirm).text = it }
        findViewById<View>(R.id.confirm).setOnClickListener {
            dismiss()
            builder.confirmCallback?.invoke()
        }
        findViewById<View>(R.id.cancel).setOnClickListener { cancel() }
        setOnCancelListener { builder.denyCallback?.invoke() }
    }

    class Builder(private val activity: Activity) {

        internal var title: String? = null
        internal var message: String? = null
        internal var confirmText: String? = null
        internal var confirmCallback: (() -> Unit)? = null
        internal var denyCallback: (() -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }

        fun setConfirmCallback(callback: () -> Unit): Builder {
            this.confirmCallback = callback
            return this
        }

        fun setDenyCallback(callback: () -> Unit): Builder {
            this.denyCallback = callback
            return this
        }

        fun show(): CommonDialog {
            val dialog = CommonDialog(activity, this)
            dialog.show()
            return dialog
        }
    }
}
