/*
 * Contract for a dialog that is shown on a FragmentActivity, can report or end its visibility, and
 * takes dismiss and close-click callbacks.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

/**
 * 通用dialog
 */
interface IBusinessDialog {
    fun isShowing(): Boolean

    fun dismiss()

    fun show(activity: FragmentActivity)

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener)

    fun onCloseClick(click: () -> Unit)
}
