package com.bralatec.themeskin.loader;

/**
 * The skin loader under its other name.
 */
public final class SkinManager {
    private SkinManager() {
    }

    public static ThemeSkinLoader getInstance() {
        return ThemeSkinLoader.getInstance();
    }
}
