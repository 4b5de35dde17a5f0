/*
 * Entry points for notch handling: adaptActivity delegates to the setPFullScreen extension, and
 * applyNotchInsets attaches the shared insets listener.
 */
package com.baidu.netdisk.business.extension

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * 刘海屏适配类
 */
object NotchScreenUtils {

  const val TAG = "NotchScreenUtils"

  fun adaptActivity(activity: Activity) {
    activity.setPFullScreen()
  }

  fun applyNotchInsets(view: View) {
    // setOnApplyWindowInsetsListener exists from API 20, so older devices never get the listener.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      view.setOnApplyWindowInsetsListener(NotchInsetsListener.instance)
    }
  }

}
