/*
 * Fills four shapes in order onto the canvas. Each shape is defined in a 48x48 coordinate space
 * and scaled to the requested w by h. The draw method reuses the inherited mPath, mRenderPath,
 * mFinalPathMatrix and mFillPaint for every shape. For each one it clears both paths, rebuilds the
 * matrix, traces the shape into mPath, copies it into mRenderPath through the matrix and paints
 * it. Later shapes cover earlier ones, so the two white shapes must be drawn after the 0xffff436a
 * fill.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Error icon drawn from path data in a 48x48 viewport.
 */
public class ErrorIcon extends VectorIcon {

    /**
     * Sets mAlpha to 1 and both mWidth and mHeight to dip2px(48), the same 48 units used as the
     * path coordinate space.
     */
    public ErrorIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // These factors map path units to pixels: w = 96 gives 2, so x = 42.7077 lands at 85.4154.
        // Unequal w and h stretch the shapes, and w = 0 collapses them to zero width.
        final float widthScale = w / 48f;
        final float heightScale = h / 48f;

        // Both paths are cleared first because addPath appends, so contours left from an earlier
        // call or shape would be painted again in the next color.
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
        // Loading the identity before postScale is required because postScale multiplies onto
        // whatever the shared matrix already holds; without it the second shape would get the
        // scale squared, so 2 would become 4.
        mFinalPathMatrix.setValues(values);
        mFinalPathMatrix.postScale(widthScale, heightScale);

        // First shape: a closed square over the whole 48x48 area, traced with relative lines from
        // the origin.
        mPath.moveTo(0f, 0f);
        mPath.rLineTo(48f, 0f);
        mPath.rLineTo(0f, 48f);
        mPath.rLineTo(-48f, 0f);
        mPath.close();
        mPath.moveTo(0f, 0f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // EVEN_ODD is set for this shape only; the next three set WINDING explicitly, so each
        // drawPath uses the rule chosen just before it.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created on the first draw only and then kept, so its color and color filter
        // are reassigned before every drawPath rather than left from the previous shape.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xffffffff, 0.000134537f));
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

        // Second shape: a closed curve through (42.7077, 24.0311), (24, 42.7387), (5.2923,
        // 24.0311) and (24, 5.3236), filled with opaque 0xffff436a.
        mPath.moveTo(42.7077f, 24.0311f);
        mPath.cubicTo(42.7077f, 34.3616f, 34.3381f, 42.7387f, 24f, 42.7387f);
        mPath.cubicTo(13.7275f, 42.7942f, 5.3537f, 34.4204f, 5.2923f, 24.0311f);
        mPath.cubicTo(5.2923f, 13.7007f, 13.6619f, 5.3236f, 24f, 5.3236f);
        mPath.cubicTo(34.3381f, 5.3236f, 42.7077f, 13.7007f, 42.7077f, 24.0311f);
        mPath.close();
        mPath.moveTo(42.7077f, 24.0311f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(0xffff436a, 1f));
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

        // Third shape: a small closed curve spanning about x 21.39 to 26.62 and y 29.64 to 34.88,
        // painted white over the second shape.
        mPath.moveTo(24.0021f, 29.6447f);
        mPath.cubicTo(25.4476f, 29.6447f, 26.6179f, 30.816f, 26.6179f, 32.2604f);
        mPath.cubicTo(26.6179f, 33.7049f, 25.4476f, 34.8762f, 24.0021f, 34.8762f);
        mPath.cubicTo(22.5658f, 34.8839f, 21.3949f, 33.7131f, 21.3864f, 32.2604f);
        mPath.cubicTo(21.3864f, 30.816f, 22.5566f, 29.6447f, 24.0021f, 29.6447f);
        mPath.lineTo(24.0021f, 29.6447f);
        mPath.close();
        mPath.moveTo(24.0021f, 29.6447f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(0xffffffff, 1f));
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

        // Fourth shape: a tall closed outline from y 13.19 to 26.53, wider at its top, also
        // painted white; it comes last so it stays above the 0xffff436a fill.
        mPath.moveTo(26.3638f, 15.191f);
        mPath.cubicTo(26.3638f, 16.3601f, 26.2521f, 19.4727f, 26.0289f, 24.5288f);
        mPath.cubicTo(26.0289f, 25.635f, 25.1344f, 26.5335f, 24.0295f, 26.5335f);
        mPath.cubicTo(23.0106f, 26.5335f, 22.1691f, 25.7687f, 22.0447f, 24.7802f);
        mPath.lineTo(22.0301f, 24.5288f);
        mPath.lineTo(21.6362f, 15.1897f);
        mPath.cubicTo(21.6362f, 14.0835f, 22.9246f, 13.1863f, 24.0295f, 13.1863f);
        mPath.cubicTo(25.0484f, 13.1876f, 26.3555f, 13.9599f, 26.3638f, 15.191f);
        mPath.close();
        mPath.moveTo(26.3638f, 15.191f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(0xffffffff, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

    }
}
