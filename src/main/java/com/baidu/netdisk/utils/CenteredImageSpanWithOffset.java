/*
 * Draws with the same vertical centering as CenteredImageSpan; TextHelper.appendDrawableToBuilder
 * shifts the drawable's bounds right by moveX, and since draw only translates to x, that offset
 * takes effect when b.draw paints within those bounds.
 */
package com.baidu.netdisk.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpanWithOffset extends ImageSpan {
    public CenteredImageSpanWithOffset(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.DynamicDrawableSpan
    public void draw(Canvas c, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the drawable vertically on the text line.
        int transY = ((((y + y) + fm.descent) + fm.ascent) / 2) - (b.getBounds().bottom / 2);
        // save and restore undo the translation so later spans and text draw from the canvas's
        // original origin.
        c.save();
        c.translate(x, transY);
        b.draw(c);
        c.restore();
    }
}
