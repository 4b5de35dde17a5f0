/*
 * Draws an image span's drawable vertically centered on its text line: draw takes the midpoint of
 * ascent and descent around baseline y and shifts the canvas so the drawable's bounds straddle
 * that midpoint.
 */
package com.baidu.netdisk.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.DynamicDrawableSpan
    public void draw(Canvas c, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the drawable vertically on the text line.
        int transY = ((((y + y) + fm.descent) + fm.ascent) / 2) - (b.getBounds().bottom / 2);
        // Example: y 50, ascent -20, descent 5, bounds bottom 16 gives 85 / 2 - 8 = 34.
        c.save();
        c.translate(x, transY);
        b.draw(c);
        c.restore();
    }
}
