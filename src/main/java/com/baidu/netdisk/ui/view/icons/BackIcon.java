/*
 * Strokes a left-pointing chevron as one open polyline from a 21x39 unit path, scaled to the size
 * drawIcon receives. The stroke paint is created once and reconfigured on each draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class BackIcon extends VectorIcon {

    public BackIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(21f);
        mHeight = dip2px(39f);
    }

    @Override
    public void drawIcon(Canvas mCanvas, int mWidth, int mHeight,
                         ColorFilter mColorFilter) {

        // path coordinates are given in a 21x39 viewport
        float mScaleX = mWidth / 21f;
        float mScaleY = mHeight / 39f;

        // stroke width follows the smaller of the two scale factors
        float mMinScale = Math.min(mScaleX, mScaleY);

        mPath.reset();
        mRenderPath.reset();
        float[] m = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        mFinalPathMatrix.setValues(m);
        mFinalPathMatrix.postScale(mScaleX, mScaleY);

        // The two relative segments give the points (18,36), (3,19.5) and (18,3), each 15 units
        // across and 16.5 units vertically.
        mPath.moveTo(18.0f, 36.0f);
        mPath.rLineTo(-15.0f, -16.5f);
        mPath.rLineTo(15.0f, -16.5f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);

        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }

        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mStrokePaint.setColorFilter(mColorFilter);
        // A width of 6 units makes the round caps and join reach 3 units past the line, so x runs
        // from 0 to 21 and y from 0 to 39, exactly the viewport. Scaling by the smaller factor
        // keeps that margin inside both axes.
        mStrokePaint.setStrokeWidth(mMinScale * 1.0f * 6.0f);
        mCanvas.drawPath(mRenderPath, mStrokePaint);
    }
}
