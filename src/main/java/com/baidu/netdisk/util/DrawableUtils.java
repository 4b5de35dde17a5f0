/*
 * Builds a three-state drawable (pressed, disabled, normal) from one themed drawable resource.
 * buildThemeDrawable fetches the same id three times from ThemeSkinLoader, then tints the pressed
 * copy through applyTint, fades the disabled copy through getDisabledDrawable, and hands all three
 * to createStateDrawable. On SDK levels up to KITKAT, any drawable that is not a ColorDrawable is
 * first drawn into an ARGB_8888 bitmap with the effect applied, instead of being altered in place.
 * Alpha fractions from 0 to 1 become 0–255 bytes through toAlphaByte.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * Drawable相关的Util
 * 
 * 
 */
public class DrawableUtils {

    /**
     * 获取当前主题下的资源，并根据主题设置着色
     */
    public static Drawable getThemeDrawable(@NonNull Context context, @DrawableRes int id,
            @FloatRange(from = 0.0, to = 1.0) float theme) {
        // Passes theme 0, so the pressed copy only gets its alpha lowered, never the dark overlay.
        return buildThemeDrawable(context, id, 0, theme);
    }

    public static Drawable buildThemeDrawable(@NonNull Context context, @DrawableRes int drawableId, int theme,
            @FloatRange(from = 0.0, to = 1.0) float themeAlpha) {
        // Three separate fetches give each state its own drawable to alter; if the loader throws
        // NotFoundException, the error is logged and any drawable not yet fetched stays null, so
        // null entries reach createStateDrawable.
        Drawable background = null;
        Drawable ripple = null;
        Drawable disabledDrawable = null;
        try {
            background = ThemeSkinLoader.getInstance().getDrawable(drawableId);
            ripple = ThemeSkinLoader.getInstance().getDrawable(drawableId);
            disabledDrawable = ThemeSkinLoader.getInstance().getDrawable(drawableId);
        } catch (Resources.NotFoundException e) {
            DebugLog.error(DrawableUtils.class.getSimpleName(), e.getMessage());
        }

        if (ripple != null) {
            // mutate() gives this copy its own state, so the alpha or color filter set below does
            // not spread to other drawables sharing the same constant state.
            ripple.mutate();
            ripple = applyTint(context, theme, themeAlpha, ripple);
        }

        if (disabledDrawable != null) {
            disabledDrawable.mutate();
            disabledDrawable = getDisabledDrawable(context, disabledDrawable);
        }
        return createStateDrawable(background, ripple, disabledDrawable);
    }

    @NonNull
    public static StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable,
            Drawable disabledDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so order matters: a pressed view
        // shows the pressed drawable even when disabled, and the empty set, which matches
        // everything, must come last as the fallback. The negative attribute matches when enabled
        // is false.
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        drawable.addState(new int[] { -android.R.attr.state_enabled }, disabledDrawable);
        drawable.addState(new int[] {}, normalDrawable);
        return drawable;
    }

    public static Drawable applyTint(Context context, int theme, @FloatRange(from = 0.0, to = 1.0) float themeAlpha,
            @NonNull Drawable ripple) {
        // ColorDrawable is excluded because it has no intrinsic size to rasterize.
        if (isLegacySdk() && !(ripple instanceof ColorDrawable)) {
            ripple = applyTintAsBitmap(context, ripple, theme, themeAlpha);
        } else {
            // Theme 1 lays black over the visible pixels with SRC_ATOP; for example, themeAlpha
            // 0.2 gives overlay alpha 51, darkening the image. Theme 0 and every other value only
            // lower the drawable's own alpha.
            switch (theme) {
                case 1:
                    ripple.setColorFilter(withAlpha(0xFF000000, toAlphaByte(themeAlpha)), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 0:
                default:
                    ripple.setAlpha(toAlphaByte(themeAlpha));
                    break;
            }

        }
        return ripple;
    }

    public static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }

    public static Drawable applyTintAsBitmap(Context context, @NonNull Drawable ripple, int theme,
            @FloatRange(from = 0.0, to = 1.0) float themeAlpha) {
        // Needs positive intrinsic width and height, because createBitmap rejects non-positive
        // sizes. Unlike applyTint, theme values other than 0 or 1 leave the drawable unaltered
        // here.
        Bitmap rippleBitmap = Bitmap.createBitmap(ripple.getIntrinsicWidth(), ripple.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rippleBitmap);
        switch (theme) {
            case 1:
                ripple.setColorFilter(withAlpha(0xFF000000, toAlphaByte(themeAlpha)), PorterDuff.Mode.SRC_ATOP);
                break;
            case 0:
                ripple.setAlpha(toAlphaByte(themeAlpha));
                break;
            default:
                break;
        }
        // Bounds must be set before draw, or the drawable paints into an empty rectangle and the
        // bitmap stays transparent.
        ripple.setBounds(0, 0, ripple.getIntrinsicWidth(), ripple.getIntrinsicHeight());
        ripple.draw(canvas);
        ripple = new BitmapDrawable(context.getResources(), rippleBitmap);
        return ripple;
    }

    public static Drawable toDisabledBitmapDrawable(Context context, @NonNull Drawable disabledDrawable) {
        Bitmap disableBitmap = Bitmap
                .createBitmap(disabledDrawable.getIntrinsicWidth(), disabledDrawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disableBitmap);
        // Half opacity: toAlphaByte(0.5f) gives 127.
        disabledDrawable.setAlpha(toAlphaByte(0.5f));
        disabledDrawable.setBounds(0, 0, disabledDrawable.getIntrinsicWidth(), disabledDrawable.getIntrinsicHeight());
        disabledDrawable.draw(canvas);
        disabledDrawable = new BitmapDrawable(context.getResources(), disableBitmap);
        return disabledDrawable;
    }

    public static Drawable getDisabledDrawable(Context context, @NonNull Drawable disabledDrawable) {
        if (isLegacySdk() && !(disabledDrawable instanceof ColorDrawable)) {
            disabledDrawable = toDisabledBitmapDrawable(context, disabledDrawable);
        } else {
            disabledDrawable.setAlpha(toAlphaByte(0.5f));
        }
        return disabledDrawable;
    }

    public static int withAlpha(@ColorInt int baseColor, @IntRange(from = 0, to = 255) int alpha) {
        // Keeps the RGB channels of baseColor and replaces only its alpha.
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    public static int toAlphaByte(@FloatRange(from = 0.0, to = 1.0) float theme) {
        // The cast truncates, so 0.5 gives 127 and 1.0 gives 255.
        return (int) (255 * theme);
    }
}
