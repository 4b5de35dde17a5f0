/*
 * Draws a tilted rounded body above a horizontal rounded bar, from a 1024 by 1024 unit design
 * scaled to the size renderIcon receives; the constructor's default is 32 dp square. renderIcon
 * makes two fills in order with the inherited path, matrix and paint fields. The first fill is a
 * square over the whole area, with a color that applyAlpha builds using the factor 0.014. The
 * second is one path holding the bar, the body outline and two inner four-sided shapes. The paint
 * is created in the first block and reused by the second, so the blocks can't be swapped without
 * moving the null check.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class EraserIcon extends VectorIcon {

    public EraserIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(32.0f);
        mHeight = dip2px(32.0f);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // With width 32 the factor is 32/1024 = 0.03125, so the corner (1024, 1024) maps to (32,
        // 32) and the bar's top edge at y 875.43 lands near 27.4.
        float mScaleX = ((float) width) / 1024f;
        float mScaleY = ((float) height) / 1024f;

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // This contour covers the full 1024-unit square, so the first fill spans the whole width
        // and height passed in.
        mPath.moveTo(0, 0);
        mPath.rLineTo(1024f, 0);
        mPath.rLineTo(0, 1024f);
        mPath.lineTo(0, 1024f);
        mPath.close();
        mPath.moveTo(0f, 0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The factor 0.014 goes to applyAlpha together with the color; cf is applied to this fill
        // as well as to the second.
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 0.014f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        // The reset keeps the square from being drawn again in the second color.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // Bottom bar: from x 86 to 937 and from y 875.43 to 967.1, with a half-round cap at each
        // end.
        mPath.moveTo(892.82f, 875.43f);
        mPath.cubicTo(904.76886f, 875.7358f, 916.1369f, 880.7022f, 924.48f, 889.26154f);
        mPath.cubicTo(932.823f, 897.82086f, 937.497f, 909.31226f, 937.497f, 921.265f);
        mPath.cubicTo(937.497f, 933.2177f, 932.823f, 944.7091f, 924.48f, 953.26843f);
        mPath.cubicTo(916.1369f, 961.82776f, 904.76886f, 966.7942f, 892.82f, 967.1f);
        mPath.lineTo(131.2f, 967.1f);
        mPath.cubicTo(121.36188f, 967.35175f, 111.699326f, 964.42944f, 103.64965f, 958.76776f);
        mPath.cubicTo(95.599976f, 953.1061f, 89.58313f, 945.00037f, 86.49413f, 935.6564f);
        mPath.cubicTo(83.405136f, 926.3124f, 83.405136f, 916.2176f, 86.49413f, 906.8736f);
        mPath.cubicTo(89.58313f, 897.5296f, 95.599976f, 889.4239f, 103.64965f, 883.7622f);
        mPath.cubicTo(111.699326f, 878.1005f, 121.36188f, 875.1782f, 131.2f, 875.43f);
        mPath.lineTo(892.8f, 875.43f);
        mPath.close();
        mPath.moveTo(892.82f, 875.43f);
        // Body outline: a slanted band from the rounded top near (631, 54) down to a rounded
        // lower-left end near (85, 784), with its right edge running back up through (817, 297).
        mPath.moveTo(672.79f, 71.17f);
        mPath.rLineTo(144.32f, 140.31f);
        mPath.cubicTo(824.7444f, 218.90398f, 830.2476f, 228.24312f, 833.0428f, 238.51866f);
        mPath.cubicTo(835.838f, 248.79419f, 835.82404f, 259.63416f, 833.0024f, 269.90247f);
        mPath.cubicTo(830.1807f, 280.17075f, 824.6535f, 289.4957f, 817.0f, 296.9f);
        mPath.rLineTo(-18.56f, 17.92f);
        mPath.rLineTo(0.11f, 0.13f);
        mPath.lineTo(348.16f, 750.29f);
        mPath.cubicTo(327.40814f, 770.3424f, 300.05353f, 782.176f, 271.23f, 783.56995f);
        mPath.rLineTo(-5.76f, 0.15f);
        mPath.lineTo(129.96f, 783.72f);
        mPath.cubicTo(118.68008f, 783.7212f, 107.80869f, 779.446f, 99.551155f, 771.7616f);
        mPath.cubicTo(91.293625f, 764.0772f, 86.24878f, 753.5409f, 85.44f, 742.29f);
        mPath.lineTo(85.33f, 739.11f);
        mPath.rLineTo(0.0f, -125.89f);
        mPath.rCubicTo(0.0f, -30.19f, 11.48f, -59.18f, 31.98f, -81.17f);
        mPath.rLineTo(3.95f, -4.03f);
        mPath.lineTo(564.5f, 95.91f);
        mPath.rLineTo(-0.11f, -0.11f);
        mPath.rLineTo(25.58f, -24.75f);
        mPath.cubicTo(601.0832f, 60.312744f, 615.9535f, 54.31614f, 631.4064f, 54.340393f);
        mPath.cubicTo(646.8592f, 54.36465f, 661.71063f, 60.40791f, 672.79004f, 71.18f);
        mPath.close();
        mPath.moveTo(672.79f, 71.17f);
        // Two four-sided contours lie inside the body. The lower one spans roughly (182, 602) to
        // (578, 396), and the upper one roughly (549, 239) to (726, 253).
        mPath.moveTo(482.75f, 304.55f);
        mPath.lineTo(181.7f, 601.75f);
        mPath.rLineTo(-0.02f, 0.13f);
        mPath.rLineTo(91.73f, 88.7f);
        mPath.rLineTo(0.15f, 0.0f);
        mPath.rLineTo(304.09f, -294.23f);
        mPath.rLineTo(-94.89f, -91.75f);
        mPath.close();
        mPath.moveTo(482.75f, 304.55f);
        mPath.moveTo(629.82f, 159.42f);
        mPath.rLineTo(-80.73f, 79.66f);
        mPath.rLineTo(95.57f, 92.37f);
        mPath.rLineTo(81.26f, -78.61f);
        mPath.rLineTo(-96.11f, -93.44f);
        mPath.close();
        mPath.moveTo(629.82f, 159.42f);
        // No fill type is set for this path; Path.reset() keeps whatever fill type mRenderPath
        // already carries, so that rule decides how the inner contours are filled.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
