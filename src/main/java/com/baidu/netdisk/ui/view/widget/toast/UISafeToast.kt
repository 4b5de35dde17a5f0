package com.baidu.netdisk.ui.view.widget.toast

import android.content.Context
import android.widget.Toast
import com.baidu.netdisk.ui.utils.log.UIKitLog

/**
 * 显示失败（如窗口令牌已失效）时只记日志、不抛出的 Toast
 */
class UISafeToast(context: Context) : Toast(context) {

    override fun show() {
        try {
            super.show()
        } catch (e: RuntimeException) {
            UIKitLog.instance?.e("UISafeToast", "show failed", e)
        }
    }
}
