/*
 * Reads and sets display brightness on the 0–255 scale. setScreenBrightness changes only the given
 * activity's window, converting to the 0–1 fraction that the window attribute uses. The other two
 * methods read or write the system-wide setting through the activity's ContentResolver.
 */
package com.baidu.netdisk.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 设置窗口亮度
 */
public class ScreenBrightnessUtils {

    public static final int MAX_BRIGHTNESS = 255;
    public static final int MIN_BRIGHTNESS = 0;
    public static final int BRIGHTNESS_LEVEL_COUNT = 11;

    public static final String TAG = "ScreenBrightness";

    /**
     * 设置窗口亮度
     *
     * @param brightness 亮度（0～255）
     * @param activity Activity
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        // Values of 1 and below become 1, so the smallest window brightness is 1/255. Larger
        // values aren't capped: 128 gives 128/255 ≈ 0.502.
        if(brightness <= 1) {
            brightness = 1;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = (float)brightness/MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
        DebugLog.d(TAG, "setScreenBritness:brightness:" + brightness);
    }

    /**
     * 设置系统窗口亮度
     * @param brightness 系统窗口亮度（0～255的标准值）
     */
    public static boolean setSystemScreenBrightness(int brightness, Activity activity) {
        // Writing system settings needs the WRITE_SETTINGS permission. The result of putInt is
        // ignored, so true only means no exception was thrown.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        return true;
    }

    /**
     * 获取系统窗口亮度
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 255 when the setting is missing.
        int screenBrightness = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                MAX_BRIGHTNESS);
        DebugLog.d(TAG, "getScreenBrightness:screenBrightness:" + screenBrightness);
        return screenBrightness;
    }
}
