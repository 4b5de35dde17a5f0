/*
 * A horizontal, centred LinearLayout that inflates base_dialog_link and styles its text and icon
 * together. XML attributes for text, theme, colour and size are each applied only when present.
 * They are applied in that order, so link_color overrides the colour chosen by link_theme. Any
 * colour tints both the text and the icon.
 */
package com.baidu.netdisk.ui.widget.dialog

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
import com.baidu.netdisk.businessplatform.io.model.LinkThemeType
import com.baidu.netdisk.component.base.R
import kotlinx.android.synthetic.main.base_dialog_link.view.*

class LinkTextView constructor(
        context: Context,
        attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.apply {
            inflate(R.layout.base_dialog_link, this@LinkTextView, true)
        }

        context.obtainStyledAttributes(attrs, R.styleable.LinkTextView).apply {
            getString(R.styleable.LinkTextView_link_text)?.apply { if (isNotEmpty()) title(text = this) }
            // For theme, colour and size, -1 is treated as unset.
            getInteger(R.styleable.LinkTextView_link_theme, -1).apply { if (this != -1) theme(this) }
            getColor(R.styleable.LinkTextView_link_color, -1).apply { if (this != -1) color(this) }
            getDimensionPixelSize(R.styleable.LinkTextView_link_textsize, -1).apply { if (this != -1) textSize(size = this) }
            // The TypedArray must not be read after it is recycled.
            recycle()
        }
    }

    fun title(@StringRes res: Int? = null, text: CharSequence? = null) {
        text_link.text = text ?: res?.let { context.getString(it) }
    }

    fun textSize(@DimenRes res: Int? = null, @Dimension size: Int? = null) {
        // size is already in pixels and takes priority over res. With neither given, the fallback
        // is dimen_14dp.
        val pixelSize = size ?: context.resources.getDimensionPixelSize(res ?: R.dimen.dimen_14dp)
        // COMPLEX_UNIT_PX keeps the pixel value from being scaled again as sp.
        text_link.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize.toFloat())
    }

    fun theme(themeType: Int?) = color(ContextCompat.getColor(context, when (themeType) {
        LinkThemeType.STYLE_NORMAL.value -> R.color.light_blue
        LinkThemeType.STYLE_GOLD.value -> R.color.color_gold
        LinkThemeType.STYLE_RED.value -> R.color.text_color_red
        else -> R.color.gray_999999
    }))

    fun color(@ColorInt color: Int) = text_link.setTextColor(color).also {
        // SRC_IN keeps the icon's alpha shape and fills it with the text colour.
        iv_link.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
