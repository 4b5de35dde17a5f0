package com.bralatec.themeskin.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * The resources of the current skin, by the app's resource ids.
 */
public final class ThemeResources {
    /** The dimming laid over a screen while a skin other than the default is applied. */
    private static final int SKIN_OVERLAY_COLOR = 0x33000000;

    private ThemeResources() {
    }

    public static int getColor(int resId) {
        return ThemeSkinLoader.getInstance().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ThemeSkinLoader.getInstance().getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ThemeSkinLoader.getInstance().getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ThemeSkinLoader.getInstance().getDimensionPixelSize(resId);
    }

    public static int getBackgroundColor() {
        return ThemeSkinLoader.getInstance().isDefaultSkin() ? Color.TRANSPARENT : SKIN_OVERLAY_COLOR;
    }
}
