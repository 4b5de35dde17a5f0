package com.baidu.netdisk.ui.view.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.component_ui_widget.R

/**
 * The helper of UI kit views with text or an icon: besides the background, the text colour of
 * each state (normal, pressed, unable), the icon colour when selected and a drawable beside the
 * text.
 */
open class UIStateHelper<T : View>(context: Context, view: T) : UIBaseHelper<T>(context, view) {

    private var textColorNormal: Int? = null
    private var textColorPressed: Int? = null
    private var textColorUnable: Int? = null
    private var iconSrcSelectedColor: Int? = null

    override fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initAttributes(context, attrs, defStyleAttr)
        val array = context.obtainStyledAttributes(attrs, R.styleable.UIStateHelper, defStyleAttr, 0)
        if (array.hasValue(R.styleable.UIStateHelper_ui_text_color_normal)) {
            textColorNormal = array.getColor(R.styleable.UIStateHelper_ui_text_color_normal, 0)
        }
        if (array.hasValue(R.styleable.UIStateHelper_ui_text_color_pressed)) {
            textColorPressed = array.getColor(R.styleable.UIStateHelper_ui_text_color_pressed, 0)
        }
        if (array.hasValue(R.styleable.UIStateHelper_ui_text_color_unable)) {
            textColorUnable = array.getColor(R.styleable.UIStateHelper_ui_text_color_unable, 0)
        }
        if (array.hasValue(R.styleable.UIStateHelper_ui_icon_src_selected)) {
            iconSrcSelectedColor = array.getColor(R.styleable.UIStateHelper_ui_icon_src_selected, 0)
        }
        array.recycle()
        applyTextColors()
    }

    fun setTextColorNormal(color: Int) {
        textColorNormal = color
        applyTextColors()
    }

    fun setTextColorPressed(color: Int) {
        textColorPressed = color
        applyTextColors()
    }

    fun setTextColorUnable(color: Int) {
        textColorUnable = color
        applyTextColors()
    }

    /** One text colour for every state. */
    fun setTextColor(color: Int) {
        textColorNormal = color
        textColorPressed = null
        textColorUnable = null
        applyTextColors()
    }

    fun setIconSrcSelectedColor(color: Int) {
        iconSrcSelectedColor = color
        applyIconColor()
    }

    /** The drawable left of the text, or none. */
    fun setDrawable(drawable: Drawable?) {
        val text = view as? TextView ?: return
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val current = text.compoundDrawables
        text.setCompoundDrawables(drawable, current[1], current[2], current[3])
    }

    private fun applyTextColors() {
        val text = view as? TextView ?: return
        val normal = textColorNormal ?: return
        val states = mutableListOf<IntArray>()
        val colors = mutableListOf<Int>()
        textColorUnable?.let {
            states.add(intArrayOf(-android.R.attr.state_enabled))
            colors.add(it)
        }
        textColorPressed?.let {
            states.add(intArrayOf(android.R.attr.state_pressed))
            colors.add(it)
        }
        states.add(IntArray(0))
        colors.add(normal)
        text.setTextColor(ColorStateList(states.toTypedArray(), colors.toIntArray()))
    }

    private fun applyIconColor() {
        val image = view as? ImageView ?: return
        val color = iconSrcSelectedColor
        if (color != null && view.isSelected) {
            image.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            image.clearColorFilter()
        }
    }

    /** Called when the view's state changed: the icon colour follows the selection. */
    fun onStateChanged() {
        applyIconColor()
        view.invalidate()
    }
}
