/*
 * Draws two layers, defined in a 1024x1024 coordinate space and scaled to the requested w by h.
 * The first layer is a white square over the whole area, painted with a small applyAlpha factor.
 * The second layer is one path holding two contours, an arc-shaped band and a rounded vertical
 * bar, painted in opaque white. Before tracing, each pass resets mPath and mRenderPath and
 * rebuilds mFinalPathMatrix from the identity. Both passes share the inherited mFillPaint, which
 * is created lazily.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Microphone icon drawn from path data in a 1024x1024 viewport.
 */
public class MicIcon extends VectorIcon {

    /**
     * Sets mAlpha to 1 and the size fields to dip2px(200); the 1024-unit path space is scaled down
     * to whatever w and h draw receives.
     */
    public MicIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // For example, w = 512 gives 0.5, so the bar's top at y 42.67 lands at 21.335.
        final float widthScale = w / 1024f;
        final float heightScale = h / 1024f;

        // Clearing is needed because addPath appends, so without it contours from a previous call
        // would be filled again.
        mPath.reset();
        mRenderPath.reset();

        float[] values = new float[9];
        values[0] = 1;
        values[1] = 0;
        values[2] = 0;
        values[3] = 0;
        values[4] = 1;
        values[5] = 0;
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        // The identity is loaded before postScale because postScale compounds onto the matrix's
        // current contents, which the previous pass or call left scaled.
        mFinalPathMatrix.setValues(values);
        mFinalPathMatrix.postScale(widthScale, heightScale);

        // Background square: relative lines reach (1024, 0) and then (1024, 1024), and an absolute
        // lineTo reaches (0, 1024) before close.
        mPath.moveTo(0f, 0f);
        mPath.rLineTo(1024f, 0f);
        mPath.rLineTo(0f, 1024f);
        mPath.lineTo(0f, 1024f);
        mPath.close();
        mPath.moveTo(0f, 0f);

        // No fill type is set in either pass here, so the render path keeps whatever setting it
        // already had.
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The paint is created on the first draw only; later calls reuse it, so color and filter
        // are reassigned before each drawPath.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xffffffff, 0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

        mPath.reset();
        mRenderPath.reset();

        values[0] = 1;
        values[1] = 0;
        values[2] = 0;
        values[3] = 0;
        values[4] = 1;
        values[5] = 0;
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        mFinalPathMatrix.setValues(values);
        mFinalPathMatrix.postScale(widthScale, heightScale);

        // Arc contour, starting at (325.95, 215.08): an inner edge runs through (185.11, 550.07)
        // and (512, 880.61) to (838.89, 550.07), and an outer edge returns through (938.67,
        // 550.08), (512, 981.33) and (85.33, 550.08). Relative calls add their offsets to the
        // current point, so (185.11, 550.07) plus (326.89, 330.54) ends at (512, 880.61).
        mPath.moveTo(325.95f, 215.08f);
        mPath.cubicTo(333.875030f, 225.769240f, 337.278900f, 239.161540f, 335.419600f, 252.337620f);
        mPath.cubicTo(333.560270f, 265.513700f, 326.583470f, 277.441160f, 316.010000f, 285.520020f);
        mPath.cubicTo(275.220640f, 316.488650f, 242.166280f, 356.501830f, 219.453930f, 402.403660f);
        mPath.cubicTo(196.741600f, 448.305480f, 184.984530f, 498.856600f, 185.110020f, 550.070000f);
        mPath.rCubicTo(0.0f, 182.57f, 146.37f, 330.54f, 326.89f, 330.54f);
        mPath.rCubicTo(180.519990f, 0.0f, 326.890000f, -147.970000f, 326.890000f, -330.540000f);
        mPath.rCubicTo(0.0f, -104.19f, -48.04f, -201.17f, -129.880000f, -263.790000f);
        mPath.cubicTo(698.460940f, 278.163270f, 691.523560f, 266.208130f, 689.710940f, 253.021900f);
        mPath.cubicTo(687.898250f, 239.835650f, 691.352400f, 226.452030f, 699.320000f, 215.789950f);
        mPath.cubicTo(704.563600f, 208.739240f, 711.587770f, 203.206940f, 719.670900f, 199.761440f);
        mPath.cubicTo(727.753970f, 196.315950f, 736.609250f, 195.079470f, 745.327000f, 196.179050f);
        mPath.cubicTo(754.044740f, 197.278630f, 762.315700f, 200.675250f, 769.290040f, 206.019940f);
        mPath.cubicTo(875.950000f, 287.640000f, 938.670000f, 414.290000f, 938.670000f, 550.080000f);
        mPath.cubicTo(938.670000f, 788.270000f, 747.670000f, 981.330000f, 512.000000f, 981.330000f);
        mPath.cubicTo(276.330020f, 981.330000f, 85.330000f, 788.250000f, 85.330000f, 550.080000f);
        mPath.rCubicTo(0.0f, -136.36f, 63.250000f, -263.510000f, 170.690000f, -345.050000f);
        mPath.cubicTo(263.015720f, 199.713360f, 271.300140f, 196.349930f, 280.022160f, 195.285300f);
        mPath.cubicTo(288.744140f, 194.220660f, 297.594400f, 195.492570f, 305.663540f, 198.970350f);
        mPath.cubicTo(313.732730f, 202.448140f, 320.734680f, 208.008470f, 325.950000f, 215.080030f);
        mPath.close();
        mPath.moveTo(325.95f, 215.08f);
        // The second moveTo starts a separate contour: a rounded bar spanning x 458.34 to 558.12
        // and y 42.67 to 520.45. Its chain of relative lines reaches (558.12, 470.1) before the
        // lower curves begin.
        mPath.moveTo(508.22f, 42.67f);
        mPath.rCubicTo(24.26f, 0.0f, 44.74f, 17.54f, 49.090000f, 41.51f);
        mPath.rLineTo(0.51f, 3.48f);
        mPath.rLineTo(0.3f, 5.35f);
        mPath.rLineTo(0.0f, 377.09f);
        mPath.cubicTo(558.178470f, 483.388500f, 552.950700f, 496.169700f, 543.596500f, 505.608280f);
        mPath.cubicTo(534.242250f, 515.046900f, 521.508500f, 520.389100f, 508.220000f, 520.449950f);
        mPath.cubicTo(496.472930f, 520.388240f, 485.114170f, 516.194400f, 476.145540f, 508.607500f);
        mPath.cubicTo(467.176900f, 501.020660f, 461.158140f, 490.514250f, 459.150000f, 478.939940f);
        mPath.rLineTo(-0.53f, -3.46f);
        mPath.rLineTo(-0.28f, -5.38f);
        mPath.lineTo(458.340000f, 93.010000f);
        mPath.cubicTo(458.284180f, 79.726650f, 463.510350f, 66.951035f, 472.859950f, 57.515186f);
        mPath.cubicTo(482.209600f, 48.079338f, 494.936700f, 42.736126f, 508.220000f, 42.670000f);
        mPath.close();
        mPath.moveTo(508.22f, 42.67f);

        // Both contours go into one addPath and one drawPath, so they share the opaque white color
        // and the current fill rule.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mFillPaint.setColor(applyAlpha(0xffffffff, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

    }
}
