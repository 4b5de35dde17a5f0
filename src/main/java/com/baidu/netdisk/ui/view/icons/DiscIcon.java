package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Placeholder art: one solid disc of the given colour, filling the icon's bounds.
 */
public abstract class DiscIcon extends VectorIcon {

    private final int mColor;

    protected DiscIcon(Context context, float sizeDp, int color) {
        super(context);
        mWidth = dip2px(sizeDp);
        mHeight = dip2px(sizeDp);
        mColor = color;
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(mColor, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mFillPaint);
    }
}
