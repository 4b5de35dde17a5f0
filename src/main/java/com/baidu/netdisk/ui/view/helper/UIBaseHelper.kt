package com.baidu.netdisk.ui.view.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.baidu.netdisk.component_ui_widget.R

/**
 * Draws the background of a UI kit view by its state (normal, pressed, unable, checked,
 * selected): a colour or drawable for each state, a rounded border of a colour for each state
 * and a corner radius, read from the ui_* attributes or set in code (the skin sets them too).
 */
open class UIBaseHelper<T : View>(val context: Context, val view: T) {

    private val colors = IntArray(STATE_COUNT)
    private val hasColor = BooleanArray(STATE_COUNT)
    private val drawables = arrayOfNulls<Drawable>(STATE_COUNT)
    private val borderColors = IntArray(STATE_COUNT)
    private val hasBorderColor = BooleanArray(STATE_COUNT)
    private val shape = GradientDrawable()

    var radius = 0f
        private set
    var borderWidth = 0
        private set
    var shadowColor = 0
        private set

    /** The normal background colour. */
    var backgroundColorValue: Int
        get() = colors[NORMAL]
        set(value) = setBackgroundNormalColor(value)

    fun setup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) = initAttributes(context, attrs, defStyleAttr)

    fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) = initAttributes(context, attrs, defStyleAttr)

    open fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UIBaseHelper, defStyleAttr, 0)
        readBackground(array, R.styleable.UIBaseHelper_ui_backgroundNormal, NORMAL)
        readBackground(array, R.styleable.UIBaseHelper_ui_backgroundPressed, PRESSED)
        readBackground(array, R.styleable.UIBaseHelper_ui_backgroundUnable, UNABLE)
        readBackground(array, R.styleable.UIBaseHelper_ui_backgroundChecked, CHECKED)
        readBackground(array, R.styleable.UIBaseHelper_ui_backgroundSelected, SELECTED)
        if (array.hasValue(R.styleable.UIBaseHelper_ui_borderColor)) {
            val color = array.getColor(R.styleable.UIBaseHelper_ui_borderColor, 0)
            setBorderColors(color, color, color, color, color)
        }
        readBorder(array, R.styleable.UIBaseHelper_ui_borderColorNormal, NORMAL)
        readBorder(array, R.styleable.UIBaseHelper_ui_borderColorPressed, PRESSED)
        readBorder(array, R.styleable.UIBaseHelper_ui_borderColorUnable, UNABLE)
        readBorder(array, R.styleable.UIBaseHelper_ui_borderColorChecked, CHECKED)
        readBorder(array, R.styleable.UIBaseHelper_ui_borderColorSelected, SELECTED)
        borderWidth = array.getDimensionPixelSize(R.styleable.UIBaseHelper_ui_borderWidth, 0)
        radius = array.getDimension(R.styleable.UIBaseHelper_ui_radius, 0f)
        shadowColor = array.getColor(R.styleable.UIBaseHelper_ui_shadowColor, 0)
        array.recycle()
        view.setWillNotDraw(false)
    }

    private fun readBackground(array: android.content.res.TypedArray, index: Int, state: Int) {
        if (!array.hasValue(index)) {
            return
        }
        val drawable = array.getDrawable(index)
        if (drawable is android.graphics.drawable.ColorDrawable) {
            colors[state] = drawable.color
            hasColor[state] = true
        } else {
            drawables[state] = drawable
        }
    }

    private fun readBorder(array: android.content.res.TypedArray, index: Int, state: Int) {
        if (array.hasValue(index)) {
            borderColors[state] = array.getColor(index, 0)
            hasBorderColor[state] = true
        }
    }

    /** The measure specs to use; the helper keeps them as they are. */
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray = intArrayOf(widthMeasureSpec, heightMeasureSpec)

    /** The view got a background resource of its own: that one is shown, not the helper's. */
    fun setBackgroundRes(resId: Int) {
        clearBackground()
    }

    fun applyBackgroundResource(resId: Int) = setBackgroundRes(resId)

    // Its own JVM name, apart from the property's setter, which keeps the other background.
    @JvmName("replaceBackgroundColor")
    fun setBackgroundColorValue(color: Int) {
        clearBackground()
        setBackgroundNormalColor(color)
    }

    fun applyBackgroundColor(color: Int) = setBackgroundColorValue(color)

    fun setBackgroundColor(color: Int) = setBackgroundNormalColor(color)

    private fun clearBackground() {
        hasColor.fill(false)
        drawables.fill(null)
        view.invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        view.invalidate()
    }

    fun setRadius(radius: Int) = setRadius(radius.toFloat())

    fun setBorderWidth(width: Int) {
        borderWidth = width
        view.invalidate()
    }

    fun setBackgroundNormalColor(color: Int) = setColor(NORMAL, color)
    fun setBackgroundPressedColor(color: Int) = setColor(PRESSED, color)
    fun setBackgroundUnableColor(color: Int) = setColor(UNABLE, color)
    fun setBackgroundCheckedColor(color: Int) = setColor(CHECKED, color)
    fun setBackgroundSelectedColor(color: Int) = setColor(SELECTED, color)

    fun setBackgroundNormalDrawable(drawable: Drawable?) = setDrawable(NORMAL, drawable)
    fun setBackgroundPressedDrawable(drawable: Drawable?) = setDrawable(PRESSED, drawable)
    fun setBackgroundUnableDrawable(drawable: Drawable?) = setDrawable(UNABLE, drawable)
    fun setBackgroundCheckedDrawable(drawable: Drawable?) = setDrawable(CHECKED, drawable)
    fun setBackgroundSelectedDrawable(drawable: Drawable?) = setDrawable(SELECTED, drawable)

    fun setBorderColorNormal(color: Int) = setBorder(NORMAL, color)
    fun setBorderColorPressed(color: Int) = setBorder(PRESSED, color)
    fun setBorderColorUnable(color: Int) = setBorder(UNABLE, color)
    fun setBorderColorChecked(color: Int) = setBorder(CHECKED, color)
    fun setBorderColorSelected(color: Int) = setBorder(SELECTED, color)

    /** Border colours for normal, pressed, unable, checked and selected. */
    fun setBorderColors(normal: Int, pressed: Int, unable: Int, checked: Int, selected: Int) {
        setBorder(NORMAL, normal)
        setBorder(PRESSED, pressed)
        setBorder(UNABLE, unable)
        setBorder(CHECKED, checked)
        setBorder(SELECTED, selected)
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        view.invalidate()
    }

    private fun setColor(state: Int, color: Int) {
        colors[state] = color
        hasColor[state] = true
        drawables[state] = null
        view.invalidate()
    }

    private fun setDrawable(state: Int, drawable: Drawable?) {
        drawables[state] = drawable
        hasColor[state] = false
        view.invalidate()
    }

    private fun setBorder(state: Int, color: Int) {
        borderColors[state] = color
        hasBorderColor[state] = true
        view.invalidate()
    }

    fun onRefreshDrawableState() {
        view.invalidate()
    }

    fun refreshState() = onRefreshDrawableState()

    fun updateState() = onRefreshDrawableState()

    /** The state the view is in, the first of unable, pressed, checked, selected, else normal. */
    fun currentState(): Int = when {
        !view.isEnabled -> UNABLE
        view.isPressed -> PRESSED
        view is Checkable && (view as Checkable).isChecked -> CHECKED
        view.isSelected -> SELECTED
        else -> NORMAL
    }

    /** The state's value if it has one, else the normal one. */
    private fun stateOf(has: BooleanArray, state: Int): Int = if (has[state]) state else NORMAL

    fun drawBackground(canvas: Canvas?) {
        if (canvas == null || view.width == 0 || view.height == 0) {
            return
        }
        val state = currentState()
        val drawable = drawables[state] ?: if (hasColor[state]) null else drawables[NORMAL]
        val colorState = stateOf(hasColor, state)
        val borderState = stateOf(hasBorderColor, state)
        if (drawable != null) {
            drawable.setBounds(0, 0, view.width, view.height)
            drawable.draw(canvas)
        } else if (hasColor[colorState] || (hasBorderColor[borderState] && borderWidth > 0)) {
            shape.cornerRadius = radius
            shape.setColor(if (hasColor[colorState]) colors[colorState] else 0)
            shape.setStroke(if (hasBorderColor[borderState]) borderWidth else 0, borderColors[borderState])
            shape.setBounds(0, 0, view.width, view.height)
            shape.draw(canvas)
        }
    }

    companion object {
        const val NORMAL = 0
        const val PRESSED = 1
        const val UNABLE = 2
        const val CHECKED = 3
        const val SELECTED = 4
        private const val STATE_COUNT = 5
    }
}
