/*
 * Draws a single filled glyph by building one Android Path in a 1024 by 1024 coordinate space,
 * scaling it to the requested width and height, and filling it once per renderIcon call. The path,
 * render path, matrix and fill paint are fields reused across calls, so each call resets them
 * before rebuilding. The constructor only sets mAlpha and sizes from dip2px(60).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class DocumentIcon3 extends VectorIcon {
    public DocumentIcon3(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Path coordinates are given in a 1024x1024 viewport.
        float scaleWidth = width / 1024f;
        // Width and height scale independently, so a non-square target stretches the shape; for
        // width 120, scaleWidth is 120 / 1024 = 0.1171875, and the point (160.43, 215.37) lands
        // near (18.80, 25.24).
        float scaleHeight = height / 1024f;

        // Both paths are reused fields and addPath appends, so without these resets each call
        // would stack a new copy onto the previous geometry.
        mPath.reset();
        mRenderPath.reset();
        // Loading the identity first matters because postScale multiplies into the existing
        // matrix; skipping it would compound the scale on every call.
        mFinalPathMatrix.setValues(new float[]{ 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);
        // First contour: the outer outline, a rectangle with rounded corners whose top-right
        // corner is replaced by a slanted run from about (632, 116) down to (864, 364).
        mPath.moveTo(259.31f, 907.51f);
        mPath.cubicTo(241.95422f, 907.51f, 224.90053f, 902.9405f, 209.87f, 894.2626f);
        mPath.cubicTo(194.83945f, 885.5847f, 182.35529f, 873.1005f, 173.6774f, 858.07f);
        mPath.cubicTo(164.99951f, 843.0395f, 160.43f, 825.9858f, 160.43f, 808.63f);
        mPath.lineTo(160.43f, 215.37f);
        mPath.cubicTo(160.43f, 198.01422f, 164.99951f, 180.96054f, 173.6774f, 165.93f);
        mPath.cubicTo(182.35529f, 150.89946f, 194.83945f, 138.41528f, 209.87f, 129.7374f);
        mPath.cubicTo(224.90054f, 121.05952f, 241.95422f, 116.49f, 259.31f, 116.49f);
        mPath.rLineTo(372.7f, 0);
        mPath.rCubicTo(28.13f, 0, 54.93f, 11.98f, 73.68f, 32.96f);
        mPath.rLineTo(132.69f, 148.33f);
        mPath.cubicTo(854.5905f, 315.90347f, 863.55975f, 339.38458f, 863.56f, 363.7f);
        mPath.lineTo(863.56f, 808.63f);
        mPath.cubicTo(863.56f, 825.9858f, 858.9905f, 843.0395f, 850.31256f, 858.07f);
        mPath.cubicTo(841.6347f, 873.1005f, 829.1505f, 885.5847f, 814.12f, 894.2626f);
        mPath.cubicTo(799.0895f, 902.9405f, 782.03577f, 907.51f, 764.68f, 907.51f);
        mPath.lineTo(259.31f, 907.51f);
        mPath.close();
        mPath.moveTo(259.31f, 907.51f);
        // Second contour lies inside the first and runs the opposite way round, so it cuts the
        // interior out and leaves a band along the edge; it repeats the slanted corner from
        // (637.09, 211.96) to (781.52, 391.4).
        mPath.moveTo(291.9f, 828.41f);
        mPath.rLineTo(440.19f, 0f);
        mPath.cubicTo(740.7679F, 828.41F, 749.2947F, 826.1252F, 756.81F, 821.78625F);
        mPath.cubicTo(764.32526F, 817.4473F, 770.5673F, 811.20526F, 774.90625F, 803.69F);
        mPath.cubicTo(779.2452F, 796.1747F, 781.52997F, 787.6479F, 781.52997F, 778.97F);
        mPath.lineTo(781.52F, 391.4f);
        mPath.rCubicTo(0.0f, -12.22f, -4.53f, -23.99f, -12.7f, -33.08f);
        mPath.lineTo(637.09F, 211.96F);
        mPath.cubicTo(632.4519F, 206.80553F, 626.7809F, 202.68399F, 620.4463F, 199.86383F);
        mPath.cubicTo(614.11163F, 197.04366F, 607.254F, 195.58743F, 600.32F, 195.59F);
        mPath.lineTo(291.9F, 195.59F);
        mPath.cubicTo(278.79272F, 195.59F, 266.2089F, 200.8024F, 256.94064F, 210.07065F);
        mPath.cubicTo(247.67241F, 219.33888F, 242.46F, 231.92273F, 242.46F, 245.03F);
        mPath.rLineTo(0.0f, 533.94F);
        mPath.cubicTo(242.46F, 792.0773F, 247.67241F, 804.6611F, 256.94064F, 813.9293F);
        mPath.cubicTo(266.2089F, 823.1976F, 278.79272F, 828.41F, 291.9F, 828.41F);
        mPath.close();
        mPath.moveTo(291.9F, 828.41F);
        // Third contour: a bar with round ends of radius 39.55, spanning y 293.33 to 372.43 and
        // about x 341.7 to 570.0, lying inside the cut-out so it is filled again.
        mPath.moveTo(381.28f, 372.43f);
        mPath.cubicTo(370.81638f, 372.39685f, 360.782f, 368.21252f, 353.3948f, 360.80188f);
        mPath.cubicTo(346.00757f, 353.39124f, 341.85507f, 343.34366f, 341.85507f, 332.88f);
        mPath.cubicTo(341.85507f, 322.41632f, 346.00757f, 312.36874f, 353.3948f, 304.9581f);
        mPath.cubicTo(360.782f, 297.54745f, 370.81638f, 293.36313f, 381.28f, 293.33f);
        mPath.lineTo(530.45f, 293.33f);
        mPath.cubicTo(538.818f, 293.3035f, 546.9823f, 295.93338f, 553.7615f, 300.83908f);
        mPath.cubicTo(560.54065f, 305.74478f, 565.5911f, 312.67767f, 568.182f, 320.6345f);
        mPath.cubicTo(570.7729f, 328.59128f, 570.7729f, 337.1687f, 568.182f, 345.1255f);
        mPath.cubicTo(565.5911f, 353.0823f, 560.54065f, 360.0152f, 553.7615f, 364.9209f);
        mPath.cubicTo(546.9823f, 369.8266f, 538.818f, 372.45648f, 530.45f, 372.43f);
        mPath.lineTo(381.28f, 372.43f);
        mPath.close();
        mPath.moveTo(381.28f, 372.43f);
        // Fourth contour: a longer bar of the same height, y 441.63 to 520.73, reaching about x
        // 629.4, filled the same way as the third.
        mPath.moveTo(381.55f, 520.73f);
        mPath.cubicTo(373.18204f, 520.7565f, 365.01773f, 518.1266f, 358.23856f, 513.2209f);
        mPath.cubicTo(351.45935f, 508.3152f, 346.4089f, 501.3823f, 343.818f, 493.42548f);
        mPath.cubicTo(341.2271f, 485.4687f, 341.2271f, 476.89127f, 343.818f, 468.93448f);
        mPath.cubicTo(346.4089f, 460.97766f, 351.45935f, 454.04477f, 358.23856f, 449.13907f);
        mPath.cubicTo(365.01773f, 444.23337f, 373.18204f, 441.6035f, 381.55f, 441.62997f);
        mPath.rLineTo(208.34f, 0.0f);
        mPath.cubicTo(600.35364f, 441.66312f, 610.388f, 445.84744f, 617.7752f, 453.2581f);
        mPath.cubicTo(625.1624f, 460.66873f, 629.31494f, 470.7163f, 629.31494f, 481.18f);
        mPath.cubicTo(629.31494f, 491.64365f, 625.1624f, 501.69122f, 617.7752f, 509.10187f);
        mPath.cubicTo(610.388f, 516.5125f, 600.35364f, 520.69684f, 589.89f, 520.73f);
        mPath.lineTo(381.55f, 520.73f);
        mPath.close();
        mPath.moveTo(381.55f, 520.73f);
        // The scale is applied while copying into mRenderPath, so mPath keeps viewport coordinates
        // and only the copy is in pixels.
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The paint is created once; style and anti-aliasing are set only here, while color and
        // filter are set again on every call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // 0xff000000 is opaque black in Android's ARGB color format.
        mFillPaint.setColor(applyAlpha(0xff000000, 1));
        // Set on every call so a filter passed earlier does not stay on the shared paint; a null
        // cf clears it.
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
