/*
 * Renders a single line of bold text inset by a fixed padding inside the drawable's bounds.
 * setText measures the string into textBounds, and that measurement drives both the intrinsic size
 * (text box plus padding on every side) and where draw places the glyphs. onBoundsChange copies
 * the bounds that draw clips to. Callers can run ellipsizeText first so that the text fits the
 * width once padding is taken off.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class BubbleDrawable extends Drawable {
    /**
     * Fully opaque black; its alpha also becomes the background paint's alpha, which setAlpha
     * scales.
     */
    public static int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#ff000000");
    /**
     * Base background alpha captured at construction, before the color is set; setAlpha scales
     * relative to it instead of overwriting it.
     */
    public int backgroundAlpha;
    public RectF bounds;
    public Paint mBackgroundPaint;
    public int mPadding;
    public TextPaint mTextPaint;
    public String mText;
    /**
     * Glyph box of mText relative to its baseline, so top is normally negative; empty when there
     * is no text.
     */
    public Rect textBounds;
    public int textSize;

    public BubbleDrawable() {
        this.mPadding = dpToPx(14);
        this.textSize = dpToPx(12);
        this.mBackgroundPaint = new Paint(1);
        this.backgroundAlpha = this.mBackgroundPaint.getAlpha();
        this.mBackgroundPaint.setColor(DEFAULT_BACKGROUND_COLOR);
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.mTextPaint.setColor(Color.parseColor("#ff333333"));
        this.mTextPaint.setTextSize(this.textSize);
        this.textBounds = new Rect();
        this.bounds = new RectF();
    }

    /**
     * Uses the system display metrics, not a context's, and truncates: density 2.625 with 14 dp
     * gives 36.75, stored as 36.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (metrics.density * dp);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // With no text set, nothing is drawn at all.
        if (this.mText == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(this.bounds);
        // Subtracting the glyph box's left and top offsets puts the text's visible top-left
        // exactly at the padding: with bounds.top 0, padding 28 and textBounds.top -20, the
        // baseline lands at y 48.
        canvas.drawText(this.mText, (this.bounds.left + this.mPadding) - this.textBounds.left, (this.bounds.top + this.mPadding) - this.textBounds.top, this.mTextPaint);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        // Maps the requested alpha onto the base alpha, e.g. 128 with base 255 gives 128.
        this.mBackgroundPaint.setAlpha((int) (alpha / 255.0f * this.backgroundAlpha));
        this.mTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.mBackgroundPaint.setColorFilter(colorFilter);
        this.mTextPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void setText(String text) {
        this.mText = text;
        if (this.mText != null) {
            this.mTextPaint.getTextBounds(text, 0, this.mText.length(), this.textBounds);
        } else {
            this.textBounds.setEmpty();
        }
    }

    /**
     * Reserves padding on both sides: maxWidth 200 with padding 28 leaves 144 px for text, and
     * anything longer ends in an ellipsis.
     */
    public String ellipsizeText(float maxWidth, String text) {
        float textWidth = maxWidth - (this.mPadding * 2);
        return TextUtils.ellipsize(text, this.mTextPaint, textWidth, TextUtils.TruncateAt.END).toString();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.textBounds.height() + (this.mPadding * 2);
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.textBounds.width() + (this.mPadding * 2);
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
    }
}
