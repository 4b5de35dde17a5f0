/*
 * Caches screen metrics and density in static fields and converts between dp, sp and px.
 * updateDisplayMetrics fills a shared DisplayMetrics from the default display and can override its
 * width and height from a Configuration. It also stores both sizes in GlobalConfig, so
 * getScreenHeight and getScreenWidth can fall back to them when the cache is missing or zero.
 * dpToPx and pxToDp use the cached density, while spToPx, pxToSp and dip2px read the Context's
 * resources on each call and round. checkLongScreen works out its answer once and then reuses it.
 */
package com.baidu.netdisk.kernel.architecture.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.netdisk.config.GlobalConfig;

public class DisplayUtils {

    public static final String KEY_SCREEN_WIDTH = "display_screen_width";
    public static final String KEY_SCREEN_HEIGHT = "display_screen_height";

    /**
     * Density starts at 1, so before initDisplay runs, dpToPx and pxToDp return their input
     * unchanged.
     */
    public static float density = 1;
    public static volatile DisplayMetrics cachedMetrics = null;
    public static volatile boolean isLongScreenChecked = false;
    public static volatile boolean longScreenFlag = false;

    public static void initDisplay(Context context) {
        updateDisplayMetrics(context, null);
    }

    public static void updateDisplayMetrics(Context context, Configuration configuration) {
        if (context == null) {
            return;
        }
        // Double-checked locking on the volatile field creates the shared instance once, even when
        // several threads call this first.
        if (cachedMetrics == null) {
            synchronized (DisplayUtils.class) {
                if (cachedMetrics == null) {
                    cachedMetrics = new DisplayMetrics();
                }
            }
        }

        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(cachedMetrics);
        // Density is read only after getMetrics has refreshed the cached metrics, so the
        // conversions below use the current value.
        density = cachedMetrics.density;
        // The Configuration gives sizes in dp, which are converted with the new density; for
        // example, screenHeightDp 800 at density 2.75 becomes 2200 px.
        if (configuration != null) {
            cachedMetrics.heightPixels = DisplayUtils.dpToPx(configuration.screenHeightDp);
            cachedMetrics.widthPixels = DisplayUtils.dpToPx(configuration.screenWidthDp);
        }
        // The sizes are saved so the getters can still return them when the cache is empty or
        // zeroed.
        GlobalConfig.getInstance().putInt(KEY_SCREEN_HEIGHT, cachedMetrics.heightPixels);
        GlobalConfig.getInstance().putInt(KEY_SCREEN_WIDTH, cachedMetrics.widthPixels);
        GlobalConfig.getInstance().asyncCommit();
    }

    /**
     * 获取手机的density
     */
    public static float getDensity() {
        return density;
    }

    /**
     * 获取屏幕大小信息
     *
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics() {
        // This never returns null, but if no update has run, the metrics it returns hold all-zero
        // fields.
        if (cachedMetrics == null) {
            synchronized (DisplayUtils.class) {
                if (cachedMetrics == null) {
                    cachedMetrics = new DisplayMetrics();
                }
            }
        }
        return cachedMetrics;
    }

    /**
     * 获取手机的屏幕高度，单位：px
     */
    public static int getScreenHeight() {
        // It falls back to the stored value when the cache is null or its height is 0, and returns
        // 0 if neither source has a value.
        int height = cachedMetrics != null ? cachedMetrics.heightPixels : 0;
        if (height == 0) {
            height = GlobalConfig.getInstance().getInt(KEY_SCREEN_HEIGHT, 0);
        }
        return height;
    }

    /**
     * 获取手机的屏幕宽度，单位：px
     */
    public static int getScreenWidth() {
        int width = cachedMetrics != null ? cachedMetrics.widthPixels : 0;
        if (width == 0) {
            width = GlobalConfig.getInstance().getInt(KEY_SCREEN_WIDTH, 0);
        }
        return width;
    }

    /**
     * 把dp转换为px
     */
    public static int dpToPx(int dp) {
        // The result is truncated, not rounded; 3 dp at density 2.75 gives 8.25, which becomes 8.
        return (int) (dp * density);
    }

    /**
     * 把px转换为dp
     */
    public static int pxToDp(int px) {
        // Also truncated; 100 px at density 2.75 gives 36.36, which becomes 36.
        return (int) (px / density);
    }

    /**
     * Convert Sp to Px
     */
    public static int spToPx(Context context, float sp) {
        // With no context the value is only truncated, with no scaling.
        if (context == null) {
            return (int) sp;
        }
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel; 14 sp at scale
        // 2.75 gives 38.5 + 0.5 = 39.
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Convert Px to Sp
     */
    public static int pxToSp(Context context, float px) {
        if (context == null) {
            return (int) px;
        }
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Convert Dp to Px
     */
    public static int dip2px(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Unlike dpToPx, this uses the context's own density and rounds instead of truncating.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 判断手机是否为长屏（长边与短边之比不小于1.86）
     */
    public static boolean checkLongScreen(Context context) {
        // The result is computed once per process, so later calls return it even with another
        // context or orientation.
        if (isLongScreenChecked) {
            return longScreenFlag;
        }
        isLongScreenChecked = true;
        longScreenFlag = false;
        // Devices older than Lollipop are always reported as not long.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return longScreenFlag;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize gives the full display size, including the system bars.
            display.getRealSize(point);
            float longSideLength;
            float shortSideLength;
            // Sorting the two sides makes the ratio the same in portrait and landscape.
            if (point.x < point.y) {
                shortSideLength = point.x;
                longSideLength = point.y;
            } else {
                shortSideLength = point.y;
                longSideLength = point.x;
            }
            // For example, 1080x2340 gives about 2.17 and counts as long, while 1080x1920 gives
            // about 1.78 and does not.
            if ((longSideLength / shortSideLength) >= 1.86f) {
                longScreenFlag = true;
            }
        }
        return longScreenFlag;
    }
}
