/*
 * Window insets listener that, on Android P and later, pads the view by the display cutout's safe
 * insets when the cutout reports bounding rects, and logs which case applied. One lazily created
 * instance is shared by every view it is attached to. The insets are returned unchanged, so they
 * are not consumed. Below P the view is left as it is.
 */
package com.baidu.netdisk.business.extension

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.baidu.netdisk.kernel.KernelLog

/**
 * 针对刘海屏(p)，对View设置padding以规避刘海区域
 */
class NotchInsetsListener : View.OnApplyWindowInsetsListener {
  companion object {
    private const val TAG = "NotchScreenUtils"

    val instance by lazy { NotchInsetsListener() }
  }


  override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val displayCutout = insets.getDisplayCutout()
      if (displayCutout != null) {
        // getBoundingRects()不为空时说明是刘海屏
        val rect: List<Rect>? = displayCutout.boundingRects
        // An empty rect list is logged the same way as a missing cutout, and the padding is not
        // touched.
        if (rect == null || rect.size == 0) {
          KernelLog.d(TAG, "非刘海屏")
        } else {
          KernelLog.d(TAG, "刘海屏")
          // 通过setPadding来设置偏移量，避免刘海屏的遮挡问题。
          view.setPadding(displayCutout.safeInsetLeft,
              displayCutout.safeInsetTop,
              displayCutout.safeInsetRight,
              displayCutout.safeInsetBottom)
        }
      } else {
        KernelLog.d(TAG, "非刘海屏")
      }
    }
    return insets
  }
}
