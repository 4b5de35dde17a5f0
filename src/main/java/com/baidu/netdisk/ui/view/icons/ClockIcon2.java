/*
 * Fills a ring and then a second shape over it, using coordinates from a 42×42 design box that
 * renderIcon scales to the requested width and height. Both passes share the inherited scratch
 * path, render path, matrix and paint, so each pass resets them before building its own geometry.
 * The constructor fixes the intrinsic size through dip2px(42).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class ClockIcon2 extends VectorIcon {
    public ClockIcon2(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(42);
        mHeight = dip2px(42);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // For width 84 the factor is 2.0, so the design point (21, 0) draws at (42, 0); a width of
        // 0 gives a factor of 0 and the icon collapses.
        float matrixScaleX = width / 42.0f;
        float matrixScaleY = height / 42.0f;
        mPath.reset();
        mRenderPath.reset();
        // The matrix goes back to identity first because postScale multiplies onto the current
        // matrix; without this the scale would compound on every draw.
        mFinalPathMatrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        mFinalPathMatrix.postScale(matrixScaleX, matrixScaleY);
        // The outer circle (radius 21 about (21, 21)) runs counter-clockwise on screen and the
        // inner one (radius 15) runs clockwise, so under WINDING their windings cancel inside and
        // only a ring 6 units wide is filled.
        mPath.moveTo(21.0f,0.0f);
        mPath.cubicTo(9.402f,0.0f,0.0f,9.402f,0.0f,21.0f);
        mPath.cubicTo(0.0f,32.598f,9.402f,42.0f,21.0f,42.0f);
        mPath.cubicTo(32.598f,42.0f,42.0f,32.598f,42.0f,21.0f);
        mPath.cubicTo(42.0f,9.402f,32.598f,0.0f,21.0f,0.0f);
        mPath.close();
        mPath.moveTo(21.0f,0.0f);
        mPath.moveTo(21.0f,6.0f);
        mPath.cubicTo(29.2843f,6.0f,36.0f,12.7157f,36.0f,21.0f);
        mPath.cubicTo(36.0f,29.2843f,29.2843f,36.0f,21.0f,36.0f);
        mPath.cubicTo(12.7157f,36.0f,6.0f,29.2843f,6.0f,21.0f);
        mPath.cubicTo(6.0f,12.7157f,12.7157f,6.0f,21.0f,6.0f);
        mPath.close();
        mPath.moveTo(21.0f,6.0f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff06a7ff,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath,mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        mFinalPathMatrix.postScale(matrixScaleX, matrixScaleY);
        mPath.moveTo(17.003f,13.9882f);
        mPath.cubicTo(17.0029f,13.9911f,17.0029f,13.9941f,17.0029f,13.997f);
        mPath.lineTo(17.0029f,22.9682f);
        mPath.cubicTo(16.9676f,23.8076f,17.2493f,24.6577f,17.8923f,25.2968f);
        mPath.lineTo(21.6616f,29.0572f);
        mPath.cubicTo(22.8945f,30.1872f,24.7984f,30.1465f,25.982f,28.9649f);
        mPath.cubicTo(27.1648f,27.7839f,27.2034f,25.8794f,26.0693f,24.6514f);
        mPath.lineTo(23.0049f,21.5949f);
        mPath.lineTo(23.0049f,14.0f);
        mPath.cubicTo(23.0028f,12.3433f,21.6597f,11.0011f,20.003f,11.0f);
        mPath.cubicTo(18.3493f,10.9967f,17.0062f,12.3346f,17.003f,13.9882f);
        mPath.close();
        mPath.moveTo(17.003f,13.9882f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // No null check is needed here because the first pass has already created mFillPaint
        // before this point.
        mFillPaint.setColor(applyAlpha(0xff06a7ff,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath,mFillPaint);
    }
}
