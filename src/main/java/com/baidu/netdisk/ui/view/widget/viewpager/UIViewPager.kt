package com.baidu.netdisk.ui.view.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The UI kit's view pager: a ViewPager whose pages come from a [UIPagerAdapter].
 */
open class UIViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    fun setUIAdapter(adapter: UIPagerAdapter<*>) {
        this.adapter = adapter
    }
}
