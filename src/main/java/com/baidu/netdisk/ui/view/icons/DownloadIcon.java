/*
 * Draws a download arrow as three filled shapes in one color: a rounded vertical bar and two
 * rounded diagonal strokes that meet at its lower end. All three are laid out on a 39 by 39 design
 * grid and scaled to the requested size. Each shape runs the same steps on the inherited mPath,
 * mRenderPath, mFinalPathMatrix and mFillPaint: clear them, trace the contour, copy it into the
 * render path through the scale matrix, then fill it on the canvas.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
  * @description 下载icon
  *
  */
public class DownloadIcon extends VectorIcon {
    public DownloadIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // The 39 here is the same design size that draw divides by, so the intrinsic aspect ratio
        // matches the path's.
        mWidth = dip2px(39);
        mHeight = dip2px(39);
    }

    @Override
    public void draw(Canvas canvas, int iconWidth, int iconHigh, ColorFilter cf) {
        // An int divided by a float literal gives a float, so small sizes are not truncated. For a
        // 78 pixel wide icon the scale is 2, and the bar's top point (19, 2) lands at (38, 4).
        float optScaleX = iconWidth / 39f;
        float optScaleY = iconHigh / 39f;

        mPath.reset();
        mRenderPath.reset();
        // The matrix is set back to identity before each postScale because it is shared by all
        // three shapes. Without this the scale would multiply again for every shape, for example 2
        // becoming 4 and then 8.
        mFinalPathMatrix.setValues(new float[]{1.0f, 0, 0, 0, 1.0f, 0, 0, 0, 1.0f});
        mFinalPathMatrix.postScale(optScaleX, optScaleY);

        // The bar is 6 units wide, from x 16 to 22, and runs from y 2 to 36, with rounded ends of
        // radius 3 centred on x 19.
        mPath.moveTo(19f, 2f);
        mPath.cubicTo(20.6569f, 2f, 22f, 3.3431f, 22f, 5f);
        mPath.lineTo(22f, 33f);
        mPath.cubicTo(22f, 34.6569f, 20.6569f, 36f, 19f, 36f);
        mPath.cubicTo(17.3431f, 36f, 16f, 34.6569f, 16f, 33f);
        mPath.lineTo(16f, 5f);
        mPath.cubicTo(16f, 3.3431f, 17.3431f, 2f, 19f, 2f);
        mPath.close();
        mPath.moveTo(19f, 2f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built once on first use and kept on the object; each shape changes only its
        // color and filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        // The filter is set again on every draw, so a null cf clears a filter left over from an
        // earlier call.
        mFillPaint.setColorFilter(cf);
        // Each shape gets its own drawPath, so where the bar and the arms overlap the area stays
        // filled rather than being cancelled by the even-odd rule.
        canvas.drawPath(mRenderPath, mFillPaint);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f, 0, 0, 0, 1.0f, 0, 0, 0, 1.0f});
        mFinalPathMatrix.postScale(optScaleX, optScaleY);

        // Left arm: a rounded stroke at 45 degrees, running from the upper left down to the bottom
        // end of the bar near (19, 36).
        mPath.moveTo(8.636f, 23.1213f);
        mPath.cubicTo(9.8076f, 21.9497f, 11.7071f, 21.9497f, 12.8787f, 23.1213f);
        mPath.lineTo(21.364f, 31.6066f);
        mPath.cubicTo(22.5355f, 32.7782f, 22.5355f, 34.6777f, 21.364f, 35.8492f);
        mPath.cubicTo(20.1924f, 37.0208f, 18.2929f, 37.0208f, 17.1213f, 35.8492f);
        mPath.lineTo(8.636f, 27.364f);
        mPath.cubicTo(7.4645f, 26.1924f, 7.4645f, 24.2929f, 8.636f, 23.1213f);
        mPath.close();
        mPath.moveTo(8.636f, 23.1213f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f, 0, 0, 0, 1.0f, 0, 0, 0, 1.0f});
        mFinalPathMatrix.postScale(optScaleX, optScaleY);

        // Right arm: a rounded stroke at 45 degrees, running from the upper right down to the same
        // bottom end near (19, 36).
        mPath.moveTo(29.8492f, 23.1213f);
        mPath.cubicTo(28.6777f, 21.9497f, 26.7782f, 21.9497f, 25.6066f, 23.1213f);
        mPath.lineTo(17.1213f, 31.6066f);
        mPath.cubicTo(15.9497f, 32.7782f, 15.9497f, 34.6777f, 17.1213f, 35.8492f);
        mPath.cubicTo(18.2929f, 37.0208f, 20.1924f, 37.0208f, 21.364f, 35.8492f);
        mPath.lineTo(29.8492f, 27.364f);
        mPath.cubicTo(31.0208f, 26.1924f, 31.0208f, 24.2929f, 29.8492f, 23.1213f);
        mPath.close();
        mPath.moveTo(29.8492f, 23.1213f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

    }
}
