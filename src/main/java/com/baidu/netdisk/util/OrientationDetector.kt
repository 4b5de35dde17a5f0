/*
 * Turns raw sensor angles into three orientation buckets and, when allowed, asks the activity for
 * the matching requested orientation and then notifies the registered listener.
 * onOrientationChanged records the bucket, passes the allow, lock and system auto-rotate gates,
 * and applies a change only when the bucket moved and the activity is not already in that
 * orientation. setLock pins the activity to its current display rotation or releases it, and
 * switchOrientation flips between portrait and landscape on request.
 */
package com.baidu.netdisk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.util.OrientationUtils.ROTATION_0
import com.baidu.netdisk.util.OrientationUtils.ROTATION_180
import com.baidu.netdisk.util.OrientationUtils.ROTATION_270
import com.baidu.netdisk.util.OrientationUtils.ROTATION_90

@Tag("OrientationDetector")
public class OrientationDetector(val context: Context, val activity: Activity) :
    OrientationEventListener(context) {

    private var changeOrientationListener: ChangeOrientationListener? = null

    private var isLock: Boolean = false

    /**
     * Last bucket seen: ROTATION_0, ROTATION_90 or ROTATION_270, or -1 before any reading and
     * after an unknown one.
     */
    private var currentOrientation: Int = -1

    private var allow: Boolean = true

    public fun setLock(lock: Boolean) {
        this.isLock = lock
        if (isLock) {
            setNoSensor()
        } else {
            setSensor()
        }
    }

    /**
     * 如果allow为false，表示忽略系统强制的方向自动切换
     */
    public fun isAllowSwitch(allow: Boolean) {
        this.allow = allow
    }

    public fun setChangeOrientationListener(listener: ChangeOrientationListener) {
        changeOrientationListener = listener
    }

    override fun onOrientationChanged(orientation: Int) {
        val lastOrientation = currentOrientation
        // Storing the unknown value makes the next valid reading count as a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            currentOrientation = orientation
            return
        }
        // 只有在方向在3个角度的一定范围类才做切换
        if ((orientation > 350 || orientation < 10)) {
            // Angles outside the three windows, such as 45 or 180, leave the bucket as it was, so
            // nothing fires; for example 355 gives ROTATION_0 and 85 gives ROTATION_90.
            currentOrientation = ROTATION_0
        } else if (81 <= orientation && 99 >= orientation) {
            currentOrientation = ROTATION_90
        } else if (261 <= orientation && 279 >= orientation) {
            currentOrientation = ROTATION_270
        }
        // The bucket is still tracked while switching is disallowed or locked, so after release a
        // switch happens only once the bucket moves again.
        if (!allow) {
            return
        }
        // 横竖屏锁定的时候不做切换
        if (isLock) {
            return
        }

        if (!accelerometerRotation()) {
            d("手机未开启屏幕旋转功能")
            return
        }
        d("onOrientationChanged orientation = $orientation")
        // Repeated readings in one bucket, like 83 then 97, fire nothing.
        if (lastOrientation != currentOrientation) {
            if (isRealChange(currentOrientation)) {
                change(currentOrientation)
                changeOrientationListener?.changeOrientation(currentOrientation)
            }
        }
    }

    /**
     * Compares the bucket with the activity's requested orientation so that a request which would
     * change nothing is skipped.
     */
    private fun isRealChange(curOrientation: Int): Boolean {
        // 已经是竖屏了，不做切换
        if (curOrientation == ROTATION_0 && OrientationUtils.isPortrait(activity.requestedOrientation) == true) {
            d("已经是竖屏")
            return false
        }
        // 已经是右侧横屏了，不做切换
        if (curOrientation == ROTATION_90 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            d("已经是右侧横屏")
            return false
        }
        // 已经是左侧横屏了，不做切换
        if (curOrientation == ROTATION_270 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            d("已经是左侧横屏")
            return false
        }
        return true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public fun change(curOrientation: Int) {
        when (curOrientation) {
            // ROTATION_90 maps to reverse landscape and ROTATION_270 to landscape; any other value
            // leaves the request untouched.
            ROTATION_0 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ROTATION_90 -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            ROTATION_270 -> activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * 获取当前屏幕旋转的角度，这个角度是基于用户默认屏幕的角度
     */
    private fun getDisplayRotation(): Int {
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        return when (display.rotation) {
            Surface.ROTATION_0 -> ROTATION_0
            Surface.ROTATION_90 -> ROTATION_90
            Surface.ROTATION_180 -> ROTATION_180
            Surface.ROTATION_270 -> ROTATION_270
            else -> ROTATION_0
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setNoSensor() {
        // Pins the request to what the display currently shows; rotations 0 and 180 both give
        // portrait.
        when {
            getDisplayRotation() == ROTATION_90 ->
                // 强制左侧横屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            getDisplayRotation() == ROTATION_270 ->
                // 强制右侧横屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

            else ->
                // 强制竖屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun setSensor() {
        if (accelerometerRotation()) {
            // With auto-rotate off, the orientation pinned by setNoSensor stays in place.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun accelerometerRotation(): Boolean {
        try {
            val isAutoRotate =
                Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
            // Only the setting value 1 counts as on; a missing setting also yields false.
            if (isAutoRotate == 1) {
                return true
            }
            return false
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun switchOrientation() {
        // Decides by the requested orientation rather than the one shown, so an unspecified
        // request counts as not landscape and goes to sensor landscape.
        if (OrientationUtils.isLandscape(activity)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }
}
