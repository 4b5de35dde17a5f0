/*
 * Draws three equal filled circles side by side, traced as Bézier paths in a 56 by 12 unit space
 * and scaled to the pixel size passed to draw. Each circle repeats one sequence on the path,
 * render path and matrix inherited from VectorIcon: reset them, rebuild the scale matrix, trace
 * the contour, copy it through the matrix, then fill it. When the static $ic hook is set, it may
 * take the call first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class EllipsisIcon extends VectorIcon {
    /**
     * When non-null, draw offers every call to this hook first and draws nothing itself if the
     * hook returns a non-null result.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public EllipsisIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(56.0f);
        this.mHeight = dip2px(12.0f);
    }

    @Override
    public void draw(Canvas canvas, int shiftX, int shiftY, ColorFilter colorFilter) {
        // Titan hotfix hook: a patch may take over drawing entirely
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[]{canvas, shiftX, shiftY, colorFilter}) != null) {
            return;
        }
        // shiftX and shiftY act as target width and height in pixels, and each axis scales on its
        // own: 112 and 24 give factors 2 and 2, while 112 and 36 stretch the circles into ellipses
        // taller than they are wide.
        float radio = ((float) shiftX) / 56.0f;
        float heightScale = ((float) shiftY) / 12.0f;
        // Both paths are shared fields, so without this reset the previous circle's or previous
        // frame's contours would be filled again.
        this.mPath.reset();
        this.mRenderPath.reset();
        // Restoring identity before postScale matters because postScale multiplies into the
        // current matrix, and repeated draws would otherwise compound the scale.
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(radio, heightScale);
        this.mPath.moveTo(6.0f, 6.0f);
        // Moving to the center, then left by the radius, starts at (0, 6), the leftmost point;
        // eight 45-degree cubic segments then trace radius 6 around (6, 6).
        this.mPath.rMoveTo(-6.0f, 0.0f);
        this.mPath.cubicTo(-1.9480318E-16f, 4.4093113f, 0.6325726f, 2.8821461f, 1.7573593f, 1.7573593f);
        this.mPath.cubicTo(2.8821461f, 0.6325726f, 4.4093113f, 2.9220477E-16f, 6.0f, 0.0f);
        this.mPath.cubicTo(7.5906887f, -2.9220477E-16f, 9.117854f, 0.6325726f, 10.2426405f, 1.7573593f);
        this.mPath.cubicTo(11.367428f, 2.8821461f, 12.0f, 4.4093113f, 12.0f, 6.0f);
        this.mPath.cubicTo(12.0f, 7.5906887f, 11.367428f, 9.117854f, 10.2426405f, 10.2426405f);
        this.mPath.cubicTo(9.117854f, 11.367428f, 7.5906887f, 12.0f, 6.0f, 12.0f);
        this.mPath.cubicTo(4.4093113f, 12.0f, 2.8821461f, 11.367428f, 1.7573593f, 10.2426405f);
        this.mPath.cubicTo(0.6325726f, 9.117854f, 1.9480318E-16f, 7.5906887f, 0.0f, 6.0f);
        // The matrix is applied only while copying, so mPath stays in viewport units; with factor
        // 2 the first circle lands at (12, 12) with radius 12.
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        // The paint is built on the first draw only; color and filter are set before every fill,
        // so later draws reuse it without keeping old settings.
        if (this.mFillPaint == null) {
            this.mFillPaint = new Paint();
            this.mFillPaint.setStyle(Paint.Style.FILL);
            this.mFillPaint.setAntiAlias(true);
        }
        this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(radio, heightScale);
        // Second circle, radius 6 around (28, 6), traced from (22, 6) in ten 36-degree segments,
        // leaving a 10-unit gap after the first circle.
        this.mPath.moveTo(28.0f, 6.0f);
        this.mPath.rMoveTo(-6.0f, 0.0f);
        this.mPath.cubicTo(21.995983f, 4.7305284f, 22.394957f, 3.4919512f, 23.139187f, 2.463507f);
        this.mPath.cubicTo(23.883415f, 1.4350625f, 24.93518f, 0.66887474f, 26.142277f, 0.27582034f);
        this.mPath.cubicTo(27.349375f, -0.11723403f, 28.650625f, -0.11723403f, 29.857723f, 0.27582034f);
        this.mPath.cubicTo(31.06482f, 0.66887474f, 32.116585f, 1.4350625f, 32.860813f, 2.463507f);
        this.mPath.cubicTo(33.60504f, 3.4919512f, 34.004017f, 4.7305284f, 34.0f, 6.0f);
        this.mPath.cubicTo(34.004017f, 7.2694716f, 33.60504f, 8.508049f, 32.860813f, 9.536493f);
        this.mPath.cubicTo(32.116585f, 10.564938f, 31.06482f, 11.331125f, 29.857723f, 11.724179f);
        this.mPath.cubicTo(28.650625f, 12.117234f, 27.349375f, 12.117234f, 26.142277f, 11.724179f);
        this.mPath.cubicTo(24.93518f, 11.331125f, 23.883415f, 10.564938f, 23.139187f, 9.536493f);
        this.mPath.cubicTo(22.394957f, 8.508049f, 21.995983f, 7.2694716f, 22.0f, 6.0f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(radio, heightScale);
        // The third circle reaches x = 56, the right edge of the space, so after scaling by shiftX
        // / 56 its edge lands exactly at shiftX.
        this.mPath.moveTo(50.0f, 6.0f);
        this.mPath.rMoveTo(-6.0f, 0.0f);
        this.mPath.cubicTo(43.995983f, 4.7305284f, 44.39496f, 3.4919512f, 45.139187f, 2.463507f);
        this.mPath.cubicTo(45.883415f, 1.4350625f, 46.93518f, 0.66887474f, 48.142277f, 0.27582034f);
        this.mPath.cubicTo(49.349373f, -0.11723403f, 50.650627f, -0.11723403f, 51.857723f, 0.27582034f);
        this.mPath.cubicTo(53.06482f, 0.66887474f, 54.116585f, 1.4350625f, 54.860813f, 2.463507f);
        this.mPath.cubicTo(55.60504f, 3.4919512f, 56.004017f, 4.7305284f, 56.0f, 6.0f);
        this.mPath.cubicTo(56.004017f, 7.2694716f, 55.60504f, 8.508049f, 54.860813f, 9.536493f);
        this.mPath.cubicTo(54.116585f, 10.564938f, 53.06482f, 11.331125f, 51.857723f, 11.724179f);
        this.mPath.cubicTo(50.650627f, 12.117234f, 49.349373f, 12.117234f, 48.142277f, 11.724179f);
        this.mPath.cubicTo(46.93518f, 11.331125f, 45.883415f, 10.564938f, 45.139187f, 9.536493f);
        this.mPath.cubicTo(44.39496f, 8.508049f, 43.995983f, 7.2694716f, 44.0f, 6.0f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
    }
}
