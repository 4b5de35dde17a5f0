/*
 * Draws a filled circle with a horizontal bar cut out of it, from a 42 by 42 unit design scaled to
 * the width and height renderIcon receives; the default size is 42 dp square. Each call rebuilds
 * mPath, maps it into mRenderPath through a fresh scale matrix, and fills it with mFillPaint,
 * which is created on the first call. The even-odd rule leaves the bar unfilled because it lies
 * wholly inside the circle.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class RemoveCircleIcon extends VectorIcon {

    public RemoveCircleIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(42.0f);
        mHeight = dip2px(42.0f);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // With width 63 the factor is 1.5, so the bar's left end at x 11 maps to 16.5 and its
        // right end at 31 maps to 46.5.
        float mScaleX = ((float) width) / 42f;
        float mScaleY = ((float) height) / 42f;

        mPath.reset();
        mRenderPath.reset();
        // The matrix is set back to identity before scaling so that each call's postScale starts
        // fresh instead of compounding on the previous one.
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // Circle of radius 21 centred on (21, 21), built from eight cubic arcs starting at the
        // bottom point.
        mPath.moveTo(21f, 42f);
        mPath.cubicTo(15.43259f, 42f, 10.087511f, 39.785995f, 6.150758f, 35.849243f);
        mPath.cubicTo(2.214004f, 31.912489f, 6.818111e-16f, 26.56741f, 0f, 21f);
        mPath.cubicTo(-6.818111e-16f, 15.43259f, 2.214004f, 10.087511f, 6.150758f, 6.150758f);
        mPath.cubicTo(10.087511f, 2.214004f, 15.43259f, 1.0227167e-15f, 21f, 0f);
        mPath.cubicTo(26.56741f, -1.0227167e-15f, 31.912489f, 2.214004f, 35.849243f, 6.150758f);
        mPath.cubicTo(39.785995f, 10.087511f, 42f, 15.43259f, 42f, 21f);
        mPath.cubicTo(42f, 26.56741f, 39.785995f, 31.912489f, 35.849243f, 35.849243f);
        mPath.cubicTo(31.912489f, 39.785995f, 26.56741f, 42f, 21f, 42f);
        mPath.close();
        mPath.moveTo(21f, 42f);
        // Bar: 20 units long, from x 11 to 31, and 4 units tall, from y 19 to 23. It has round
        // ends and is centred on the circle.
        mPath.moveTo(13f, 19f);
        mPath.cubicTo(12.46977f, 19f, 11.960715f, 19.210857f, 11.585787f, 19.585787f);
        mPath.cubicTo(11.210857f, 19.960716f, 11f, 20.46977f, 11f, 21f);
        mPath.cubicTo(11f, 21.53023f, 11.210857f, 22.039284f, 11.585787f, 22.414213f);
        mPath.cubicTo(11.960715f, 22.789143f, 12.46977f, 23f, 13f, 23f);
        mPath.lineTo(29f, 23f);
        mPath.cubicTo(29.53023f, 23f, 30.039284f, 22.789143f, 30.414213f, 22.414213f);
        mPath.cubicTo(30.789143f, 22.039284f, 31f, 21.53023f, 31f, 21f);
        mPath.cubicTo(31f, 20.46977f, 30.789143f, 19.960716f, 30.414213f, 19.585787f);
        mPath.cubicTo(30.039284f, 19.210857f, 29.53023f, 19f, 29f, 19f);
        mPath.close();
        mPath.moveTo(13f, 19f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // Even-odd keeps the bar empty; under the winding rule the result would depend on the
        // direction in which each contour is traced.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built only once per instance; color and filter are reapplied below on every
        // call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFFFF436A, 1F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
