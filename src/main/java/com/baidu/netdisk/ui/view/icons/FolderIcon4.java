/*
 * Draws one filled glyph built from five contours in a 1024 by 1024 space, scaled to the given
 * width and height and filled in black. The path, render path, matrix and fill paint are reused
 * fields that renderIcon resets and refills on every call. The constructor only sets mAlpha and a
 * dip2px(60) size.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class FolderIcon4 extends VectorIcon {
    public FolderIcon4(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Path coordinates are given in a 1024x1024 viewport.
        float scaleWidth = width / 1024f;
        // Axes scale separately; at width 256 and height 512, scaleWidth is 0.25 and scaleHeight
        // 0.5, so the glyph is stretched twice as tall.
        float scaleHeight = height / 1024f;

        mPath.reset();
        mRenderPath.reset();
        // Resetting to identity before postScale keeps the scale from multiplying into the
        // previous call's matrix.
        mFinalPathMatrix.setValues(new float[]{ 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);
        // First contour: the outer outline, traced from (603.68, 107), with a raised part spanning
        // y 107 to 253.58 above a wide bar from x 107 to 917, then down to the bottom edge at y
        // 917.
        mPath.moveTo(603.68f, 107);
        mPath.rCubicTo(63.75f, 0, 115.65f, 51.19f, 117.61f, 115.13f);
        mPath.rLineTo(0.07f, 3.78f);
        mPath.rLineTo(0, 27.67f);
        mPath.rLineTo(152.93f, 0);
        mPath.rCubicTo(23.58f, 0, 42.71f, 19.33f, 42.71f, 43.15f);
        mPath.rCubicTo(0, 23.85f, -19.13f, 43.15f, -42.71f, 43.15f);
        mPath.rLineTo(-44.33f, 0);
        mPath.rLineTo(0, 413.51f);
        mPath.rLineTo(-0.05f, 4.35f);
        mPath.cubicTo(827.57f, 846.41f, 755.79f, 917f, 668.06f, 917f);
        mPath.lineTo(355.94f, 917f);
        mPath.rLineTo(-4.3f, -0.06f);
        mPath.rCubicTo(-87.72f, -2.36f, -157.6f, -74.89f, -157.6f, -163.56f);
        mPath.lineTo(194, 339.89f);
        mPath.lineTo(149.71f, 339.89f);
        mPath.cubicTo(126.13f, 339.89f, 107, 320.57f, 107, 296.73f);
        mPath.rCubicTo(0, -23.82f, 19.13f, -43.14f, 42.71f, -43.14f);
        mPath.rLineTo(152.91f, -0.01f);
        mPath.rLineTo(0, -27.67f);
        mPath.rCubicTo(0, -64.41f, 50.7f, -116.85f, 113.96f, -118.85f);
        mPath.rLineTo(3.75f, -0.06f);
        mPath.rLineTo(183.36f, 0);
        mPath.close();
        mPath.moveTo(603.68f, 107);
        // Second contour: an inner area from y 339.89 down to about 832.3, traced opposite to the
        // outer one, which empties the middle and leaves a wall.
        mPath.moveTo(746.12f, 339.89f);
        mPath.lineTo(277.86f, 339.89f);
        mPath.rLineTo(0, 413.49f);
        mPath.rLineTo(0.09f, 3.33f);
        mPath.rCubicTo(1.75f, 42.24f, 36.15f, 75.56f, 78, 75.56f);
        mPath.rLineTo(312.11f, 0);
        mPath.rLineTo(3.3f, -0.07f);
        mPath.rCubicTo(41.58f, -1.73f, 74.76f, -36.36f, 74.76f, -78.81f);
        mPath.lineTo(746.12f, 339.89f);
        mPath.close();
        mPath.moveTo(746.12f, 339.89f);
        // Third and fourth contours: two rounded upright bars, each about 85.4 wide, from y 458.92
        // to 723.73, filled again inside the emptied middle.
        mPath.moveTo(437.06f, 458.92f);
        mPath.rCubicTo(23.58f, 0, 42.69f, 19.31f, 42.69f, 43.14f);
        mPath.rLineTo(0, 178.53f);
        mPath.rCubicTo(0, 23.82f, -19.11f, 43.14f, -42.69f, 43.14f);
        mPath.rCubicTo(-23.580017f, 0, -42.69f, -19.32f, -42.69f, -43.14f);
        mPath.lineTo(394.37f, 502.05f);
        mPath.rCubicTo(0, -23.83f, 19.11f, -43.14f, 42.69f, -43.14f);
        mPath.close();
        mPath.moveTo(437.06f, 458.92f);
        mPath.moveTo(593.29f, 458.92f);
        mPath.rCubicTo(23.58f, 0, 42.69f, 19.31f, 42.69f, 43.14f);
        mPath.rLineTo(0, 178.53f);
        mPath.rCubicTo(0, 23.82f, -19.11f, 43.14f, -42.69f, 43.14f);
        mPath.rCubicTo(-23.580017f, 0, -42.71f, -19.32f, -42.71f, -43.14f);
        mPath.lineTo(550.58f, 502.05f);
        mPath.rCubicTo(0, -23.83f, 19.13f, -43.14f, 42.71f, -43.14f);
        mPath.close();
        mPath.moveTo(593.29f, 458.92f);
        // Fifth contour: an opening from x 387.96 to 636.01 and y 193.25 to 253.58 inside the
        // raised part, cut out of the fill.
        mPath.moveTo(603.71f, 193.25f);
        mPath.lineTo(420.29f, 193.25f);
        mPath.rCubicTo(-17.06f, 0, -31.05f, 13.36f, -32.25f, 30.3f);
        mPath.rLineTo(-0.08f, 2.36f);
        mPath.rLineTo(0, 27.67f);
        mPath.rLineTo(248.05f, 0);
        mPath.rLineTo(0, -27.67f);
        mPath.cubicTo(636.0428f, 217.69879f, 632.9673f, 209.77177f, 627.40515f, 203.7313f);
        mPath.cubicTo(621.843f, 197.6908f, 614.19604f, 193.97322f, 606.01f, 193.33f);
        mPath.rLineTo(-2.31f, -0.08f);
        mPath.close();
        mPath.moveTo(603.71f, 193.25f);
        // Only the copy in mRenderPath is scaled; mPath stays in viewport units.
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Opaque black; the color and cf are reapplied every call because the paint is shared
        // between calls.
        mFillPaint.setColor(applyAlpha(0xff000000, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
