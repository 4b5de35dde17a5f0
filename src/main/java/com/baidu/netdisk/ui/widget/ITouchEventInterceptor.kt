/*
 * Contract letting an implementer decide, per MotionEvent, whether to intercept it.
 */
package com.baidu.netdisk.ui.widget

import android.view.MotionEvent

interface ITouchEventInterceptor {
    /**
     * 是否拦截事件
     */
    fun interceptTouchEvent(event: MotionEvent): Boolean
}
