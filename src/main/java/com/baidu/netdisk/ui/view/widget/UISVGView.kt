/*
 * An image view that restyles its current drawable whenever an icon setting changes. The init
 * block reads tint, alpha, width, height and rotation from XML attributes. Each setter stores its
 * value and calls resetImageDrawable, which applies the settings only when the drawable is an
 * IconFactories and then redraws. Measuring, state refresh and background changes also go to the
 * UIBaseHelper created in init, and the non-null assertions in getHelper and onMeasure depend on
 * that.
 */
package com.baidu.netdisk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.netdisk.component_ui_widget.R
import com.baidu.netdisk.ui.drawable.IconFactories
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.ui.utils.DensityUtil
import com.baidu.netdisk.ui.utils.drawable.DrawablePreloader
import com.baidu.netdisk.ui.utils.resources.UIKitResourcesHolder
import com.baidu.netdisk.ui.view.helper.UIBaseHelper
import com.baidu.netdisk.ui.view.helper.UIHelper

open class UISVGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), UIHelper<UIBaseHelper<UISVGView>> {

    private var uiBaseHelper: UIBaseHelper<UISVGView>? = null

    private var mSvgColor: ColorStateList? = null       // 图标着色
    /**
     * The XML default is 1. Only values in (0, 1] are applied, so 0.5 becomes alpha 127.
     */
    private var mSvgAlpha = 0f                          // 图标透明度 0<alpha<=1 时生效
    /**
     * The XML default is -1, which leaves the icon's own width in place.
     */
    private var mSvgWidth = 0                           // 图标宽度，小于等于 0 时使用图标自身宽度
    private var mSvgHeight = 0                          // 图标高度，小于等于 0 时使用图标自身高度
    private var mSvgRotation = 0f                       // 图标旋转角度

    init {
        uiBaseHelper = UIBaseHelper(context, this)
        DrawablePreloader.instance?.init()
        uiBaseHelper!!.initAttrs(context, attrs, defStyleAttr)
        val array = context.obtainStyledAttributes(attrs, R.styleable.UISVGView)
        mSvgColor = array.getColorStateList(R.styleable.UISVGView_ui_svgColor)
        mSvgAlpha = array.getFloat(R.styleable.UISVGView_ui_svgAlpha, 1f)
        mSvgWidth = array.getDimensionPixelSize(R.styleable.UISVGView_ui_svgWidth, -1)
        mSvgHeight = array.getDimensionPixelSize(R.styleable.UISVGView_ui_svgHeight, -1)
        // Only the XML value is reduced, so 450 becomes 90 and -90 stays -90. setSvgRotation
        // stores its argument unchanged.
        mSvgRotation = array.getFloat(R.styleable.UISVGView_ui_svgRotation, 0f) % 360
        array.recycle()

        // Applies the attribute values just read to the drawable that is already set, if there is
        // one.
        resetImageDrawable()
    }

    fun setSvgColor(svgColor: ColorStateList?) {
        mSvgColor = svgColor
        resetImageDrawable()
    }

    fun setSvgColor(color: Int) {
        setSvgColor(ColorStateList.valueOf(color))
    }

    fun getSvgColor(): ColorStateList? {
        return mSvgColor
    }

    fun setSvgWidth(width: Int) {
        mSvgWidth = width
        resetImageDrawable()
    }

    fun getSvgWidth(): Int {
        return mSvgWidth
    }

    fun setSvgHeight(height: Int) {
        mSvgHeight = height
        resetImageDrawable()
    }

    fun getSvgHeight(): Int {
        return mSvgHeight
    }

    fun setSvgSize(width: Int, height: Int) {
        mSvgWidth = width
        mSvgHeight = height
        resetImageDrawable()
    }

    fun setSvgAlpha(alpha: Float) {
        mSvgAlpha = alpha
        resetImageDrawable()
    }

    fun getSvgAlpha(): Float {
        return mSvgAlpha
    }

    fun setSvgRotation(rotation: Float) {
        mSvgRotation = rotation
        resetImageDrawable()
    }

    fun getSvgRotation(): Float {
        return mSvgRotation
    }

    private fun resetImageDrawable() {
        val drawable = drawable

        // Compares the intrinsic size before the new settings are applied. With both sizes at -1,
        // any drawable counts as needing a refresh.
        val needRefresh = drawable?.run {
            intrinsicWidth != mSvgWidth || intrinsicHeight != mSvgHeight
        } ?: false
        resetDrawable(drawable)

        // 低版本系统尺寸变化后需重新设置 drawable 才能生效
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && needRefresh) {
            // Clearing and then re-setting the same drawable goes through super, so it does not
            // call back into resetImageDrawable.
            super.setImageDrawable(null)
            super.setImageDrawable(drawable)
        } else {
            invalidate()
        }
    }

    private fun resetDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        if (drawable is IconFactories) {
            // Mutates the drawable before the tint and alpha changes, which follows the platform
            // rule for keeping those changes out of shared drawable state.
            drawable.mutate()
            (drawable as? IconFactories)?.setTintList(mSvgColor)
            if (mSvgAlpha > 0 && mSvgAlpha <= 1) {
                drawable.alpha = (mSvgAlpha * 255).toInt()
            }
            if (mSvgWidth > 0) {
                drawable.setWidth(mSvgWidth)
            }
            if (mSvgHeight > 0) {
                drawable.setHeight(mSvgHeight)
            }
            if (mSvgRotation != 0f) {
                drawable.rotation = mSvgRotation
            }
        }
    }

    override fun setImageResource(resId: Int) {
        val context = context
        // Sets the drawable through super so that resetImageDrawable runs once, here, rather than
        // also inside the overridden setImageDrawable.
        super.setImageDrawable(UIKitResourcesHolder.getDrawable(context, resId))
        resetImageDrawable()
    }

    /**
     * The sizes are in dp and are converted to pixels with the application context. A non-positive
     * value keeps the current size. Each size setter restyles the drawable, and setImageResource
     * restyles it again.
     */
    fun setImageResource(resId: Int, svgWidth: Int, svgHeight: Int) {
        if (svgWidth > 0) {
            setSvgWidth(DensityUtil.toPx(svgWidth, UIKit.instance!!.app as Context))
        }
        if (svgHeight > 0) {
            setSvgHeight(DensityUtil.toPx(svgHeight, UIKit.instance!!.app as Context))
        }
        setImageResource(resId)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetImageDrawable()
    }

    override fun getHelper(): UIBaseHelper<UISVGView> {
        return uiBaseHelper!!
    }

    /***********  以下是UIKit基础属性的操作实现  ***********/
    override fun refreshDrawableState() {
        super.refreshDrawableState()
        uiBaseHelper?.refreshState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper returns the adjusted width and height specs as a two-element array.
        val dims = uiBaseHelper!!.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(dims[0], dims[1])
    }

    override fun setBackgroundResource(@IdRes resid: Int) {
        super.setBackgroundResource(resid)
        // The helper is updated only after the platform has applied the background.
        uiBaseHelper?.setBackgroundRes(resid)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        uiBaseHelper?.setBackgroundColorValue(color)
    }
}
