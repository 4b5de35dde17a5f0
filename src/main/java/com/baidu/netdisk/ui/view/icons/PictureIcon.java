/*
 * Draws a square icon as two filled layers from path data laid out in a 1024 x 1024 viewport,
 * scaled onto the w x h area it is asked to fill. Each layer follows the same sequence: clear the
 * reused mPath and mRenderPath, rebuild the scale matrix, trace contours in viewport units, copy
 * them into mRenderPath through the matrix, then fill with the shared mFillPaint. The first layer
 * is a rounded square covering the whole viewport, filled with a 0.01f alpha factor. The second
 * layer adds two contours, an open tray shape and a pointed vertical shape above it, filled with a
 * full alpha factor.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Vector icon drawn from path data in a 1024 x 1024 viewport.
 */
public class PictureIcon extends VectorIcon {

    /**
     * The intrinsic size is 60 x 60, square like the viewport, so drawing at this size scales x
     * and y by the same factor.
     */
    public PictureIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60f);
        mHeight = dip2px(60f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        float baseWidth = 1024f;
        float baseHeight = 1024f;
        // Each viewport unit maps to w / 1024 pixels, for example w = 120 gives about 0.117; when
        // w and h differ the icon stretches rather than keeping its proportions.
        float scaleWidth = w / baseWidth;
        float scaleHeight = h / baseHeight;

        // mPath and mRenderPath are fields reused on every call, so without these resets contours
        // from earlier draws would pile up and be filled again.
        mPath.reset();
        mRenderPath.reset();
        // setValues restores the identity first, so postScale yields a pure scale with no
        // translation and viewport (0, 0) lands on the canvas origin.
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);

        // Traces a rounded square with corner radius 85.33: starting at (85.33, 0), it runs to
        // (938.66, 0), curves to (1024, 85.33), down to (1024, 938.66), and so on around the four
        // sides back to the start.
        mPath.moveTo(0f, 0f);
        mPath.rMoveTo(85.33f, 0f);
        mPath.rLineTo(853.33f, 0f);
        mPath.rQuadTo(85.33f, 0f, 85.33f, 85.33f);
        mPath.rLineTo(0f, 853.33f);
        mPath.rQuadTo(0f, 85.33f, -85.33f, 85.33f);
        mPath.rLineTo(-853.33f, 0f);
        mPath.rQuadTo(-85.33f, 0f, -85.33f, -85.33f);
        mPath.rLineTo(0f, -853.33f);
        mPath.rQuadTo(0f, -85.33f, 85.33f, -85.33f);
        mPath.close();

        // A moveTo after close only opens an empty contour, which fills nothing.
        mPath.moveTo(85.33f, 0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The paint is created once and kept; style and anti-aliasing are set only here, while
        // color and filter are set before each fill below.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // Color and filter are set on every call because both layers share this paint, and passing
        // cf each time, null included, replaces whatever filter a previous draw left on it.
        mFillPaint.setColor(applyAlpha(0xffffffff, 0.01f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        // The second reset keeps the rounded square out of mRenderPath, so it is not filled again
        // in the second color.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);

        // The first contour is the tray: it begins at the right rim (853.1, 688.17), drops to
        // rounded corners near y = 853, climbs the left wall to its rim near (248.32, 688.17), and
        // comes back along an inner edge at y = 782.16.
        mPath.moveTo(853.1f, 688.17f);
        mPath.rLineTo(0.23f, 4.22f);
        mPath.rLineTo(-0.11f, 75.52f);
        mPath.cubicTo(853.1882f, 790.5115f, 844.1779f, 812.1994f, 828.185f, 828.16986f);
        mPath.cubicTo(812.1921f, 844.1403f, 790.49146f, 853.12f, 767.88995f, 853.12f);
        mPath.rLineTo(-511.79f, 0f);
        mPath.cubicTo(233.49843f, 853.12f, 211.79782f, 844.14026f, 195.8049f, 828.16986f);
        mPath.cubicTo(179.81198f, 812.1994f, 170.80173f, 790.5115f, 170.76994f, 767.91f);
        mPath.lineTo(170.67f, 692.39f);
        mPath.cubicTo(170.62222f, 682.40216f, 174.42001f, 672.7692f, 181.2709f, 665.50116f);
        mPath.cubicTo(188.12181f, 658.2331f, 197.51372f, 653.87317f, 207.48698f, 653.3312f);
        mPath.cubicTo(217.46024f, 652.7892f, 227.26933f, 656.1056f, 234.86754f, 662.5884f);
        mPath.cubicTo(242.46574f, 669.07117f, 247.2851f, 678.23584f, 248.32f, 688.17004f);
        mPath.rLineTo(0.26f, 4.22f);
        mPath.rLineTo(-0.02f, 47.1f);
        mPath.cubicTo(248.55649f, 746.97833f, 250.5252f, 754.33716f, 254.26735f, 760.8234f);
        mPath.cubicTo(258.0095f, 767.3097f, 263.3947f, 772.69745f, 269.8792f, 776.4426f);
        mPath.cubicTo(276.36374f, 780.1878f, 283.72165f, 782.16f, 291.21f, 782.16f);
        mPath.rLineTo(441.58f, 0f);
        mPath.cubicTo(744.1024f, 782.16f, 754.9631f, 777.6613f, 762.9622f, 769.66223f);
        mPath.cubicTo(770.9613f, 761.6631f, 775.45996f, 750.8024f, 775.45996f, 739.49f);
        mPath.rLineTo(0.0f, -47.1f);
        mPath.rCubicTo(0.0f, -18.62f, 13.1f, -34.24f, 30.57f, -38.06f);
        mPath.rLineTo(4.12f, -0.66f);
        mPath.rLineTo(4.27f, -0.21f);
        mPath.rCubicTo(20.07f, 0.0f, 36.61f, 15.21f, 38.7f, 34.71f);
        mPath.close();
        mPath.moveTo(853.1f, 688.17f);
        // The second contour is a vertical stem from y = 170.67 down to about y = 587, with angled
        // sides that meet near (512, 712), then returns up the left side to the start.
        mPath.moveTo(510.7f, 170.67f);
        mPath.rCubicTo(20.8f, 0.0f, 37.87f, 15.79f, 39.89f, 35.99f);
        mPath.rLineTo(0.23f, 4.1f);
        mPath.rLineTo(-0.02f, 376.38f);
        mPath.rLineTo(146.28f, -136.45f);
        mPath.cubicTo(703.88525f, 444.3433f, 712.5019f, 440.27185f, 721.72614f, 439.04446f);
        mPath.cubicTo(730.9504f, 437.81708f, 740.3318f, 439.49365f, 748.55994f, 443.84f);
        mPath.rLineTo(4.05f, 2.43f);
        mPath.rLineTo(3.84f, 2.9f);
        mPath.rCubicTo(14.95f, 12.59f, 16.92f, 34.88f, 4.31f, 49.81f);
        mPath.rLineTo(-1.62f, 1.79f);
        mPath.rLineTo(-1.71f, 1.71f);
        mPath.rLineTo(-221.31f, 200.15f);
        mPath.cubicTo(529.69904f, 708.4473f, 521.4739f, 711.89124f, 512.8236f, 712.3842f);
        mPath.cubicTo(504.1734f, 712.87726f, 495.61023f, 710.39014f, 488.56995f, 705.34f);
        mPath.rLineTo(-3.43f, -2.84f);
        mPath.rLineTo(-219.43f, -200.58f);
        mPath.cubicTo(261.11655f, 497.72745f, 257.70767f, 492.39786f, 255.82777f, 486.46973f);
        mPath.cubicTo(253.94788f, 480.54156f, 253.66249f, 474.22147f, 255.00046f, 468.14804f);
        mPath.cubicTo(256.3384f, 462.0746f, 259.25308f, 456.45944f, 263.44995f, 451.87f);
        mPath.rLineTo(2.69f, -2.67f);
        mPath.cubicTo(273.49768f, 442.7029f, 282.87494f, 438.9368f, 292.68262f, 438.53983f);
        mPath.cubicTo(302.4903f, 438.14285f, 312.14124f, 441.13882f, 320.0f, 447.02f);
        mPath.rLineTo(3.54f, 2.99f);
        mPath.rLineTo(147.07f, 137.09f);
        mPath.rLineTo(0.04f, -376.34f);
        mPath.rCubicTo(0.0f, -19.37f, 13.76f, -35.52f, 32.0f, -39.27f);
        mPath.rLineTo(3.99f, -0.6f);
        mPath.rLineTo(4.1f, -0.21f);
        mPath.close();
        mPath.moveTo(510.7f, 170.67f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // This fill uses a full alpha factor, so only cf can change how this layer looks.
        mFillPaint.setColor(applyAlpha(0xff03081a, 1f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
