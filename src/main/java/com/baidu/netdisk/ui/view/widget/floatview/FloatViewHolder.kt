package com.baidu.netdisk.ui.view.widget.floatview

import android.widget.FrameLayout
import com.baidu.netdisk.ui.widget.floatview.FloatViewManager

/**
 * UIKit 的悬浮视图入口，视图由 [FloatViewManager] 挂到前台页面上
 */
class FloatViewHolder private constructor() {

    fun init() {
        FloatViewManager.getInstance().init()
    }

    fun add(view: UIFloatView, params: FrameLayout.LayoutParams) {
        FloatViewManager.getInstance().addView(view, params)
    }

    fun remove(view: UIFloatView) {
        FloatViewManager.getInstance().removeView(view)
    }

    companion object {
        private val instance = FloatViewHolder()

        @JvmStatic
        fun getInstance(): FloatViewHolder = instance
    }
}
