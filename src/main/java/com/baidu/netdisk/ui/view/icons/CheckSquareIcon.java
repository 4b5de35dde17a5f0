/*
 * Draws a check mark beside a rounded square outline whose upper-right part is left open, from a
 * 38 by 38 unit design scaled to the size renderIcon receives. The constructor's default size is
 * 14 dp, while the drawing is laid out in 38 units and shrunk to the width and height the caller
 * passes. renderIcon fills two shapes in a row, reusing the inherited mPath, mRenderPath, matrix
 * and paint. Each block resets these fields, builds one contour and fills it. The second block
 * relies on the first having created mFillPaint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class CheckSquareIcon extends VectorIcon {

    public CheckSquareIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(14.0f);
        mHeight = dip2px(14.0f);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // With width 14 the factor is 14/38, about 0.368, so the outline's far corner (38, 38)
        // maps to (14, 14).
        float mScaleX = ((float) width) / 38f;
        float mScaleY = ((float) height) / 38f;

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // Outline: a band about 4.52 units wide with rounded corners. It starts on the right side
        // at y 21.71, runs down, across the bottom, up the left side and along the top, and stops
        // at x 20.10, so the top right stays open for the check mark.
        mPath.moveTo(33.4762f, 21.7143f);
        mPath.lineTo(33.4762f, 20.3571f);
        mPath.cubicTo(33.4762f, 19.1079f, 34.4889f, 18.0952f, 35.7381f, 18.0952f);
        mPath.cubicTo(36.9873f, 18.0952f, 38.0f, 19.1079f, 38.0f, 20.3571f);
        mPath.lineTo(38.0f, 29.8571f);
        mPath.cubicTo(38.0f, 34.3543f, 34.3543f, 38.0f, 29.8571f, 38.0f);
        mPath.lineTo(8.1429f, 38.0f);
        mPath.cubicTo(3.6457f, 38.0f, 0.0f, 34.3543f, 0.0f, 29.8571f);
        mPath.lineTo(0.0f, 8.1429f);
        mPath.cubicTo(0.0f, 3.6457f, 3.6457f, 0.0f, 8.1429f, 0.0f);
        mPath.lineTo(17.8419f, 0.0f);
        mPath.cubicTo(19.0911f, 0.0f, 20.1038f, 1.0127f, 20.1038f, 2.2619f);
        mPath.cubicTo(20.1038f, 3.5111f, 19.0911f, 4.5238f, 17.8419f, 4.5238f);
        mPath.lineTo(8.1429f, 4.5238f);
        mPath.cubicTo(6.1441f, 4.5238f, 4.5238f, 6.1441f, 4.5238f, 8.1429f);
        mPath.lineTo(4.5238f, 29.8571f);
        mPath.cubicTo(4.5238f, 31.8559f, 6.1441f, 33.4762f, 8.1429f, 33.4762f);
        mPath.lineTo(29.8571f, 33.4762f);
        mPath.cubicTo(31.8559f, 33.4762f, 33.4762f, 31.8559f, 33.4762f, 29.8571f);
        mPath.lineTo(33.4762f, 21.7143f);
        mPath.close();
        mPath.moveTo(33.4762f, 21.7143f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // Even-odd here has only one contour to fill; the band is a single closed shape traced
        // around and back along its inner edge.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        // The second shape needs the path, render path and matrix cleared again, or the check mark
        // would be appended to the outline and the outline filled a second time.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // Check mark: a short arm from about (9, 15) down to the corner near (18.5, 24.7), and a
        // long arm up to about (36.8, 4); each arm ends in a rounded cap.
        mPath.moveTo(18.4628f, 19.3685f);
        mPath.lineTo(33.1035f, 4.6472f);
        mPath.cubicTo(34.0074f, 3.7717f, 35.4423f, 3.7863f, 36.3285f, 4.6798f);
        mPath.cubicTo(37.2147f, 5.5734f, 37.2251f, 7.0163f, 36.3519f, 7.9227f);
        mPath.lineTo(20.0916f, 24.328f);
        mPath.cubicTo(19.1885f, 25.224f, 17.737f, 25.224f, 16.834f, 24.328f);
        mPath.lineTo(9.6747f, 17.1293f);
        mPath.cubicTo(8.7751f, 16.2248f, 8.7751f, 14.7583f, 9.6747f, 13.8538f);
        mPath.cubicTo(10.5742f, 12.9493f, 12.0327f, 12.9493f, 12.9322f, 13.8538f);
        mPath.lineTo(18.4628f, 19.3685f);
        mPath.close();
        mPath.moveTo(18.4628f, 19.3685f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // No null check is made here because mFillPaint was already created in the first block of
        // this same call.
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
