/*
 * Detects whether the screen has a notch and switches a window between drawing into the cutout and
 * staying clear of it. On Android P and later, hasNotch asks the root window insets for a
 * DisplayCutout with at least one bounding rect. On older releases it ORs four vendor checks, each
 * of which first matches Build.MANUFACTURER and then queries a system feature, a vendor class by
 * reflection, or a system property. Each reflective check swallows exceptions and reports false.
 * setNotchMode acts only on P and later, and only when the context resolves to an Activity.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class NotchUtil {

    private NotchUtil() {

    }

    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root window insets are null until the decor view is attached, so a call made before
            // attachment reports no notch.
            final WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets == null) {
                return false;
            }
            final DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) {
                return false;
            }
            if (displayCutout.getBoundingRects().size() <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            // Stops at the first true result. Each vendor check returns false at once when the
            // manufacturer does not match.
            return hasHuaweiNotch(activity) || hasOppoNotch(activity) ||
                    hasVivoNotch(activity) || hasXiaomiNotch(activity);
        }
    }


    public static boolean hasHuaweiNotch(Activity activity) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            return false;
        }
        boolean hasNotch = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            // Loaded through the activity's class loader, so a missing class throws inside the try
            // and leaves hasNotch false instead of failing the caller.
            Class mHWNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (mHWNotchSizeUtil != null) {
                Method get = mHWNotchSizeUtil.getMethod("hasNotchInScreen");
                // The method is invoked statically, so invoke ignores the Class object passed as
                // the receiver.
                hasNotch = (boolean) get.invoke(mHWNotchSizeUtil);
            }
        } catch (Exception e) {

        }
        return hasNotch;
    }

    public static boolean hasOppoNotch(Activity activity) {
        if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } else {
            return false;
        }
    }

    @SuppressLint("PrivateApi")
    public static boolean hasVivoNotch(Activity activity) {
        boolean hasNotch = false;
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return false;
        }
        try {
            ClassLoader cl = activity.getClassLoader();
            Class mClassFtFeature = cl.loadClass("android.util.FtFeature");
            if (mClassFtFeature != null) {
                Method get = mClassFtFeature.getMethod("isFeatureSupport", int.class);

                // 32 (0x20) is the notch feature flag of FtFeature
                hasNotch = (boolean) get.invoke(mClassFtFeature, 32);
            }
        } catch (Exception e) {

        }
        return hasNotch;
    }

    @SuppressLint("PrivateApi")
    public static boolean hasXiaomiNotch(Activity activity) {
        boolean hasNotch = false;
        if (!Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            return false;
        }
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class clazz = classLoader.loadClass("android.os.SystemProperties");
            Method method = clazz.getMethod("getInt", String.class, int.class);
            // Reads an int system property through reflection with a default of 0. Only the value
            // 1 counts as a notch.
            int result = (int) method.invoke(clazz, "ro.miui.notch", 0);
            hasNotch = result == 1 ? true : false;
        } catch (Exception e) {

        }
        return hasNotch;
    }


    /**
     * Needs an Activity. If PlayerUtils.findActivity cannot resolve one from the context, the
     * window is left unchanged.
     */
    public static void setNotchMode(Context context, boolean display) {
        Activity activity = PlayerUtils.findActivity(context);
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (display) {
                // SHORT_EDGES lets content extend into the cutout on the short edges, while
                // DEFAULT goes back to the platform's own behaviour.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } else {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            // Writing the attributes back is the step that applies the changed cutout mode to the
            // window.
            activity.getWindow().setAttributes(attributes);
        }
    }
}
