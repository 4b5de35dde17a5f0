/*
 * Lets a dialog show without darkening the content behind its window.
 */
package com.baidu.netdisk.ui.dialog

import android.app.Dialog
import android.view.WindowManager

/**
 * Dialog移除背景提暗效果
 */
fun Dialog.removeDim(){
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
