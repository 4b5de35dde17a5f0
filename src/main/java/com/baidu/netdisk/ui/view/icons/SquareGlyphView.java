/*
 * Draws a fixed vector glyph onto a Canvas by building contours in a 1024 by 1024 coordinate space
 * and scaling them to the requested size. drawIcon runs two passes that share the inherited mPath,
 * mRenderPath, mFinalPathMatrix and mFillPaint. Each pass resets the paths, rebuilds the scale
 * matrix from identity, traces geometry into mPath, copies it transformed into mRenderPath and
 * fills it. The first pass covers the whole square with white passed through applyAlpha at 0.01,
 * and the second fills the glyph in 0xff333333 on top of it. The constructor only sets alpha and a
 * 32 by 32 dp size.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class SquareGlyphView extends VectorIcon {
    public SquareGlyphView(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Both sides are 32 dp, the same 1:1 ratio as the 1024-unit path space, so drawing at this
        // size gives equal horizontal and vertical scale.
        mWidth = dip2px(32.0f);
        mHeight = dip2px(32.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Path coordinates run from 0 to 1024, so dividing maps them onto the target: for width
        // 64, scaleX is 0.0625 and x = 1024 lands at 64. scaleX and scaleY are independent, so a
        // non-square target stretches the glyph.
        float scaleX = width / 1024.0f;
        float scaleY = height / 1024.0f;
        mPath.reset();
        mRenderPath.reset();
        // The matrix persists between draws and postScale multiplies onto whatever it holds, so it
        // is set back to identity first. Without this, scale from an earlier draw would compound,
        // for example 0.0625 twice giving about 0.0039.
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // A square covers the full 0..1024 space with corners (0,0), (1024,0), (1024,1024) and
        // (0,1024); the two relative moves reach the second and third corners.
        mPath.moveTo(0, 0);
        mPath.rLineTo(1024, 0);
        mPath.rLineTo(0, 1024);
        mPath.lineTo(0, 1024);
        mPath.close();
        mPath.moveTo(0, 0);
        // addPath copies the transformed geometry, leaving mPath in unscaled units.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // The paint is created on the first draw only and is reused afterwards. The glyph pass
        // below has no null check of its own, so it relies on this block having run first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The square is filled before the glyph, so the glyph paints over it.
        mFillPaint.setColor(applyAlpha(0xffffffff, 0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
        // Both paths are cleared here so that the square is not filled a second time in the glyph
        // color.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The outer contour of the glyph mixes absolute cubic curves with relative line segments.
        // Each rLineTo offsets from the previous end point: for example, (507.95, 48.17) plus
        // (4.78, 2.84) reaches (512.73, 51.01).
        mPath.moveTo(507.95f, 48.17f);
        mPath.rLineTo(4.78f, 2.84f);
        mPath.rLineTo(413.91f, 297.51f);
        mPath.cubicTo(935.6849f, 355.02368f, 942.0988f, 364.56546f, 944.70605f, 375.39642f);
        mPath.cubicTo(947.31335f, 386.22736f, 945.9444f, 397.6427f, 940.85004f, 407.55002f);
        mPath.rLineTo(-3.29f, 5.44f);
        mPath.cubicTo(931.5523f, 421.79233f, 922.53375f, 428.1064f, 912.20715f, 430.74005f);
        mPath.cubicTo(901.8806f, 433.3737f, 890.93964f, 432.15f, 881.4501f, 427.30002f);
        mPath.rLineTo(-5.61f, -3.41f);
        mPath.rLineTo(-19.37f, -13.95f);
        mPath.cubicTo(853.56866f, 407.8532f, 850.0449f, 406.8079f, 846.4749f, 406.97485f);
        mPath.cubicTo(842.90485f, 407.14185f, 839.49414f, 408.5115f, 836.8001f, 410.86002f);
        mPath.rLineTo(-2.67f, 3.03f);
        mPath.rLineTo(-113.51f, 166.38f);
        mPath.cubicTo(719.3077f, 582.18964f, 718.4336f, 584.3748f, 718.0601f, 586.67004f);
        mPath.rLineTo(-0.17f, 3.48f);
        mPath.rLineTo(9.47f, 158.68f);
        mPath.cubicTo(729.06055f, 777.22217f, 721.28485f, 805.39075f, 705.26013f, 828.89f);
        mPath.cubicTo(699.17523f, 837.8166f, 690.03485f, 844.22064f, 679.567f, 846.8914f);
        mPath.cubicTo(669.0992f, 849.56226f, 658.0079f, 848.3202f, 648.39014f, 843.4f);
        mPath.rLineTo(-4.8f, -2.86f);
        mPath.rLineTo(-192.28f, -138.2f);
        mPath.cubicTo(448.41046f, 700.25824f, 444.89084f, 699.2158f, 441.32516f, 699.38275f);
        mPath.cubicTo(437.75946f, 699.54974f, 434.35266f, 700.9164f, 431.66016f, 703.26f);
        mPath.rLineTo(-2.69f, 3.03f);
        mPath.rLineTo(-159.85f, 234.33f);
        mPath.cubicTo(263.1124f, 949.42236f, 254.09381f, 955.73645f, 243.76724f, 958.37006f);
        mPath.cubicTo(233.44067f, 961.0037f, 222.49971f, 959.78f, 213.01015f, 954.93005f);
        mPath.rLineTo(-4.74f, -2.82f);
        mPath.rLineTo(-0.87f, -0.62f);
        mPath.cubicTo(198.46999f, 945.0787f, 192.13557f, 935.66583f, 189.5592f, 924.9787f);
        mPath.cubicTo(186.98283f, 914.2915f, 188.33235f, 903.0263f, 193.36015f, 893.25006f);
        mPath.rLineTo(2.9f, -4.84f);
        mPath.rLineTo(160.36f, -235.09f);
        mPath.cubicTo(358.59854f, 650.41864f, 359.55765f, 646.9404f, 359.34592f, 643.4351f);
        mPath.cubicTo(359.1342f, 639.92975f, 357.76337f, 636.5923f, 355.45013f, 633.9501f);
        mPath.rLineTo(-2.67f, -2.41f);
        mPath.rLineTo(-192.11f, -138.09f);
        mPath.cubicTo(150.82512f, 486.36655f, 144.13116f, 475.70563f, 142.02832f, 463.7608f);
        mPath.cubicTo(139.92546f, 451.81598f, 142.57614f, 439.50998f, 149.41013f, 429.4901f);
        mPath.cubicTo(163.59644f, 408.68515f, 183.79057f, 392.68823f, 207.29013f, 383.6401f);
        mPath.rLineTo(8.94f, -3.05f);
        mPath.rLineTo(146.41f, -43.86f);
        mPath.cubicTo(364.94547f, 336.0356f, 367.06253f, 334.82486f, 368.83014f, 333.1901f);
        mPath.rLineTo(2.35f, -2.71f);
        mPath.rLineTo(114.6f, -167.94f);
        mPath.cubicTo(487.76346f, 159.63681f, 488.72543f, 156.15453f, 488.51364f, 152.64485f);
        mPath.cubicTo(488.30188f, 149.1352f, 486.92816f, 145.79384f, 484.61014f, 143.1501f);
        mPath.rLineTo(-2.67f, -2.41f);
        mPath.rLineTo(-20.1f, -14.44f);
        mPath.cubicTo(452.90994f, 119.88874f, 446.57553f, 110.47588f, 443.99915f, 99.78872f);
        mPath.cubicTo(441.4228f, 89.10155f, 442.7723f, 77.83631f, 447.8001f, 68.06009f);
        mPath.rLineTo(3.24f, -5.38f);
        mPath.cubicTo(457.12595f, 53.746128f, 466.27176f, 47.337032f, 476.7464f, 44.665905f);
        mPath.cubicTo(487.22107f, 41.994778f, 498.31918f, 43.241497f, 507.9401f, 48.17009f);
        mPath.close();
        mPath.moveTo(507.95f, 48.17f);
        // A second closed contour, lying within the outer contour's bounds, goes into the same
        // path. Both contours are filled in one drawPath call, using whatever fill type
        // mRenderPath carries.
        mPath.moveTo(560.81f, 212.46f);
        mPath.rLineTo(-2.69f, 3.03f);
        mPath.rLineTo(-131.2f, 192.34f);
        mPath.cubicTo(424.94357f, 410.73178f, 422.2538f, 413.07712f, 419.11f, 414.64f);
        mPath.rLineTo(-3.24f, 1.28f);
        mPath.rLineTo(-136.83f, 40.96f);
        mPath.cubicTo(278.2079f, 457.13086f, 277.45636f, 457.59647f, 276.86127f, 458.22983f);
        mPath.cubicTo(276.26617f, 458.8632f, 275.84824f, 459.64224f, 275.64966f, 460.4883f);
        mPath.cubicTo(275.45108f, 461.33438f, 275.4788f, 462.21805f, 275.72998f, 463.05002f);
        mPath.rLineTo(0.7f, 1.45f);
        mPath.rLineTo(1.13f, 1.15f);
        mPath.lineTo(628.22f, 717.65f);
        mPath.cubicTo(629.28424f, 718.41016f, 630.60754f, 718.7184f, 631.89813f, 718.5067f);
        mPath.cubicTo(633.1888f, 718.29504f, 634.3443f, 717.5803f, 635.11f, 716.52f);
        mPath.rLineTo(0.75f, -1.49f);
        mPath.rLineTo(0.17f, -1.69f);
        mPath.rLineTo(-8.81f, -147.54f);
        mPath.cubicTo(627.0178f, 562.4202f, 627.6569f, 559.04236f, 629.07996f, 555.97003f);
        mPath.rLineTo(1.66f, -2.94f);
        mPath.rLineTo(131.05f, -192.11f);
        mPath.cubicTo(763.7656f, 358.01648f, 764.7213f, 354.53702f, 764.5059f, 351.03165f);
        mPath.cubicTo(764.2906f, 347.52625f, 762.91614f, 344.18994f, 760.5999f, 341.55005f);
        mPath.rLineTo(-2.67f, -2.41f);
        mPath.rLineTo(-177.47f, -127.57f);
        mPath.cubicTo(577.5625f, 209.48552f, 574.0441f, 208.43967f, 570.47845f, 208.60298f);
        mPath.cubicTo(566.9128f, 208.7663f, 563.50476f, 210.12938f, 560.80994f, 212.47003f);
        mPath.close();
        mPath.moveTo(560.81f, 212.46f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // The glyph color is opaque 0xff333333, and the same colorFilter as in the square pass is
        // applied.
        mFillPaint.setColor(applyAlpha(0xff333333, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
