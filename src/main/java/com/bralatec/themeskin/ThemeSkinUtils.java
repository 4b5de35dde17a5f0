package com.bralatec.themeskin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.AttrRes;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.attr.SkinAttrRegistry;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.utils.SkinPreferences;

import java.io.File;

/**
 * Switches and queries of the skin: whether skins are on, which skin file is applied (its name is
 * its version, e.g. "2.1"; none means the default skin) and where skin files live.
 */
public final class ThemeSkinUtils {
    public static final String KEY_SKIN_NAME = "skin_name";
    public static final String THEME_DEFAULT = "default";
    public static final String THEME_DARK = "dark";

    private static boolean sSkinEnabled;
    private static boolean sDebugEnabled;

    private ThemeSkinUtils() {
    }

    public static void setSkinEnabled(boolean enabled) {
        sSkinEnabled = enabled;
    }

    public static boolean isSkinEnabled() {
        return sSkinEnabled;
    }

    public static boolean isSkinSupported() {
        return sSkinEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        sDebugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return sDebugEnabled;
    }

    /** Applies the saved skin, if skins are on and one was saved. */
    public static void loadSkin() {
        ThemeSkinLoader loader = ThemeSkinLoader.getInstance();
        if (!sSkinEnabled || loader.getContext() == null) {
            return;
        }
        String name = getSkinName(loader.getContext());
        if (!TextUtils.isEmpty(name)) {
            loader.loadSkin(name, null);
        }
    }

    public static void registerAttr(@AttrRes int attrId, String attrName, SkinAttr attr) {
        SkinAttrRegistry.register(attrId, attrName, attr);
    }

    public static String getSkinName(Context context) {
        return SkinPreferences.getString(context, KEY_SKIN_NAME);
    }

    public static void saveSkinName(Context context, String name) {
        SkinPreferences.putString(context, KEY_SKIN_NAME, name);
    }

    public static File getCacheDir(Context context) {
        return context.getFilesDir();
    }

    public static String getSkinDirPath(Context context) {
        File dir = new File(getCacheDir(context), "skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** True when version a is newer than b ("2.10" is newer than "2.9"; anything beats none). */
    public static boolean isNewerVersion(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return false;
        }
        if (TextUtils.isEmpty(b)) {
            return true;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? parse(pa[i]) : 0;
            long vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return va > vb;
            }
        }
        return false;
    }

    private static long parse(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    public static boolean isDefaultSkin(Context context) {
        return !sSkinEnabled || ThemeSkinLoader.getInstance().isDefaultSkin();
    }

    public static boolean isDefaultTheme(Context context) {
        return isDefaultSkin(context);
    }

    public static boolean isDefaultSkinTheme(Context context) {
        return isDefaultSkin(context);
    }

    public static boolean isThemeDisabled(Context context) {
        return isDefaultSkin(context);
    }

    /** The only skin that the app loads from files is the dark one. */
    public static boolean isDarkTheme(Context context) {
        return !isDefaultSkin(context);
    }

    public static boolean isNightMode(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isLightTheme(Context context) {
        return !isDarkTheme(context);
    }

    public static boolean isLightSkin(Context context) {
        return !isDarkTheme(context);
    }

    public static boolean isWhiteTheme(Context context) {
        return !isDarkTheme(context);
    }

    public static String getSkinTheme(Context context) {
        return isDarkTheme(context) ? THEME_DARK : THEME_DEFAULT;
    }

    public static int getStatusBarColor(Context context) {
        return isDarkTheme(context) ? Color.BLACK : Color.WHITE;
    }
}
