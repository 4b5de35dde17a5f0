/*
 * Draws a single filled glyph, defined in a 1024x1024 coordinate space and scaled to the requested
 * w by h, with base color 0xff000000. It paints no background square. Instead, mPath receives an
 * outer outline plus three small closed loops. The whole path is then copied into mRenderPath
 * through a pure scale matrix and filled by one drawPath using the inherited mFillPaint, which is
 * created lazily.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Share icon drawn from path data in a 1024x1024 viewport.
 */
public class ShareIcon extends VectorIcon {

    /**
     * Sets mAlpha to 1 and mWidth and mHeight to dip2px(60).
     */
    public ShareIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // For example, w = 60 gives about 0.0586, so the outline's left edge at x 152 lands near
        // 8.9.
        final float widthScale = w / 1024f;
        final float heightScale = h / 1024f;

        // Both paths are cleared because addPath appends, and geometry left from an earlier call
        // would otherwise be filled again.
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
        // The shared matrix is reset to identity first because postScale alone would compound the
        // scale left by the previous call.
        mFinalPathMatrix.setValues(values);
        mFinalPathMatrix.postScale(widthScale, heightScale);

        // Outer outline traced with mixed absolute and relative commands; it spans x 152 to about
        // 871.99 and y 107 to 917. Relative offsets chain from the current point, so (688.22, 107)
        // plus (148.53, 152.02) ends the first curve at (836.75, 259.02).
        mPath.moveTo(688.22f, 107f);
        mPath.rCubicTo(82.11f, 0f, 148.53f, 68.11f, 148.53f, 152.02f);
        mPath.rCubicTo(0f, 83.89f, -66.42f, 152.01f, -148.53f, 152.01f);
        mPath.cubicTo(653.90234f, 411.0343f, 620.65985f, 398.9297f, 594.38f, 376.86005f);
        mPath.rLineTo(-3.13f, -2.82f);
        mPath.rLineTo(-147.91f, 96.45f);
        mPath.rLineTo(1.65f, 6f);
        mPath.rCubicTo(1.2f, 5.1f, 2.14f, 10.31f, 2.82f, 15.55f);
        mPath.rLineTo(0.81f, 7.94f);
        mPath.rLineTo(0.45f, 12.02f);
        mPath.rCubicTo(0f, 10.59f, -1.05f, 21.03f, -3.14f, 31.2f);
        mPath.rLineTo(-1.14f, 4.57f);
        mPath.rLineTo(177.43f, 106.1f);
        mPath.rLineTo(2.77f, -2.7f);
        mPath.cubicTo(646.6304f, 631.44635f, 673.6931f, 618.65356f, 702.67f, 614.4501f);
        mPath.rLineTo(10.89f, -1.14f);
        mPath.rLineTo(9.9f, -0.35f);
        mPath.rCubicTo(82.1f, 0f, 148.53f, 68.13f, 148.53f, 152.02f);
        mPath.cubicTo(871.99f, 848.8701f, 805.57f, 917f, 723.47f, 917f);
        mPath.rCubicTo(-82.11f, 0f, -148.53f, -68.11f, -148.53f, -152.02f);
        mPath.rCubicTo(0f, -10.56f, 1.05f, -21f, 3.12f, -31.17f);
        mPath.rLineTo(1.05f, -4.59f);
        mPath.rLineTo(-177.38f, -106.15f);
        mPath.rLineTo(-2.73f, 2.77f);
        mPath.cubicTo(377.3583f, 645.56006f, 350.29565f, 658.3493f, 321.31992f, 662.55f);
        mPath.rLineTo(-10.89f, 1.15f);
        mPath.rLineTo(-9.9f, 0.33f);
        mPath.cubicTo(218.45f, 664.03f, 152f, 595.9f, 152f, 512f);
        mPath.rCubicTo(0f, -83.900024f, 66.43f, -152.02f, 148.53f, -152.02f);
        mPath.rCubicTo(34.74f, 0f, 67.62f, 12.27f, 93.84f, 34.19f);
        mPath.rLineTo(3.13f, 2.74f);
        mPath.rLineTo(147.87f, -96.5f);
        mPath.rLineTo(-1.62f, -5.99f);
        mPath.rCubicTo(-1.2f, -5.15f, -2.14f, -10.35f, -2.82f, -15.6f);
        mPath.rLineTo(-0.79f, -7.91f);
        mPath.rLineTo(-0.45f, -11.91f);
        mPath.cubicTo(539.69f, 175.12f, 606.13f, 107f, 688.22f, 107f);
        mPath.close();
        mPath.moveTo(688.22f, 107f);
        // Three loops follow, each a separate contour about 125.88 wide and 131.1 tall, centred
        // near (723.47, 764.99), (300.53, 512) and (688.22, 259.03). The fill type is not set
        // here, so whether they show as holes depends on the render path's fill setting and on
        // each loop's tracing direction.
        mPath.moveTo(723.47f, 699.44f);
        mPath.rCubicTo(-34.63f, 0f, -62.94f, 29.22f, -62.94f, 65.55f);
        mPath.rCubicTo(0f, 36.31f, 28.31f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0f, 62.94f, -29.24f, 62.94f, -65.57f);
        mPath.rCubicTo(0f, -36.31f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(723.47f, 699.44f);
        mPath.moveTo(300.53f, 446.42f);
        mPath.rCubicTo(-34.63f, 0.02f, -62.94f, 29.25f, -62.94f, 65.57f);
        mPath.rCubicTo(0f, 36.33f, 28.32f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0f, 62.94f, -29.22f, 62.94f, -65.55f);
        mPath.rCubicTo(0f, -36.330017f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(300.53f, 446.42f);
        mPath.moveTo(688.22f, 193.46f);
        mPath.rCubicTo(-34.63f, 0f, -62.94f, 29.24f, -62.94f, 65.57f);
        mPath.rCubicTo(0f, 36.31f, 28.32f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0f, 62.94f, -29.24f, 62.94f, -65.55f);
        mPath.rCubicTo(0f, -36.33f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(688.22f, 193.46f);
        // All four contours are added at once, so one fill rule and one color apply to them
        // together.
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The paint is created only on this instance's first draw and reused afterwards.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xff000000, 1f));
        // The filter is reassigned on every call; passing null clears any filter left on the
        // shared paint by an earlier call.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
