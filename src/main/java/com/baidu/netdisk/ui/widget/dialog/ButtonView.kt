/*
 * A RelativeLayout that inflates base_dialog_button into itself and styles its button and notice
 * views. Callers typically use init, which runs a configuration lambda on the view and then
 * applies a theme id. The four-argument theme skips null resources, so a partial restyle keeps the
 * current values.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.platform.extension.setGoneIf
import kotlinx.android.synthetic.main.base_dialog_button.view.*

class ButtonView constructor(
        context: Context,
        attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    // Because attachToRoot is true, the children join this view, and the synthetic button and
    // notice references resolve only after this runs.
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.base_dialog_button, this, true)
    }

    fun init(themeType: Int, func: ButtonView.() -> Unit): ButtonView {
        // The lambda runs before the theme, so the theme overrides any colours or backgrounds set
        // in func, while text, notice and padding set there stay as they are.
        func()
        theme(themeType)
        return this
    }

    // Null, or any id that matches none of the three named types, gets the default blue button
    // with a yellow notice background.
    fun theme(themeType: Int?) {
        when (themeType) {
            ButtonThemeType.STYLE_SVIP.value ->
                theme(R.color.svip_text_color,
                        R.drawable.ic_svip_btn,
                        R.color.white,
                        R.drawable.normal_red_coupon_bg)

            ButtonThemeType.STYLE_VIP.value ->
                theme(R.color.white,
                        R.drawable.ic_vip_btn,
                        R.color.white,
                        R.drawable.normal_yellow_coupon_bg)

            ButtonThemeType.STYLE_PRODUCT.value ->
                theme(R.color.light_blue,
                        R.drawable.normal_light_blue_btn_bg,
                        R.color.white,
                        R.drawable.normal_red_coupon_bg)

            else ->
                theme(R.color.white,
                        R.drawable.normal_blue_btn_bg,
                        R.color.white,
                        R.drawable.normal_yellow_coupon_bg)
        }
    }

    // For example, theme(bg = x) changes only the button background.
    fun theme(@ColorRes titleColor: Int? = null,
              @DrawableRes bg: Int? = null,
              @ColorRes noticeColor: Int? = null,
              @DrawableRes noticeBg: Int? = null) {

        titleColor?.let { buttonTextColor(it) }
        bg?.let { buttonBackground(it) }
        noticeColor?.let { noticeTextColor(it) }
        noticeBg?.let { noticeTextBg(it) }
    }

    fun buttonTextColor(@ColorRes titleColor: Int) {
        button.setTextColor(ContextCompat.getColor(context, titleColor))
    }

    fun buttonBackground(@DrawableRes bg: Int) {
        button.setBackgroundResource(bg)
    }

    fun noticeTextColor(@ColorRes other: Int) {
        notice.setTextColor(ContextCompat.getColor(context, other))
    }

    fun noticeTextBg(@DrawableRes otherBg: Int) {
        notice.setBackgroundResource(otherBg)
    }

    // Values are pixels, and a null side keeps its current padding. For example, buttonPadding(top
    // = 8) changes only the top.
    fun buttonPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        button.setPadding(
                left ?: button.paddingLeft,
                top ?: button.paddingTop,
                right ?: button.paddingRight,
                bottom ?: button.paddingBottom)
    }

    // A non-null text takes priority over res, and if both are null the text is cleared.
    fun text(@StringRes res: Int? = null, text: CharSequence? = null) {
        button.text = text ?: res?.let { context.getString(it) }
    }

    fun notice(@StringRes res: Int? = null, text: CharSequence? = null) {
        val noticeText = text ?: res?.let { context.getString(it) }
        // Null, empty or whitespace-only text is passed as the condition to setGoneIf, and the
        // text is assigned afterwards.
        notice.setGoneIf(noticeText.isNullOrBlank())
        notice.text = noticeText
    }

    // Both ids resolve to whole pixels. The params are reassigned so that a new layout pass is
    // requested.
    fun buttonSize(@DimenRes width: Int, @DimenRes height: Int) {
        val params = button.layoutParams
        params.apply {
            this.height = resources.getDimensionPixelSize(height)
            this.width = resources.getDimensionPixelSize(width)
        }
        button.layoutParams = params
    }

    /**
     * 样式函数 设置按钮内部文字距离上下左右距离
     */
    fun buttonTextPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // Unlike buttonPadding, omitted sides become 0 instead of keeping their current padding.
        button.setPadding(left, top, right, bottom)
    }
}
