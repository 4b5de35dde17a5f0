/*
 * Sets the status bar color, icon contrast and full-screen system UI flags of a window across
 * Android versions and device types. The apply methods first set the bar color through
 * setStatusBarColor and then the visibility flags through setSystemUiFlags. setSystemUiFlags
 * branches on API level and on DeviceUtils.getDeviceType, adding reflective vendor calls or the
 * API 21–22 icon flag where a type needs them. Below KitKat it falls back to window flags and to
 * showing or hiding the support ActionBar of the AppCompatActivity found behind the Context. The
 * class keeps no state of its own.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具类
 * 统一处理状态栏颜色设置
 */
public class StatusBarUtils {

    // 状态栏深色标志位
    public static final int DARK_ICON_FLAG = 16;

    // 默认状态栏颜色
    public static final int DEFAULT_STATUS_BAR_COLOR = 0xFFCECECE;

    /**
     * 应用透明状态栏
     *
     * @param context Context实例
     * @param window Window对象
     */
    public static void applyTransparentStatusBar(Context context, Window window) {
        // Acts only on API 23 and up with both arguments present: the bar becomes transparent,
        // content is laid out under it, icons are dark, and the navigation bar stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && window != null) {
            setStatusBarColor(window, Color.TRANSPARENT);
            setSystemUiFlags(window, true, true, false);
        }
    }

    /**
     * 设置状态栏颜色（兼容不同系统版本）
     *
     * @param window Activity的Window对象
     * @param color 状态栏颜色值
     */
    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the color
            // given to setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Masking off the low 24 bits leaves only the alpha byte; zero alpha, such as
            // 0x00FFFFFF, means a transparent bar whatever the RGB values are.
            if ((color & ~0xFFFFFF) == 0 // 如果颜色的alpha为0
                ) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (~color == 0 // 如果颜色值为0xFFFFFFFF
                    ) {
                // 6.0及以上系统支持亮色状态栏
                if (isStatusBarColorSupported()) {
                    // Only opaque white 0xFFFFFFFF reaches this branch, because ~color is zero
                    // only for that value. Where isStatusBarColorSupported is false, the bar shows
                    // the opaque grey DEFAULT_STATUS_BAR_COLOR instead of white.
                    window.setStatusBarColor(color);
                } else {
                    window.setStatusBarColor(DEFAULT_STATUS_BAR_COLOR);
                }
            } else {
                window.setStatusBarColor(color);
            }
        } else if ((color & ~0xFFFFFF) == 0) { // 如果颜色的alpha为0
            // Before API 21 no color can be set: a transparent color turns the translucent status
            // flag on, and any other color turns it off.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 统一处理状态栏颜色和亮度设置（自动计算亮度）
     *
     * @param window Window对象
     * @param modifiedCompat 是否需要兼容状态栏颜色
     * @param statusBarColor 状态栏背景色
     * @param setToolbarHidden 是否设置全屏
     */
    public static void applyStatusBarColorWithContrast(Window window,
                                                       boolean modifiedCompat,
                                                       int statusBarColor,
                                                       boolean setToolbarHidden) {
        setStatusBarColor(window, statusBarColor);
        // A brightness above 127 counts as light and requests dark icons: white scores 255 and
        // gets dark icons, while 0xFF336699 scores 92 and keeps light icons.
        boolean lightStatusBar = getColorBrightness(statusBarColor) * 2 > 255;
        setSystemUiFlags(window, modifiedCompat, lightStatusBar, setToolbarHidden);
    }

    /**
     * 应用状态栏样式（颜色、是否深色模式、全屏状态）
     *
     * @param window Window对象
     * @param modifiedCompat 是否需要兼容状态栏颜色
     * @param statusBarColor 状态栏背景色
     * @param deepStatusBar 是否深色模式
     * @param setToolbarHidden 是否设置全屏
     */
    public static void applyStatusBarStyle(Window window,
                                           boolean modifiedCompat,
                                           int statusBarColor,
                                           boolean deepStatusBar,
                                           boolean setToolbarHidden) {
        setStatusBarColor(window, statusBarColor);
        // deepStatusBar is passed through unchanged, so the caller chooses the icon darkness
        // whatever the color is.
        setSystemUiFlags(window, modifiedCompat, deepStatusBar, setToolbarHidden);
    }

    /**
     * 设置系统UI标志位
     *
     * @param window Activity的Window对象
     * @param modifiedCompat 是否需要兼容状态栏颜色
     * @param deepStatusBar 是否深色模式
     * @param setToolbarHidden 是否设置全屏
     */
    public static void setSystemUiFlags(Window window,
                                        boolean modifiedCompat,
                                        boolean deepStatusBar,
                                        boolean setToolbarHidden) {
        // The window's Context is used only by the pre-KitKat ActionBar path below.
        Context context = window.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (modifiedCompat) {
                // With modifiedCompat, content is laid out behind a status bar that stays visible;
                // setToolbarHidden also hides the navigation bar in sticky immersive mode.
                int visibility = setToolbarHidden ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) : (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (!setToolbarHidden) {
                    // Clearing FLAG_FULLSCREEN removes any window-level full screen so the status
                    // bar shows again.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // deepStatusBar true maps to SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark
                // icons for a light background.
                if (deepStatusBar) {
                    visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                // 部分厂商系统需要特殊处理
                if (DeviceUtils.getDeviceType() == 2) {
                    setMiuiStatusBarDarkMode(window, deepStatusBar);
                } else if (DeviceUtils.getDeviceType() == 7) {
                    setMeizuStatusBarDarkMode(window, deepStatusBar);
                } else if (DeviceUtils.getDeviceType() == 6) {
                    visibility |= applyLightFlagCompat(window, deepStatusBar, visibility);
                }
                // The computed flags replace the decor view's previous system UI visibility as a
                // whole; they are not merged with it.
                window.getDecorView().setSystemUiVisibility(visibility);
            } else {
                // Without modifiedCompat, SYSTEM_UI_FLAG_FULLSCREEN is included in both cases, so
                // the status bar is hidden and deepStatusBar has no effect.
                int visibility = setToolbarHidden ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) : (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        } else {
            // Below KitKat only the window full-screen flag and the ActionBar can change;
            // modifiedCompat decides whether the bars are shown or hidden.
            if (setToolbarHidden) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setSystemBarsVisible(context, modifiedCompat);
        }
    }

    /**
     * 取色值的亮度
     *
     * @param color 颜色值
     * @return 亮度值
     */
    public static int getColorBrightness(int color) {
        // Each OR mask sets every byte except the wanted one, and the shift followed by & 0xff
        // isolates that byte as red, green or blue. The channels are weighted 0.299, 0.587 and
        // 0.114 and the sum is truncated: for 0xFF336699, 51*0.299 + 102*0.587 + 153*0.114 =
        // 92.565, which gives 92.
        return (int) (((0xff00ffff | color) >> 16 & 0xff) * 0.299 + ((0xffff00ff | color) >> 8 & 0xff) * 0.587 + ((0xffffff00 | color) & 0xff) * 0.114);
    }

    /**
     * 隐藏{@link ActionBar}
     */
    @SuppressLint("RestrictedApi")
    public static void hideSupportActionBar(Context context, boolean visible, boolean forceHide) {
        // Acts only when visible is true. Animation is turned off so the bar hides immediately. A
        // Context with no AppCompatActivity behind it, or an activity with no support ActionBar,
        // is silently ignored.
        if (visible) {
            AppCompatActivity compatActivity = getAppCompatActivity(context);
            if (compatActivity == null) {
                return;
            }
            ActionBar compatActionBar = compatActivity.getSupportActionBar();
            if (compatActionBar == null) {
                return;
            }
            compatActionBar.setShowHideAnimationEnabled(false);
            compatActionBar.hide();
        }
    }

    /**
     * 显示{@link ActionBar}
     */
    @SuppressLint("RestrictedApi")
    public static void showSupportActionBar(Context context, boolean visible, boolean animate) {
        // Mirrors hideSupportActionBar: it acts only when visible is true, shows the bar without
        // animation, and returns silently when no AppCompatActivity or support ActionBar is found.
        if (visible) {
            AppCompatActivity compatActivity = getAppCompatActivity(context);
            if (compatActivity == null) {
                return;
            }
            ActionBar compatActionBar = compatActivity.getSupportActionBar();
            if (compatActionBar == null) {
                return;
            }
            compatActionBar.setShowHideAnimationEnabled(false);
            compatActionBar.show();
        }
    }

    /**
     * 获取Context对应的AppCompatActivity（如果适用）
     */
    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            // Theme wrappers are unwrapped recursively until an AppCompatActivity is reached; any
            // other context type ends the search with null.
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setSystemBarsVisible(Context context, boolean visible) {
        // Showing resets the decor view's system UI flags to 0, and hiding applies the
        // navigation-hiding layout of setFullscreenLayout. A Context that is not an Activity only
        // gets the ActionBar change.
        if (visible) {
            showSupportActionBar(context, true, true);
            if (context instanceof Activity) {
                setDecorSystemUiVisibility((Activity) context, 0);
            }
        } else {
            hideSupportActionBar(context, true, true);
            if (context instanceof Activity) {
                setFullscreenLayout((Activity) context);
            }
        }
    }

    /**
     * 设置内容区域根View是否适应系统窗口
     */
    public static void setContentFitsSystemWindows(Window window, boolean fitSystemWindows) {
        // Only the first child of the android.R.id.content frame, the root set by setContentView,
        // is changed; requestLayout makes the new fitsSystemWindows value take effect. An empty
        // content frame is left alone.
        View childView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (childView != null) {
            childView.setFitsSystemWindows(fitSystemWindows);
            childView.requestLayout();
        }
    }

    public static void setDecorSystemUiVisibility(Activity activity, int visibility) {
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 根据版本号隐藏导航栏
     */
    public static void setFullscreenLayout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the non-sticky IMMERSIVE flag keeps the navigation bar hidden through
            // touches until the user swipes it back; below KitKat the hidden navigation bar
            // returns on the next touch.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 是否支持亮色状态栏
     *
     * @return true表示支持，false表示不支持
     */
    public static boolean isStatusBarColorSupported() {
        // Parsed as (type != 5 && type != 3) || API >= 23, so the result is false only for device
        // types 5 and 3 below API 23.
        return DeviceUtils.getDeviceType() != 5 && DeviceUtils.getDeviceType() != 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 为视图设置状态栏亮色模式。
     *
     * @param window Window
     * @param visibility systemUiVisibility
     * @return systemUiVisibility
     */
    public static int applyLightFlagCompat(Window window, boolean isLight, int visibility) {
        // The bar background flag is added from API 21 on. DARK_ICON_FLAG (value 16) is set or
        // cleared only on API 21 and 22; on every other level the visibility comes back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isLight) {
                visibility |= DARK_ICON_FLAG;
            } else {
                visibility &= ~DARK_ICON_FLAG;
            }
        }
        return visibility;
    }

    /**
     * 设置小米手机状态栏为深色模式
     *
     * @param window Window
     * @param dark 是否为深色模式
     * @return true 设置成功，false 设置失败
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                // Every lookup goes through reflection, so devices without these members still run
                // the code; a missing class, field or method lands in the catch, and the method
                // returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the Class argument passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
                // passing 0 with the flag as the mask clears only that bit.
                if (dark) {
                    // 状态栏黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    // 清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
                // ignore
            }
        }
        return false;
    }

    /**
     * 设置魅族手机状态栏为深色模式
     *
     * @param window Window
     * @param dark 是否为深色模式
     * @return true 设置成功，false 设置失败
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Where these fields do not exist, getDeclaredField throws and the method returns
                // false; setAccessible lifts access checks before the fields are read and written.
                Field MEIZU_FLAG_DARK_STATUS_BAR_ICON = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                MEIZU_FLAG_DARK_STATUS_BAR_ICON.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The first field is static and is read with a null target; the second belongs to
                // each instance and is read from this window's params.
                int value = MEIZU_FLAG_DARK_STATUS_BAR_ICON.getInt(null);
                int flags = meizuFlags.getInt(lp);
                if (dark) {
                    flags |= value;
                } else {
                    flags &= ~value;
                }
                // The changed params must go back through setAttributes for the window to apply
                // the new flag.
                meizuFlags.setInt(lp, flags);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                // ignore
            }
        }
        return false;
    }

    // 设置View为沉浸式全屏
    public static void setImmersiveView(View childView) {
        // Sets the flags on the given view only. From KitKat both bars are hidden in sticky
        // immersive mode, with content laid out under them; below KitKat only the navigation bar
        // is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            childView.setSystemUiVisibility(uiOptions);
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            childView.setSystemUiVisibility(uiOptions);
        }
    }
}
