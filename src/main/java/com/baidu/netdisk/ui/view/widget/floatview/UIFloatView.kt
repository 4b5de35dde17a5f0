package com.baidu.netdisk.ui.view.widget.floatview

import android.content.Context
import android.view.View
import com.baidu.netdisk.ui.widget.floatview.FloatView

/**
 * 以给定视图为内容的悬浮视图
 */
class UIFloatView(context: Context, private val content: View) : FloatView(context) {

    init {
        addView(content)
    }

    // Called from the superclass constructor, before content is set: the content is added in init.
    override fun initView(context: Context): View? = null
}
