/*
 * Draws a filled circular badge with a white upright bar and dot on top, traced in a 63 by 63 unit
 * space and scaled to the pixel size passed to draw. The two layers share the inherited path,
 * render path and matrix, so each one resets them, rebuilds the scale matrix, traces its contours
 * and fills them. The later white layer paints over the circle. When the static $ic hook is set,
 * it may take the call first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class InfoIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public InfoIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(63.0f);
        this.mHeight = dip2px(63.0f);
    }

    @Override
    public void draw(Canvas canvas, int shiftX, int shiftY, ColorFilter colorFilter) {
        // Titan hotfix hook: a patch may take over drawing entirely
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[]{canvas, shiftX, shiftY, colorFilter}) != null) {
            return;
        }
        // The path spans 0 to 63 on both axes; shiftX and shiftY of 126 give factor 2, so the
        // circle becomes radius 63 pixels around (63, 63).
        float radio = ((float) shiftX) / 63.0f;
        float heightScale = ((float) shiftY) / 63.0f;
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(radio, heightScale);
        this.mPath.moveTo(31.5f, 31.5f);
        // Starts at (0, 31.5), the leftmost point, and traces the full circle of radius 31.5 in
        // eight cubic segments.
        this.mPath.rMoveTo(-31.5f, 0.0f);
        this.mPath.cubicTo(-1.0227167E-15f, 23.148884f, 3.321006f, 15.131267f, 9.226136f, 9.226136f);
        this.mPath.cubicTo(15.131267f, 3.321006f, 23.148884f, 1.534075E-15f, 31.5f, 0.0f);
        this.mPath.cubicTo(39.851116f, -1.534075E-15f, 47.868732f, 3.321006f, 53.773865f, 9.226136f);
        this.mPath.cubicTo(59.678993f, 15.131267f, 63.0f, 23.148884f, 63.0f, 31.5f);
        this.mPath.cubicTo(63.0f, 39.851116f, 59.678993f, 47.868732f, 53.773865f, 53.773865f);
        this.mPath.cubicTo(47.868732f, 59.678993f, 39.851116f, 63.0f, 31.5f, 63.0f);
        this.mPath.cubicTo(23.148884f, 63.0f, 15.131267f, 59.678993f, 9.226136f, 53.773865f);
        this.mPath.cubicTo(3.321006f, 47.868732f, 1.0227167E-15f, 39.851116f, 0.0f, 31.5f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        // With a single contour, the even-odd rule fills the same area the winding rule would.
        this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        if (this.mFillPaint == null) {
            this.mFillPaint = new Paint();
            this.mFillPaint.setStyle(Paint.Style.FILL);
            this.mFillPaint.setAntiAlias(true);
        }
        this.mFillPaint.setColor(applyAlpha(-16340993, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(radio, heightScale);
        // The first contour is the dot: a circle of radius about 3.3 around (31.66, 41.89), drawn
        // as four cubic quarters.
        this.mPath.moveTo(31.6649f, 38.5916f);
        this.mPath.cubicTo(33.4866f, 38.5916f, 34.9634f, 40.0684f, 34.9634f, 41.8901f);
        this.mPath.cubicTo(34.9634f, 43.7117f, 33.4866f, 45.1885f, 31.6649f, 45.1885f);
        this.mPath.cubicTo(29.8432f, 45.1885f, 28.3665f, 43.7117f, 28.3665f, 41.8901f);
        this.mPath.cubicTo(28.3665f, 40.0684f, 29.8432f, 38.5916f, 31.6649f, 38.5916f);
        this.mPath.close();
        // A moveTo right after close starts an empty contour at the same point and adds no area.
        this.mPath.moveTo(31.6649f, 38.5916f);
        // The second contour is the bar from y 18.14 to 36.61, rounded at both ends and narrowing
        // from about 6.6 units wide at the top toward the bottom.
        this.mPath.moveTo(31.694f, 18.1414f);
        this.mPath.cubicTo(33.5135f, 18.1414f, 34.9886f, 19.6164f, 34.9886f, 21.4359f);
        this.mPath.cubicTo(34.9886f, 21.5274f, 34.9847f, 21.6188f, 34.9771f, 21.71f);
        this.mPath.lineTo(33.9152f, 34.4318f);
        this.mPath.cubicTo(33.8123f, 35.6645f, 32.7818f, 36.6126f, 31.5448f, 36.6126f);
        this.mPath.cubicTo(30.3131f, 36.6126f, 29.2922f, 35.658f, 29.2095f, 34.4292f);
        this.mPath.lineTo(28.3535f, 21.7143f);
        this.mPath.cubicTo(28.2293f, 19.8694f, 29.6242f, 18.2731f, 31.4691f, 18.1489f);
        this.mPath.cubicTo(31.544f, 18.1439f, 31.619f, 18.1414f, 31.694f, 18.1414f);
        this.mPath.close();
        this.mPath.moveTo(31.694f, 18.1414f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        // The dot and bar do not overlap, so even-odd fills both fully; an overlap between them
        // would be left unfilled.
        this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // -1 is 0xFFFFFFFF, opaque white as an Android ARGB int.
        this.mFillPaint.setColor(applyAlpha(-1, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
    }
}
