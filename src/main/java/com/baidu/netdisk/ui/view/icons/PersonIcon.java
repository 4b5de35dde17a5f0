/*
 * Draws a glyph in two passes on a 55.41 by 41 viewport: a small closed curve is filled, then a
 * larger closed outline is stroked on top, both in the color 0xff03081a. The two passes share
 * mPath, mRenderPath and mFinalPathMatrix, so each pass resets them before building its shape. The
 * fill and stroke paints are created on first use and kept.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class PersonIcon extends VectorIcon {
    public PersonIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(55.41f);
        mHeight = dip2px(41);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Path coordinates are given in a 55.41x41 viewport.
        float scaleWidth = width / 55.41f;
        float scaleHeight = height / 41.0f;
        // The smaller axis scale sets the stroke width, so a stretched icon keeps one line
        // thickness; at width 110.82 and height 41 the scales are 2 and 1, and the stroke is 5
        // pixels.
        float viewportScale = Math.min(scaleWidth, scaleHeight);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{ 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);
        // Filled shape: a closed curve of ten cubic segments, spanning about x 19.5 to 35.5 and y
        // 12.3 to 28.5.
        mPath.moveTo(30.21f, 12.9f);
        mPath.cubicTo(29.693863f, 14.190848f, 29.573788f, 15.606654f, 29.865162f, 16.965988f);
        mPath.cubicTo(30.156538f, 18.325321f, 30.84636f, 19.567526f, 31.846231f, 20.533415f);
        mPath.cubicTo(32.846104f, 21.499306f, 34.11141f, 22.14578f, 35.48f, 22.39f);
        mPath.cubicTo(35.044174f, 24.180845f, 34.002575f, 25.767202f, 32.532536f, 26.878984f);
        mPath.cubicTo(31.062496f, 27.990767f, 29.252466f, 28.561079f, 27.410616f, 28.492825f);
        mPath.cubicTo(25.568764f, 28.42457f, 23.80591f, 27.721855f, 22.42219f, 26.50432f);
        mPath.cubicTo(21.03847f, 25.286787f, 20.117136f, 23.627687f, 19.815054f, 21.809496f);
        mPath.cubicTo(19.51297f, 19.991306f, 19.848312f, 18.123417f, 20.763987f, 16.52385f);
        mPath.cubicTo(21.67966f, 14.924283f, 23.120573f, 13.689279f, 24.841398f, 13.029104f);
        mPath.cubicTo(26.562225f, 12.36893f, 28.459429f, 12.323306f, 30.21f, 12.9f);
        mPath.close();
        mPath.moveTo(30.21f, 12.9f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff03081a, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        // Clears the filled shape so the stroke pass below draws only the outline; the matrix is
        // rebuilt the same way.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{ 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);
        // Outline: a closed shape from (2.71, 20.5) through (27.71, 2.5), (52.71, 20.5) and
        // (27.71, 38.5).
        mPath.moveTo(2.71f, 20.5f);
        mPath.cubicTo(7.13f, 9.86f, 16.71f, 2.5f, 27.71f, 2.5f);
        mPath.rCubicTo(11, 0, 20.58f, 7.36f, 25, 18);
        mPath.rCubicTo(-4.42f, 10.64f, -14, 18, -25, 18);
        mPath.cubicTo(16.71f, 38.5f, 7.13f, 31.14f, 2.71f, 20.5f);
        mPath.close();
        mPath.moveTo(2.71f, 20.5f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        // Join, cap and miter are set on every call, alongside color and filter.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(applyAlpha(0xff03081a, 1));
        mStrokePaint.setColorFilter(cf);
        // Stroke width is 5 viewport units turned into pixels, since the path is already scaled;
        // centred on the outline, half of it reaches from y 2.5 to 0 and from 38.5 to 41, exactly
        // the viewport height, and x from 0.21 to 55.21.
        mStrokePaint.setStrokeWidth(1.0f * viewportScale * 5);
        canvas.drawPath(mRenderPath, mStrokePaint);
    }
}
