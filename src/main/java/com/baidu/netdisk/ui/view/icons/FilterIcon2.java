/*
 * Draws a downward-pointing triangle with rounded corners as a single filled contour. It is built
 * on a 20.57 by 15.18 design box and stretched separately in x and y to the requested width and
 * height. Each call resets and reuses the inherited path, matrix and paint fields.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
  * @description 倒三角icon
  *
  */
public class FilterIcon2 extends VectorIcon {
    public FilterIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20.57f);
        // The non-square size keeps the intrinsic aspect ratio equal to the design box that draw
        // scales from.
        mHeight = dip2px(15.18f);
    }

    @Override
    public void draw(Canvas canvas, int iconWidth, int iconHigh, ColorFilter cf) {
        // The two axes scale independently, so a 41 by 15 request gives about 1.99 across and 0.99
        // down, and the triangle is squashed rather than letterboxed.
        float optScaleX = iconWidth / 20.57f;
        float optScaleY = iconHigh / 15.18f;

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f, 0, 0, 0, 1.0f, 0, 0, 0, 1.0f});
        mFinalPathMatrix.postScale(optScaleX, optScaleY);

        mPath.moveTo(12.64f, 14f);
        // From the start near the tip at (12.64, 14), this relative step of (7.29, -9.17) reaches
        // (19.93, 4.83). That is the way up the right side toward the flat top edge, which runs
        // along y 0 from x 17.58 to 3.
        mPath.rLineTo(7.29f, -9.17f);
        mPath.cubicTo(20.386066f, 4.2376237f, 20.604631f, 3.4956458f, 20.542519f, 2.7506297f);
        mPath.cubicTo(20.480406f, 2.0056136f, 20.141994f, 1.3100712f, 19.594131f, 0.80139333f);
        mPath.cubicTo(19.046268f, 0.2927154f, 18.32757f, 0.0067557236f, 17.58f, 0f);
        mPath.lineTo(3f, 0f);
        mPath.cubicTo(2.2429917f, -0.0010430308f, 1.512949f, 0.28448278f, 0.9575152f, 0.79883295f);
        mPath.cubicTo(0.40208137f, 1.3131832f, 0.06140652f, 2.0191774f, 0.0043883394f, 2.7740362f);
        // A few control points fall slightly below 0, so the antialiased left corner may touch
        // just outside the design box.
        mPath.cubicTo(-0.052629843f, 3.528895f, 0.17813027f, 4.2780523f, 0.65f, 4.87f);
        mPath.lineTo(7.94f, 14f);
        mPath.cubicTo(8.266921f, 14.4139595f, 8.69731f, 14.734465f, 9.187587f, 14.929064f);
        mPath.cubicTo(9.677863f, 15.123662f, 10.2109f, 15.1855545f, 10.732722f, 15.108475f);
        mPath.cubicTo(11.254544f, 15.031395f, 11.746923f, 14.818035f, 12.16f, 14.49f);
        mPath.cubicTo(12.334827f, 14.341882f, 12.495518f, 14.177844f, 12.64f, 14f);
        mPath.close();
        mPath.moveTo(12.64f, 14f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once and reused; only its color and filter change per call, and a
        // null cf clears any earlier filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
