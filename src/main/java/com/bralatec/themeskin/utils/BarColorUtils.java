package com.bralatec.themeskin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralatec.themeskin.ThemeSkinUtils;

/**
 * Colours the status and navigation bars to match the skin.
 */
public final class BarColorUtils {
    private BarColorUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, ThemeSkinUtils.getStatusBarColor(activity), null);
    }

    /** Colours the status bar; dark icons on a light colour. fitView, if given, gets no change. */
    public static void setStatusBarColor(Activity activity, int color, View fitView) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBar(window, isLight(color));
    }

    /** Transparent status bar over the content, with dark (light = true) or light icons. */
    public static void setStatusBar(Activity activity, boolean light, View fitView) {
        setStatusBar(activity.getWindow(), light);
        if (fitView != null) {
            fitView.setPadding(fitView.getPaddingLeft(), getStatusBarHeight(activity),
                    fitView.getPaddingRight(), fitView.getPaddingBottom());
        }
    }

    public static void setStatusBar(Window window) {
        setStatusBar(window, !ThemeSkinUtils.isDarkTheme(window == null ? null : window.getContext()));
    }

    private static void setStatusBar(Window window, boolean light) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightStatusBar(window, light);
    }

    public static void setTranslucentStatusBar(Activity activity, boolean light, View fitView) {
        setStatusBar(activity, light, fitView);
    }

    public static void setNavigationBarColor(Activity activity) {
        setNavigationBarColor(activity, ThemeSkinUtils.getStatusBarColor(activity));
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
        setNavigationBarLightMode(activity, isLight(color));
    }

    public static void setNavigationBarLightMode(Activity activity, boolean light) {
        Window window = activity.getWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return Color.alpha(color) < 128 || luminance > 0.5;
    }
}
