/*
 * Paints in two passes over a 1024-unit square, and both passes reuse the inherited path, matrix
 * and paint fields. The first pass fills the whole square with 0xffffffff at alpha factor 0.01, a
 * near-invisible backing across the full bounds. The second fills, in 0xff333333, an arch over a
 * rounded body with a cut-out panel and a bar inside it. Only the first pass creates the paint, so
 * the first pass must run first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class LockIcon2 extends VectorIcon {

    public LockIcon2(Context context) {
        super(context);
        this.mAlpha = 1f;
        this.mWidth = dip2px(200.0f);
        this.mHeight = dip2px(200.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // 缩放系数
        float scaleX = width / 1024.0f;
        // Example: width 200 gives 200 / 1024 = 0.1953125, so the arch top at x 512 maps to x 100,
        // the horizontal center. Because width and height scale separately, a non-square size
        // stretches the shape.
        float scaleY = height / 1024.0f;
        {
            mPath.reset();
            mRenderPath.reset();
            //reset matrix
            mFinalPathMatrix.setValues(new float[] {
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1
            });
            // postScale multiplies onto the current matrix, so without the identity reset the
            // scale would compound from pass to pass.
            mFinalPathMatrix.postScale(scaleX, scaleY);

            // This rectangle spans (0, 0) to (1024, 1024), so after scaling it covers the whole
            // width-by-height area.
            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(1024.0f, 0.0f);
            mPath.rLineTo(0.0f, 1024.0f);
            mPath.lineTo(0.0f, 1024.0f);
            mPath.close();
            mPath.moveTo(0.0f, 0.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }
            mFillPaint.setColor(applyAlpha(0xffffffff, 0.01f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            // Without this reset the second pass would also add the backing square and fill it in
            // the dark color.
            mPath.reset();
            mRenderPath.reset();
            //reset matrix
            mFinalPathMatrix.setValues(new float[] {
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1
            });
            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Outer contour: from the top center the arch runs over the right side to a rounded
            // end near y 485. It returns up the inside of the arch and down the inner left leg at
            // x 330.67. It then outlines the rounded body, x 149 to 875 and y 439 to 981, and
            // climbs the outer left leg at x 240 to the start.
            mPath.moveTo(512.0f, 42.67f);
            mPath.rCubicTo(141.48f, 0.0f, 266.79f, 119.02f, 267.16f, 268.29f);
            mPath.rCubicTo(0.17f, 68.95f, 0.09f, 132.82f, -0.36f, 135.89f);
            mPath.cubicTo(777.39197f, 456.45255f, 772.9299f, 465.3515f, 766.0772f, 472.224f);
            mPath.cubicTo(759.2245f, 479.0965f, 750.33844f, 483.58423f, 740.74005f, 485.02002f);
            mPath.cubicTo(728.88495f, 486.83554f, 716.78094f, 483.87186f, 707.1057f, 476.78458f);
            mPath.cubicTo(697.43054f, 469.69727f, 690.9544f, 459.05066f, 689.11005f, 447.2f);
            mPath.cubicTo(688.4007f, 401.97705f, 688.174f, 356.7478f, 688.43005f, 311.52002f);
            mPath.rCubicTo(0.66f, -102.51f, -78.38f, -179.63f, -176.43f, -179.63f);
            mPath.rCubicTo(-97.11f, 0.0f, -181.12f, 77.12f, -181.12f, 172.67f);
            mPath.rLineTo(-0.21f, 9.0f);
            mPath.rLineTo(0.0f, 125.97f);
            mPath.rLineTo(449.02f, 0.0f);
            mPath.rCubicTo(50.6f, 0.0f, 92.33f, 38.04f, 94.85f, 86.51f);
            mPath.rLineTo(0.13f, 4.54f);
            mPath.rLineTo(0.0f, 359.7f);
            mPath.cubicTo(874.62524f, 902.334f, 872.1367f, 914.2547f, 867.3552f, 925.3199f);
            mPath.cubicTo(862.5737f, 936.3851f, 855.5978f, 946.3667f, 846.85004f, 954.66f);
            mPath.cubicTo(828.7338f, 971.8525f, 804.66547f, 981.4103f, 779.69f, 981.33f);
            mPath.lineTo(244.31f, 981.33f);
            mPath.rCubicTo(-25.17f, 0.0f, -49.34f, -9.6f, -67.16f, -26.67f);
            mPath.cubicTo(168.40225f, 946.36676f, 161.42632f, 936.38513f, 156.6448f, 925.31995f);
            mPath.cubicTo(151.8633f, 914.25476f, 149.37477f, 902.33405f, 149.33f, 890.28f);
            mPath.rLineTo(0.0f, -359.68f);
            mPath.rCubicTo(0.0f, -50.28f, 42.52f, -91.05f, 94.98f, -91.05f);
            mPath.rLineTo(-4.31f, 0.09f);
            mPath.rLineTo(0.0f, -126.08f);
            mPath.cubicTo(240.0f, 163.95f, 361.79f, 42.67f, 512.0f, 42.67f);
            mPath.close();
            mPath.moveTo(512.0f, 42.67f);
            // Cut-out panel, x 240 to 784 and y 529.83 to about 891: its top is traced leftward,
            // against the outer contour's direction. Under the default nonzero winding fill, the
            // winding counts cancel and the panel is left unfilled.
            mPath.moveTo(736.51f, 529.83f);
            mPath.lineTo(287.49f, 529.83f);
            mPath.rCubicTo(-26.24f, 0.0f, -47.49f, 20.37f, -47.49f, 45.53f);
            mPath.rLineTo(0.0f, 270.14f);
            mPath.rCubicTo(0.0f, 25.15f, 21.25f, 45.53f, 47.49f, 45.53f);
            mPath.rLineTo(449.02f, 0.0f);
            mPath.rCubicTo(26.24f, 0.0f, 47.49f, -20.37f, 47.49f, -45.53f);
            mPath.lineTo(784.0f, 575.36f);
            mPath.rCubicTo(0.0f, -25.15f, -21.25f, -45.53f, -47.49f, -45.53f);
            mPath.close();
            mPath.moveTo(736.51f, 529.83f);
            // Bar, x about 467 to 557 and y 620 to 801, centered on x 512: it is traced in the
            // outer contour's direction. Its winding restores a count of one inside the panel, so
            // it fills.
            mPath.moveTo(521.07f, 620.14f);
            mPath.rCubicTo(20.03f, 0.0f, 36.27f, 16.15f, 36.27f, 36.12f);
            mPath.rLineTo(0.0f, 108.35f);
            mPath.rCubicTo(0.0f, 19.97f, -16.23f, 36.12f, -36.27f, 36.12f);
            mPath.rLineTo(-18.13f, 0.0f);
            mPath.rCubicTo(-20.03f, 0.0f, -36.27f, -16.15f, -36.27f, -36.1f);
            mPath.rLineTo(0.0f, -108.35f);
            mPath.rCubicTo(0.0f, -19.97f, 16.23f, -36.14f, 36.27f, -36.14f);
            mPath.rLineTo(18.13f, 0.0f);
            mPath.close();
            mPath.moveTo(521.07f, 620.14f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // There is no null check here because the paint always comes from the first pass of
            // this same draw.
            mFillPaint.setColor(applyAlpha(0xff333333, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
    }

}
