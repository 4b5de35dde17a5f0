package com.baidu.netdisk.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * An icon drawn from vector paths in code. Subclasses set the default size and alpha in their
 * constructor and draw their paths, scaled to the size they are given, in one of the draw hooks.
 */
public abstract class VectorIcon {

    public final Context mContext;

    /** Alpha of the whole icon, 0 to 1. */
    public float mAlpha = 1f;

    /** Default size in pixels. */
    public int mWidth;
    public int mHeight;

    public final Path mPath = new Path();
    public final Path mRenderPath = new Path();
    public final Matrix mFinalPathMatrix = new Matrix();
    public Paint mFillPaint;
    public Paint mStrokePaint;

    public VectorIcon(Context context) {
        mContext = context;
    }

    /**
     * Draws the icon into canvas, scaled to width x height, with the given filter (may be null).
     */
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        drawIcon(canvas, width, height, colorFilter);
    }

    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        renderIcon(canvas, width, height, colorFilter);
    }

    public void renderIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        render(canvas, width, height, colorFilter);
    }

    public void render(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        drawGlyph(canvas, width, height, colorFilter);
    }

    public void drawGlyph(Canvas canvas, int width, int height, ColorFilter colorFilter) {
    }

    public int dip2px(float dip) {
        return (int) (dip * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The color with its alpha multiplied by alpha and by the icon's alpha. */
    public int applyAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha * mAlpha);
        return (color & 0x00ffffff) | (Math.max(0, Math.min(255, a)) << 24);
    }
}
