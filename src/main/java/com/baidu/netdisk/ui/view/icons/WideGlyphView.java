/*
 * Draws a single fixed outline, built in a 62.09 by 28.94 unit space, onto a Canvas at the
 * requested size. drawIcon resets the inherited mPath and mRenderPath and rebuilds
 * mFinalPathMatrix as a pure scale. It then traces one closed contour of curves and lines into
 * mPath, copies it scaled into mRenderPath and fills it once with even-odd filling in 0xff03081a.
 * The fill paint is created lazily on the first draw and reused, and the constructor only sets
 * alpha and a default size in the path's proportions.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class WideGlyphView extends VectorIcon {
    public WideGlyphView(Context context) {
        super(context);
        mAlpha = 1.0f;
        // 62.09 by 28.94 dp matches the coordinate extent of the path, so drawing at this size
        // keeps the glyph's proportions.
        mWidth = dip2px(62.09f);
        mHeight = dip2px(28.94f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Each axis is scaled separately. Width 124 gives scaleX ≈ 1.997 while height 29 gives
        // scaleY ≈ 1.002, which stretches the glyph sideways; keeping the 62.09:28.94 ratio avoids
        // distortion.
        float scaleX = width / 62.09f;
        float scaleY = height / 28.94f;
        mPath.reset();
        mRenderPath.reset();
        // The matrix is reset to identity before postScale because it persists between draws and
        // postScale multiplies onto its current value.
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // Some control points fall slightly outside the nominal box, reaching about x = -0.33 and
        // y ≈ 29.01. After scaling, the fill can therefore extend a fraction of a unit past the
        // left and bottom edges.
        mPath.moveTo(39.46f, 21.33f);
        mPath.cubicTo(36.72999f, 22.139187f, 33.89741f, 22.550097f, 31.05f, 22.55f);
        mPath.cubicTo(28.500616f, 22.545647f, 25.96261f, 22.209486f, 23.5f, 21.55f);
        mPath.lineTo(20.0f, 27.69f);
        mPath.cubicTo(19.73798f, 28.150854f, 19.336042f, 28.516632f, 18.852602f, 28.734177f);
        mPath.cubicTo(18.369164f, 28.951721f, 17.828833f, 29.009954f, 17.31014f, 28.900415f);
        mPath.cubicTo(16.791449f, 28.790876f, 16.320803f, 28.519142f, 15.966604f, 28.124702f);
        mPath.cubicTo(15.612405f, 27.730263f, 15.392685f, 27.2332f, 15.339377f, 26.705755f);
        mPath.cubicTo(15.28607f, 26.17831f, 15.401888f, 25.647335f, 15.67f, 25.19f);
        mPath.rLineTo(3.08f, -5.34f);
        mPath.cubicTo(15.479652f, 18.343063f, 12.513694f, 16.24825f, 10.0f, 13.67f);
        mPath.lineTo(4.0f, 18.29f);
        mPath.cubicTo(3.5948095f, 18.69833f, 3.0608435f, 18.954554f, 2.4887953f, 19.015156f);
        mPath.cubicTo(1.9167472f, 19.075756f, 1.3409482f, 18.937098f, 0.8591975f, 18.622728f);
        mPath.cubicTo(0.37744677f, 18.30836f, 0.018656293f, 17.837147f, -0.1562336f, 17.289127f);
        mPath.cubicTo(-0.3311235f, 16.741108f, -0.3116169f, 16.149172f, -0.10102701f, 15.613854f);
        mPath.cubicTo(0.10956288f, 15.078539f, 0.49859768f, 14.63197f, 1.0f, 14.35f);
        mPath.lineTo(6.77f, 9.81f);
        mPath.cubicTo(5.390437f, 7.8162146f, 4.261918f, 5.6599364f, 3.41f, 3.39f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(3.306072f, 3.104695f, 3.2519493f, 2.8036382f, 3.25f, 2.5f);
        mPath.cubicTo(3.246443f, 1.9029512f, 3.4568853f, 1.3239397f, 3.842968f, 0.86850584f);
        mPath.cubicTo(4.2290506f, 0.41307196f, 4.765798f, 0.11067752f, 5.355374f, 0.016442059f);
        mPath.cubicTo(5.9449496f, -0.0777934f, 6.5492144f, 0.042226173f, 7.058024f, 0.35462397f);
        mPath.cubicTo(7.566834f, 0.66702175f, 7.9472747f, 1.1515889f, 8.13f, 1.72f);
        mPath.cubicTo(9.891835f, 6.3725343f, 13.029133f, 10.380199f, 17.122648f, 13.207439f);
        mPath.cubicTo(21.216162f, 16.034678f, 26.075048f, 17.549683f, 31.05f, 17.55f);
        mPath.cubicTo(35.840263f, 17.548534f, 40.52662f, 16.142776f, 44.526794f, 13.50739f);
        mPath.cubicTo(48.526966f, 10.872004f, 51.66813f, 7.120849f, 53.56f, 2.72f);
        mPath.cubicTo(53.771408f, 2.1763983f, 54.16653f, 1.7235538f, 54.67647f, 1.4404303f);
        mPath.cubicTo(55.18641f, 1.1573069f, 55.779694f, 1.0613765f, 56.352875f, 1.1693667f);
        mPath.cubicTo(56.926052f, 1.2773571f, 57.443752f, 1.5826039f, 57.815704f, 2.0318804f);
        mPath.cubicTo(58.187653f, 2.4811568f, 58.3909f, 3.0467374f, 58.39f, 3.63f);
        mPath.cubicTo(58.390175f, 3.9742866f, 58.318653f, 4.314867f, 58.18f, 4.63f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(57.403683f, 6.442321f, 56.44544f, 8.171185f, 55.32f, 9.79f);
        mPath.rLineTo(5.81f, 4.54f);
        mPath.cubicTo(61.649906f, 14.739085f, 61.98679f, 15.338224f, 62.06619f, 15.994994f);
        mPath.cubicTo(62.14559f, 16.651764f, 61.9612f, 17.313925f, 61.553764f, 17.835123f);
        mPath.cubicTo(61.14633f, 18.356321f, 60.548264f, 18.695103f, 59.891747f, 18.776588f);
        mPath.cubicTo(59.235233f, 18.858072f, 58.57249f, 18.67578f, 58.050003f, 18.27f);
        mPath.rLineTo(-5.91f, -4.62f);
        mPath.cubicTo(49.817463f, 16.020882f, 47.113113f, 17.984915f, 44.140003f, 19.460001f);
        mPath.rLineTo(3.3f, 5.71f);
        mPath.cubicTo(47.708084f, 25.627337f, 47.823875f, 26.158297f, 47.770554f, 26.685724f);
        mPath.cubicTo(47.71723f, 27.21315f, 47.49751f, 27.710192f, 47.14332f, 28.104614f);
        mPath.cubicTo(46.789127f, 28.499037f, 46.318497f, 28.770763f, 45.799824f, 28.880304f);
        mPath.cubicTo(45.281147f, 28.989845f, 44.740833f, 28.931623f, 44.257404f, 28.7141f);
        mPath.cubicTo(43.77397f, 28.496578f, 43.372036f, 28.130827f, 43.11f, 27.670002f);
        // close joins the last point (43.11, 27.67) back to the start (39.46, 21.33) with a
        // straight edge.
        mPath.close();
        mPath.moveTo(39.46f, 21.33f);
        // addPath copies the scaled geometry, so mPath stays in path units.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // With even-odd filling, any region that the contour encloses an even number of times is
        // left unfilled.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once per instance and reused; only its color and filter are updated
        // on each draw.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // This is an opaque dark color, combined with the caller's colorFilter; passing null to
        // setColorFilter clears any filter set by a previous draw.
        mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
