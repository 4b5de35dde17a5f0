package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Grey disc (placeholder art) for favourites, not selected.
 */
public class FavoritesIcon extends VectorIcon {

    public FavoritesIcon(Context context) {
        super(context);
        mWidth = dip2px(16f);
        mHeight = dip2px(16f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff878c9c, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mFillPaint);
    }
}
