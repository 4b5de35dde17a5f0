/*
 * Sizes views from the pixel width and height of the window manager's default display.
 * measureAndLayout combines both values in three steps: a full-screen layout, a measure fixed to
 * the screen width, then a final layout at the measured size.
 */
package com.baidu.netdisk.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

class LayoutUtils {

    companion object LayoutHelper {
        /**
         * 获取当前屏幕的宽度
         */
        @JvmName("getScreenWidth")
        fun getScreenWidth(context: Context): Int {
            val manager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        /**
         * 获取当前屏幕的高度
         */
        @JvmName("getScreenHeight")
        fun getScreenHeight(context: Context): Int {
            val manager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels
        }

        /**
         * 布局view,调用该接口，会根据当前screen的尺寸重新布局
         */
        @JvmStatic
        @JvmName("measureAndLayout")
        fun measureAndLayout(view: View, context: Context) {
            val width = getScreenWidth(context)
            view.layout(0, 0, width, getScreenHeight(context))
            // Width is forced to exactly the screen width, while height is only capped at AT_MOST
            // the given large value, so the view reports its own content height.
            view.measure(View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST))
            // This second layout replaces the screen-height bounds from the first call with the
            // measured height, so the view ends up only as tall as its content.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        /**
         * 设置View的尺寸
         */
        @JvmStatic
        @JvmName("setViewLayoutParams")
        fun setViewLayoutParams(v: View, nWidth: Int, nHeight: Int) {
            // Needs the view to already have layout params. Assigning them back at 268 is what
            // makes the view apply the new width and height.
            val params = v.layoutParams
            params.width = nWidth
            params.height = nHeight
            v.layoutParams = params
        }
    }

}
