/*
 * Fills an X-shaped cross with rounded arm ends, drawn from a 21x21 unit path scaled to the size
 * drawIcon receives. The constructor's default size is 12 dip square. The inherited paths, matrix
 * and fill paint are reused, so each draw resets them first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class CloseIcon4 extends VectorIcon {

    public CloseIcon4(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(12f);
        mHeight = dip2px(12f);
    }

    @Override
    public void drawIcon(Canvas mCanvas, int mWidth, int mHeight,
                         ColorFilter mColorFilter) {

        // path coordinates are given in a 21x21 viewport
        float mScaleX = mWidth / 21f;
        float mScaleY = mHeight / 21f;

        mPath.reset();
        mRenderPath.reset();
        // Loading the identity before postScale keeps the scale from compounding across draws. A
        // 42x42 call scales by 2, mapping the inner corner (13.2132,10.3848) to about
        // (26.43,20.77).
        float[] m = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        mFinalPathMatrix.setValues(m);
        mFinalPathMatrix.postScale(mScaleX, mScaleY);

        // One closed contour walks the whole outline, with two cubics rounding each arm end.
        // Straight segments meet at the four inner corners (13.2132,10.3848), (10.3848,13.2132),
        // (7.5563,10.3848) and (10.3848,7.5564) around the crossing point.
        mPath.moveTo(19.5772f, 1.1924f);
        mPath.cubicTo(20.3582f, 1.9734f, 20.3582f, 3.2398f, 19.5772f, 4.0208f);
        mPath.lineTo(13.2132f, 10.3848f);
        mPath.lineTo(19.5772f, 16.7487f);
        mPath.cubicTo(20.3582f, 17.5298f, 20.3582f, 18.7961f, 19.5772f, 19.5772f);
        mPath.cubicTo(18.7961f, 20.3582f, 17.5298f, 20.3582f, 16.7487f, 19.5772f);
        mPath.lineTo(10.3848f, 13.2132f);
        mPath.lineTo(4.0208f, 19.5772f);
        mPath.cubicTo(3.2398f, 20.3582f, 1.9734f, 20.3582f, 1.1924f, 19.5772f);
        mPath.cubicTo(0.4113f, 18.7961f, 0.4113f, 17.5298f, 1.1924f, 16.7487f);
        mPath.lineTo(7.5563f, 10.3848f);
        mPath.lineTo(1.1924f, 4.0208f);
        mPath.cubicTo(0.4113f, 3.2398f, 0.4113f, 1.9734f, 1.1924f, 1.1924f);
        mPath.cubicTo(1.9734f, 0.4113f, 3.2398f, 0.4113f, 4.0208f, 1.1924f);
        mPath.lineTo(10.3848f, 7.5564f);
        mPath.lineTo(16.7487f, 1.1924f);
        mPath.cubicTo(17.5298f, 0.4113f, 18.7961f, 0.4113f, 19.5772f, 1.1924f);
        mPath.close();
        mPath.moveTo(19.5772f, 1.1924f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is built on the first draw and kept; color and filter are reapplied each call
        // so the current filter is used.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xffafb3bf, 0.5f));
        mFillPaint.setColorFilter(mColorFilter);
        mCanvas.drawPath(mRenderPath, mFillPaint);
    }
}
