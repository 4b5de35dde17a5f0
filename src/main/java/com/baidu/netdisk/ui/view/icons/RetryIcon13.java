package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Blue disc (placeholder art) for retry, 13x13 dp.
 */
public class RetryIcon13 extends VectorIcon {

    public RetryIcon13(Context context) {
        super(context);
        mWidth = dip2px(13f);
        mHeight = dip2px(13f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mFillPaint);
    }
}
