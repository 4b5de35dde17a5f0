/*
 * A dialog button built on ConstraintLayout that inflates its own child layout once and then sets
 * title, corner notice, bottom caption, colors, backgrounds, size and padding by looking up those
 * children by id. A theme code picks one fixed set of text color, button background, notice color
 * and notice background, which the four-argument theme applies. The texts method fills every text
 * and the theme from a single data object. Every setter expects the inflation in the init block to
 * have run, since each one finds its child views by id.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.setInvisibleIf

@Tag("ButtonView")
class ButtonView constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById calls in every setter below can find them.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.business_base_dialog_button, this, true)
    }


    /**
     * The lambda runs first and the theme second, so colors and backgrounds set inside func are
     * overwritten by the theme.
     */
    fun init(themeType: Int, func: ButtonView.() -> Unit): ButtonView {
        func.invoke(this)
        theme(themeType)
        return this
    }

    fun theme(themeType: Int?) {
        // Null or any code that matches no branch falls through to the else branch, which gives
        // blue and yellow backgrounds with white text.
        when (themeType) {
            ButtonThemeType.STYLE_SVIP.value -> {
                theme(R.color.business_platform_svip_text_color, R.drawable.business_video_speed_btn_bg,
                        R.color.white, R.drawable.business_platform_red_coupon_bg)
            }
            ButtonThemeType.STYLE_VIP.value -> {
                theme(R.color.white, R.drawable.ic_business_vip_btn,
                        R.color.white, R.drawable.business_platform_yellow_coupon_bg)
            }
            ButtonThemeType.STYLE_PRODUCT.value -> {
                theme(R.color.light_blue, R.drawable.business_platform_light_blue_btn_bg,
                        R.color.white, R.drawable.business_platform_red_coupon_bg)
            }
            ButtonThemeType.STYLE_PRODUCT_ADVANCE.value -> {
                theme(R.color.business_color_ffe4a0, R.drawable.business_platform_god_stroke_btn_bg,
                        R.color.white, R.drawable.business_platform_red_coupon_bg)
            }
            else -> {
                theme(R.color.white, R.drawable.business_platform_blue_btn_bg,
                        R.color.white, R.drawable.business_platform_yellow_coupon_bg)
            }
        }
    }

    /**
     * @param titleColor 文案
     * @param bg 背景区域
     * @param noticeBg 右上角通知
     */
    fun theme(@ColorRes titleColor: Int? = null, @DrawableRes bg: Int? = null,
              @ColorRes noticeColor: Int? = null, @DrawableRes noticeBg: Int? = null) {
        // A null argument skips that part and keeps whatever was set before, so callers can change
        // one attribute alone.
        if (titleColor != null) contentTextColor(titleColor)
        if (bg != null) contentBackground(bg)
        if (noticeColor != null) noticeTextColor(noticeColor)
        if (noticeBg != null) noticeTextBg(noticeBg)
    }

    fun contentTextColor(@ColorRes titleColor: Int) {
        val color = ContextCompat.getColor(context, titleColor)
        // One color is shared by the title and both bottom text views.
        findViewById<TextView>(R.id.tv_bottom).setTextColor(color)
        findViewById<TextView>(R.id.button).setTextColor(color)
        findViewById<TextView>(R.id.tv_bottom_des).setTextColor(color)
    }

    fun bottomText(bottom: CharSequence?, bottomDes: CharSequence?) {
        // Only bottom decides whether the container is hidden. bottomDes is still written even
        // when the row is hidden.
        findViewById<LinearLayout>(R.id.ll_bottom).setGoneIf(bottom.isNullOrEmpty())
        findViewById<TextView>(R.id.tv_bottom).text = bottom
        findViewById<TextView>(R.id.tv_bottom_des).text = bottomDes
    }

    fun contentBackground(@DrawableRes bg: Int) {
        findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(bg)
    }

    fun noticeTextColor(@ColorRes other: Int) {
        findViewById<TextView>(R.id.notice).setTextColor(ContextCompat.getColor(context, other))
    }

    fun noticeTextBg(@DrawableRes otherBg: Int) {
        findViewById<TextView>(R.id.notice).setBackgroundResource(otherBg)
    }

    fun titleText(@StringRes res: Int? = null, text: CharSequence? = null) {
        // Explicit text wins over the string resource. If both are null, the title is cleared.
        val content = text ?: if (res != null) context.getString(res) else null
        findViewById<TextView>(R.id.button).text = content
    }

    fun notice(@StringRes res: Int? = null, text: CharSequence? = null) {
        notice(res, text, false)
    }

    /**
     * The invisible flag chooses setInvisibleIf or setGoneIf, so a blank notice can either keep or
     * drop its space. Either way, the text is still assigned afterward.
     */
    fun notice(@StringRes res: Int? = null, text: CharSequence? = null, invisible: Boolean) {
        val content = text ?: if (res != null) context.getString(res) else null
        if (invisible)
            findViewById<TextView>(R.id.notice).setInvisibleIf(content.isNullOrBlank())
        else
            findViewById<TextView>(R.id.notice).setGoneIf(content.isNullOrBlank())
        findViewById<TextView>(R.id.notice).text = content
    }

    fun noticeMargin(left:Int = 0){
        val layoutParam = findViewById<TextView>(R.id.notice).layoutParams
        val lp = if (layoutParam is ConstraintLayout.LayoutParams) layoutParam else null
        // left is resolved with getDimensionPixelSize, so it is read as a dimension resource id,
        // not a pixel count.
        lp?.leftMargin = resources.getDimensionPixelSize(left)
        findViewById<TextView>(R.id.notice)?.layoutParams = lp
    }

    fun buttonSize(@DimenRes width: Int, @DimenRes height: Int) {
        val layoutParams = findViewById<LinearLayout>(R.id.ll_content).layoutParams
        // Both arguments are dimension resource ids converted to pixels. For example, a dimen of
        // 40dp at density 2 gives a height of 80.
        layoutParams.height = resources.getDimensionPixelSize(height)
        layoutParams.width = resources.getDimensionPixelSize(width)
        findViewById<LinearLayout>(R.id.ll_content).layoutParams = layoutParams
    }

    fun buttonTextPadding(left: Int = 0, top: Int = 0,
                          right: Int = 0, bottom: Int = 0) {
        // Unlike buttonSize, these values are raw pixels passed straight to setPadding.
        findViewById<LinearLayout>(R.id.ll_content).setPadding(left, top, right, bottom)
    }

    /**
     * texts applies the theme after the title. A null themeType in ButtonViewTexts falls back to
     * the default theme branch.
     */
    fun texts(texts: ButtonViewTexts) {
        titleText(text = texts.title)
        theme(texts.themeType)
        notice(text = texts.noticeString)
        bottomText(texts.bottom, texts.bottomDes)
    }

    data class ButtonViewTexts(
            val themeType: Int? = null,
            val title: CharSequence?,
            val noticeString: CharSequence?,
            val bottom: CharSequence?,
            val bottomDes: CharSequence?
    )

}
