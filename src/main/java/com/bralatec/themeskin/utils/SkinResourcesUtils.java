package com.bralatec.themeskin.utils;

import android.graphics.drawable.Drawable;

import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * Skinned resources by id.
 */
public final class SkinResourcesUtils {
    private SkinResourcesUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ThemeSkinLoader.getInstance().getDrawable(resId);
    }

    public static int getColor(int resId) {
        return ThemeSkinLoader.getInstance().getColor(resId);
    }
}
