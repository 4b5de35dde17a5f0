/*
 * A horizontal, centered LinearLayout that inflates a link layout made of a text view and an icon,
 * then styles it from XML attributes or from calls. The init block reads link_text, link_theme,
 * link_color and link_textsize in that order and passes each value that is set to title, theme,
 * color or textSize. theme turns a theme number into a color resource and hands the resolved color
 * to color. color tints both the text and the icon, so the last color applied sets both.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.LinkThemeType
import kotlinx.android.synthetic.main.business_base_dialog_link.view.iv_link
import kotlinx.android.synthetic.main.business_base_dialog_link.view.text_link

class LinkTextView constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.business_base_dialog_link,
            this, true
        )
        // Attributes are read only after inflation, because title, color and textSize write to the
        // inflated text_link and iv_link views.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LinkTextView)
        typedArray.getString(R.styleable.LinkTextView_link_text)
            .takeIf { !it.isNullOrEmpty() }?.let {
                title(null, it)
            }
        // For link_theme, a value of -1 means the attribute is unset. The theme is applied before link_color, so
        // an explicit color overrides the theme color.
        typedArray.getInteger(R.styleable.LinkTextView_link_theme, -1)
            .takeIf { it != -1 }?.let {
                theme(it)
            }
        typedArray.getColor(R.styleable.LinkTextView_link_color, -1)
            .takeIf { typedArray.hasValue(R.styleable.LinkTextView_link_color) }?.let {
                color(it)
            }
        // A size of -1 counts as unset; the value is already in pixels, so it goes in as size and
        // textSize skips the resource lookup.
        typedArray.getDimensionPixelSize(R.styleable.LinkTextView_link_textsize, -1)
            .takeIf { it != -1 }?.let {
                textSize(null, it)
            }
        // The typed array is recycled once all four attributes are read and must not be touched
        // afterwards.
        typedArray.recycle()
    }

    /**
     * Explicit text wins over strId; if both are null the link text is set to null, which clears
     * it.
     */
    fun title(@StringRes strId: Int? = null, text: CharSequence? = null) {
        var content = text
        if (text == null) {
            strId?.let {
                content = context.getString(it)
            }
        }
        text_link.text = content
    }

    /**
     * size takes precedence over sizeId; with neither, for example textSize(), R.dimen.dimen_14dp
     * is resolved to pixels and used.
     */
    fun textSize(@DimenRes sizeId: Int? = null, @Dimension size: Int? = null) {
        val dimenSize = size
            ?: context.resources.getDimensionPixelSize(sizeId ?: R.dimen.dimen_14dp)
        text_link
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenSize.toFloat())
    }

    /**
     * Any value other than the three known theme values, including null, falls back to
     * gray_999999.
     */
    fun theme(themeType: Int?) {
        val colorRes = when (themeType) {
            LinkThemeType.STYLE_NORMAL.value -> R.color.light_blue
            LinkThemeType.STYLE_GOLD.value -> R.color.business_platform_gold
            LinkThemeType.STYLE_RED.value -> R.color.business_platform_red
            else -> R.color.gray_999999
        }
        color(ContextCompat.getColor(context, colorRes))
    }

    fun color(@ColorInt color: Int) {
        text_link.setTextColor(color)
        // SRC_IN keeps the icon's shape and replaces its color, so the icon matches the text.
        iv_link
            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

}
