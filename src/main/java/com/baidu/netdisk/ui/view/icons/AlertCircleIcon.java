/*
 * Draws one grey vector glyph in a 40 by 40 unit design box, scaled to the requested pixel size.
 * On every call, drawIcon rebuilds the inherited mPath from fixed coordinates. It copies mPath
 * through a pure scale matrix into mRenderPath and fills that with a paint created on first use.
 * The first contour is a circle of radius 20 centred at (20, 20). The second contour lies inside
 * it, and the even-odd fill type cuts it out as a hole. The 40 used for the constructor's size and
 * for drawIcon's divisors must stay equal, or the path will not fit the drawn area.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class AlertCircleIcon extends VectorIcon {

    /**
     * The default size comes from the same 40-unit box that drawIcon divides by, so the path fills
     * the icon at its intrinsic size.
     */
    public AlertCircleIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(40);
        mHeight = dip2px(40);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Each axis has its own scale from design units to pixels. For an 80 by 60 request, sx is
        // 2 and sy is 1.5, so the circle's bottom point (20, 40) lands at (40, 60). Whenever the
        // two factors differ, the circle is drawn as an ellipse.
        float sx = (float) width / 40;
        float sy = (float) height / 40;

        // mPath and mRenderPath are fields reused on every draw, so both are cleared first.
        // Without this, each call would append another copy of the outline to the one already
        // there.
        mPath.reset();

        mRenderPath.reset();
        // The matrix is set to identity before postScale because postScale multiplies onto
        // whatever the matrix already holds. Without this, each draw would compound the previous
        // draw's scale.
        mFinalPathMatrix.setValues(new float[]
                {
                        1, 0, 0,
                        0, 1, 0,
                        0, 0, 1,
                });
        mFinalPathMatrix.postScale(sx, sy);


        // Outer contour: a circle through (20, 40), (0, 20), (20, 0) and (40, 20), with each
        // quarter made of two cubic segments.
        mPath.moveTo(20, 40);
        mPath.cubicTo(14.697704f, 40, 9.607154f, 37.891426f, 5.8578644f, 34.142136f);
        mPath.cubicTo(2.1085753f, 30.392847f, 6.4934393E-16f, 25.302296f, 0, 20);
        mPath.cubicTo(-6.4934393E-16f, 14.697704f, 2.1085753f, 9.607154f, 5.8578644f, 5.8578644f);
        mPath.cubicTo(9.607154f, 2.1085753f, 14.697704f, 9.740159E-16f, 20, 0);
        mPath.cubicTo(25.302296f, -9.740159E-16f, 30.392847f, 2.1085753f, 34.142136f, 5.8578644f);
        mPath.cubicTo(37.891426f, 9.607154f, 40, 14.697704f, 40, 20);
        mPath.cubicTo(40, 25.302296f, 37.891426f, 30.392847f, 34.142136f, 34.142136f);
        mPath.cubicTo(30.392847f, 37.891426f, 25.302296f, 40, 20, 40);
        mPath.close();
        mPath.moveTo(20, 40);
        // Inner contour, drawn entirely inside the circle. Because it is a separate contour, the
        // even-odd rule set below leaves its area unfilled and the background shows through.
        mPath.moveTo(18, 16.5f);
        mPath.rLineTo(0, 7.74f);
        mPath.cubicTo(18, 24.637672f, 17.841856f, 25.019463f, 17.56066f, 25.30066f);
        mPath.cubicTo(17.279463f, 25.581856f, 16.897673f, 25.74f, 16.5f, 25.74f);
        mPath.cubicTo(16.102327f, 25.74f, 15.720536f, 25.581856f, 15.43934f, 25.30066f);
        mPath.cubicTo(15.158143f, 25.019463f, 15, 24.637672f, 15, 24.24f);
        mPath.rLineTo(0, -12);
        mPath.cubicTo(15.011917f, 12.160444f, 15.011917f, 12.0795555f, 15, 12);
        mPath.rLineTo(0, 0);
        mPath.cubicTo(14.971617f, 11.643921f, 14.815259f, 11.309882f, 14.56f, 11.06f);
        mPath.cubicTo(14.374759f, 10.872483f, 14.143033f, 10.737436f, 13.888568f, 10.668697f);
        mPath.cubicTo(13.634104f, 10.599958f, 13.365897f, 10.599958f, 13.111433f, 10.668697f);
        mPath.cubicTo(12.856968f, 10.737436f, 12.625242f, 10.872483f, 12.440001f, 11.06f);
        mPath.lineTo(9.62f, 13.89f);
        mPath.cubicTo(9.375f, 14.177442f, 9.247379f, 14.547071f, 9.262842f, 14.924441f);
        mPath.cubicTo(9.278306f, 15.301811f, 9.4357395f, 15.65976f, 9.703435f, 15.926193f);
        mPath.cubicTo(9.97113f, 16.192625f, 10.329821f, 16.348366f, 10.707259f, 16.362045f);
        mPath.cubicTo(11.084698f, 16.375723f, 11.453721f, 16.246357f, 11.74f, 16);
        mPath.rLineTo(0.26f, -0.26f);
        mPath.rLineTo(0, 8.49f);
        mPath.cubicTo(12.003757f, 25.42056f, 12.479844f, 26.562283f, 13.323029f, 27.402811f);
        mPath.cubicTo(14.166214f, 28.24334f, 15.309433f, 28.71582f, 16.5f, 28.71582f);
        mPath.cubicTo(17.690567f, 28.71582f, 18.833786f, 28.24334f, 19.676971f, 27.402811f);
        mPath.cubicTo(20.520157f, 26.562283f, 20.996243f, 25.42056f, 21, 24.23f);
        mPath.lineTo(21, 15.5f);
        mPath.cubicTo(21, 15.102328f, 21.158144f, 14.720536f, 21.43934f, 14.43934f);
        mPath.cubicTo(21.720537f, 14.158143f, 22.102327f, 14, 22.5f, 14);
        mPath.cubicTo(22.897673f, 14, 23.279463f, 14.158143f, 23.56066f, 14.43934f);
        mPath.cubicTo(23.841856f, 14.720536f, 24, 15.102328f, 24, 15.5f);
        mPath.rLineTo(0, 12);
        mPath.cubicTo(23.990051f, 27.576344f, 23.990051f, 27.653656f, 24, 27.73f);
        mPath.rLineTo(0, 0);
        mPath.cubicTo(24.025656f, 28.086786f, 24.182451f, 28.421759f, 24.44f, 28.67f);
        mPath.cubicTo(24.625242f, 28.857517f, 24.856968f, 28.992565f, 25.111433f, 29.061304f);
        mPath.cubicTo(25.365898f, 29.130043f, 25.634104f, 29.130043f, 25.888569f, 29.061304f);
        mPath.cubicTo(26.143034f, 28.992565f, 26.37476f, 28.857517f, 26.560001f, 28.67f);
        mPath.rLineTo(2.82f, -2.83f);
        mPath.cubicTo(29.567518f, 25.654758f, 29.702564f, 25.423033f, 29.771303f, 25.168568f);
        mPath.cubicTo(29.840042f, 24.914103f, 29.840042f, 24.645899f, 29.771303f, 24.391434f);
        mPath.cubicTo(29.702564f, 24.136969f, 29.567518f, 23.905243f, 29.380001f, 23.720001f);
        mPath.cubicTo(29.097578f, 23.441624f, 28.716558f, 23.285408f, 28.320002f, 23.285408f);
        mPath.cubicTo(27.923445f, 23.285408f, 27.542425f, 23.441624f, 27.260002f, 23.720001f);
        mPath.lineTo(27, 24);
        mPath.lineTo(27, 15.5f);
        mPath.cubicTo(27, 14.306984f, 26.52557f, 13.16161f, 25.68198f, 12.31802f);
        mPath.cubicTo(24.83839f, 11.474429f, 23.693016f, 11, 22.5f, 11);
        mPath.cubicTo(21.306984f, 11, 20.16161f, 11.474429f, 19.31802f, 12.31802f);
        mPath.cubicTo(18.47443f, 13.16161f, 18, 14.306984f, 18, 15.5f);
        mPath.close();
        mPath.moveTo(18, 16.5f);

        // addPath applies the scale while copying, so mPath stays in design units. The fill type
        // is set on the copy because the copy is the path that gets drawn.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created once and kept. Its colour and filter are reapplied on every call
        // because cf can differ between draws.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // This icon passes a factor of 0.6 with the base colour, where the other two icons pass
        // 1.0.
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 0.6f));
        mFillPaint.setColorFilter(cf);

        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
