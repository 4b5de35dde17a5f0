/*
 * A rounded, transparent, flat card that inflates one of two purchase-button layouts, short or
 * long, chosen by the style passed to init, and then lets the caller fill it. The caller's block
 * runs with this view as receiver, calling notice, button, underlinedPrice, event and subTitle,
 * and only after that is the gold or blue theme painted. init must run first: every setter looks
 * up its child view by id and does nothing when that view is absent. currentStyle, set in init, is
 * the only state setTheme reads to pick the matching button drawable.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGoneIf
import com.bralatec.glide.GlideRequestManager

/**
 * 内嵌转存页立即购买按钮
 */
@Tag("GuideActionView")
class GuideActionView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
        CardView(context, attr) {

    private var currentStyle: Int = 0

    /**
     * Any style other than UI_STYLE_SHORT or UI_STYLE_LONG returns this at once, with nothing
     * inflated, no card styling, and neither func nor the theme run. For example, a layoutStyle of
     * 2 returns this early, so later setter calls find no children and change nothing.
     */
    fun init(layoutStyle: Int, theme: GuideActionTheme, func: GuideActionView.() -> Unit): GuideActionView {
        var layout: Int
        when (layoutStyle) {
            UI_STYLE_SHORT -> layout = R.layout.view_transfer_guide_action
            UI_STYLE_LONG -> layout = R.layout.view_transfer_long_guide_action
            else -> return this
        }
        // This is recorded only after a valid style is confirmed, so setTheme can pick the short
        // or long button background.
        currentStyle = layoutStyle

        setCardElevation(0f)
        setCardBackgroundColor(resources.getColor(R.color.transparent))
        radius = DisplayUtils.dip2px(context, 12f).toFloat()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(layout, this)

        // Existing margin params are reused if present; otherwise wrap_content params are created
        // and assigned. After that, the top margin is forced to 5dp while the left, right and
        // bottom margins are read back from the same params.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams = params
        params.setMargins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                DisplayUtils.dip2px(context, 5f),
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )

        // The block runs after inflation so its findViewById calls see the children, and before
        // setTheme so the theme colors are applied last.
        func()
        setTheme(theme)

        return this
    }

    /**
     * The notice view is hidden when the text is null or empty.
     */
    fun notice(notice: CharSequence?) {
        val tv = findViewById<TextView>(R.id.tv_notice)
        tv?.text = notice
        tv?.setGoneIf(notice.isNullOrEmpty())
    }

    fun button(text: CharSequence?) {
        val tv = findViewById<TextView>(R.id.tv_buy)
        tv?.text = text
    }

    /**
     * Like notice, this view is hidden when the price is null or empty.
     */
    fun underlinedPrice(price: CharSequence?) {
        val tv = findViewById<TextView>(R.id.tv_underlined_price)
        tv?.text = price
        tv?.setGoneIf(price.isNullOrEmpty())
    }

    /**
     * The url is handed to GlideRequestManager as is, and the image view is hidden when the url is
     * null or empty.
     */
    fun event(url: String?) {
        val iv = findViewById<ImageView>(R.id.iv_event)
        iv?.apply {
            GlideRequestManager.with(this).load(url).into(this)
            this.setGoneIf(url.isNullOrEmpty())
        }
    }

    /**
     * This writes into tv_price, the same view whose text color setTheme sets.
     */
    fun subTitle(subTitle: CharSequence?) {
        val tv = findViewById<TextView>(R.id.tv_price)
        tv?.text = subTitle
    }

    /**
     * Text and container colors are set for both themes whatever the style, but the button
     * drawable changes only for the two known styles.
     */
    private fun setTheme(theme: GuideActionTheme) {
        val clButton = findViewById<ConstraintLayout>(R.id.cl_guide_action)
        val tvPrice = findViewById<TextView>(R.id.tv_price)
        val tvButton = findViewById<TextView>(R.id.tv_buy)
        when (theme) {
            GuideActionTheme.GOLD -> {
                clButton?.setBackgroundColor(resources.getColor(R.color.transfer_guide_svip_background))
                tvPrice?.setTextColor(resources.getColor(R.color.color_64360d))
                if (currentStyle == UI_STYLE_SHORT) {
                    tvButton?.setBackgroundResource(R.drawable.bg_transfer_guide_svip_button)
                } else if (currentStyle == UI_STYLE_LONG) {
                    tvButton?.setBackgroundResource(R.drawable.bg_transfer_guide_svip_long_button)
                }
                tvButton?.setTextColor(resources.getColor(R.color.color_64360d))
            }
            GuideActionTheme.BLUE -> {
                clButton?.setBackgroundColor(resources.getColor(R.color.transfer_guide_coupon_background))
                tvPrice?.setTextColor(resources.getColor(R.color.light_blue))
                if (currentStyle == UI_STYLE_SHORT) {
                    tvButton?.setBackgroundResource(R.drawable.bg_corner_15dp_06a7ff)
                } else if (currentStyle == UI_STYLE_LONG) {
                    tvButton?.setBackgroundResource(R.drawable.bg_corner_18dp_06a7ff)
                }
                tvButton?.setTextColor(resources.getColor(R.color.ui_color_gc4))
            }
        }
    }

    companion object {
        const val UI_STYLE_SHORT = 0        // 短按钮样式
        const val UI_STYLE_LONG = 1         // 长按钮样式
    }
}
