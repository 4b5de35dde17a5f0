/*
 * A full-width bar holding a title, a buy button and a close image, with skin colors applied when
 * it is built. Each setter then overrides one color, text, visibility or click handler on the
 * inflated children.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.bralatec.themeskin.loader.ThemeSkinLoader
import kotlinx.android.synthetic.main.view_guide_single_line.view.*

/**
 *
 *
 * 类描述 ：付费声明控件
 */
class GuideSingleLineView(context: Context, attr: AttributeSet? = null) :
        ConstraintLayout(context, attr) {
    // The bar is 52dp high and full width, with colors from the theme skin loader as defaults that
    // background and titleColor can override. It must be inflated before guide_title is used.
    init {
        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dip2px(context, 52f))
        setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc7))
        this.layoutParams = layoutParams
        inflater.inflate(R.layout.view_guide_single_line, this)
        guide_title.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
    }

    fun titleColor(color : Int) {
        guide_title.setTextColor(color)
    }

    fun background(color : Int) {
        setBackgroundColor(color)
    }

    // The list is passed unchanged to guide_title's setTextList.
    fun title(textList: List<CharSequence>) {
        guide_title.setTextList(textList)
    }

    // Each call replaces the previous click listener. The lambda is wrapped so it runs without the
    // clicked view.
    fun button(text : String?, clickListener : () -> Unit) {
        btn_buy_vip.text = text
        btn_buy_vip.setOnClickListener(ButtonClickListener(clickListener))
    }

    fun showButton(show : Boolean) {
        btn_buy_vip.setVisibleIf(show)
    }

    fun showCloseImg(show: Boolean) {
        close_probationary_guide_layout.setVisibleIf(show)
    }

    fun setCloseListener(listener: (View) -> Unit) {
        close_probationary_guide_layout.setOnClickListener(listener)
    }

    // This adapts a no-argument lambda to View.OnClickListener, and the View argument is ignored.
    class ButtonClickListener(private val clickListener: () -> Unit): View.OnClickListener {
        override fun onClick(v: View?) {
            clickListener()
        }
    }
}
