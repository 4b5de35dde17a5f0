/*
 * Holds the rotation bucket constants shared with the orientation detector, plus helpers that
 * classify an ActivityInfo screen orientation as landscape or portrait.
 */
package com.baidu.netdisk.util

import android.app.Activity
import android.content.pm.ActivityInfo

object OrientationUtils {

    const val PORTRAIT_ROTATION = 1

    /**
     * Degree values; the detector uses them both for sensor buckets and for mapped Surface
     * rotations.
     */
    const val ROTATION_0 = 0

    const val ROTATION_90 = 90

    const val ROTATION_180 = 180

    const val ROTATION_270 = 270

    /**
     * Matches only the four landscape variants; values such as UNSPECIFIED, SENSOR or BEHIND
     * return false here and in isPortrait.
     */
    @JvmStatic
    fun isLandscape(orientation: Int) : Boolean {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    @JvmStatic
    fun isPortrait(orientation: Int) : Boolean {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
    }

    /**
     * Reads activity.requestedOrientation, which is the orientation asked for and can differ from
     * what is displayed when the request is unspecified.
     */
    @JvmStatic
    fun isLandscape(activity: Activity) : Boolean {
        val orientation = activity.requestedOrientation
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    /**
     * Same check as isPortrait(Int), applied to the activity's requested orientation.
     */
    @JvmStatic
    fun isPortrait(activity: Activity) : Boolean {
        val orientation = activity.requestedOrientation
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
    }
}
