/*
 * Draws a filled glyph laid out in a 42 by 42 unit design box, scaled to whatever width and height
 * the caller passes. The constructor stores the design size, converted with dip2px, as the
 * intrinsic size. On every call, drawIcon rebuilds the outline in design units, maps it through a
 * scale matrix into mRenderPath, and fills it with a shared paint that is created lazily. The
 * outline is a disc with a small circle and a vertical bar inside it, and the even-odd fill turns
 * those inner shapes into holes.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 按目标尺寸缩放绘制的矢量图标
 */
public class InfoIcon2 extends VectorIcon {

    /**
     * The intrinsic size is the same 42 units that drawIcon divides by, so drawing at the
     * intrinsic size scales each axis by dip2px(42) / 42.
     */
    public InfoIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(42.0f);
        mHeight = dip2px(42.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // The two axes are scaled independently, so a non-square box stretches the glyph. For
        // width 84 and height 42, ratio_x is 2.0 and ratio_y is 1.0, and design point (21, 42)
        // lands at (42, 42).
        float ratio_x = width / 42.0f;
        float ratio_y = height / 42.0f;
        // Both paths are reused across calls and addPath appends to mRenderPath, so without this
        // clearing the contours from the previous draw would be filled again.
        mPath.reset();
        mRenderPath.reset();
        // The matrix is set to identity before postScale because postScale multiplies onto the
        // current matrix; without this, repeated draws would compound the scale.
        mFinalPathMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                1.0f });
        mFinalPathMatrix.postScale(ratio_x, ratio_y);
        // Outer disc centered at (21, 21) with radius 21, built from eight cubic segments.
        mPath.moveTo(21.0f, 42);
        mPath.cubicTo(15.43259f, 42.0f, 10.087511f, 39.785995f, 6.150758f, 35.849243f);
        mPath.cubicTo(2.214004f, 31.912489f, 6.818111E-16f, 26.56741f, 0.0f, 21.0f);
        mPath.cubicTo(-6.818111E-16f, 15.43259f, 2.214004f, 10.087511f, 6.150758f, 6.150758f);
        mPath.cubicTo(10.087511f, 2.214004f, 15.43259f, 1.0227167E-15f, 21.0f, 0.0f);
        mPath.cubicTo(26.56741f, -1.0227167E-15f, 31.912489f, 2.214004f, 35.849243f, 6.150758f);
        mPath.cubicTo(39.785995f, 10.087511f, 42.0f, 15.43259f, 42.0f, 21.0f);
        mPath.cubicTo(42.0f, 26.56741f, 39.785995f, 31.912489f, 35.849243f, 35.849243f);
        mPath.cubicTo(31.912489f, 39.785995f, 26.56741f, 42.0f, 21.0f, 42.0f);
        mPath.close();
        mPath.moveTo(21.0f, 42);
        // Small circle centered near (21.13, 29.41) with a radius of about 2.67.
        mPath.moveTo(21.13f, 32.08f);
        mPath.cubicTo(21.837856f, 32.08f, 22.517445f, 31.798508f, 23.017975f, 31.297977f);
        mPath.cubicTo(23.518505f, 30.797447f, 23.8f, 30.117859f, 23.8f, 29.410002f);
        mPath.cubicTo(23.8f, 28.702145f, 23.518505f, 28.022556f, 23.017975f, 27.522026f);
        mPath.cubicTo(22.517445f, 27.021496f, 21.837856f, 26.740002f, 21.13f, 26.740002f);
        mPath.cubicTo(20.422142f, 26.740002f, 19.742554f, 27.021496f, 19.242023f, 27.522026f);
        mPath.cubicTo(18.741493f, 28.022556f, 18.46f, 28.702145f, 18.46f, 29.410002f);
        mPath.cubicTo(18.458233f, 29.879156f, 18.580616f, 30.34053f, 18.814684f, 30.747128f);
        mPath.cubicTo(19.048754f, 31.153723f, 19.386278f, 31.491247f, 19.792873f, 31.725317f);
        mPath.cubicTo(20.19947f, 31.959385f, 20.660845f, 32.081768f, 21.13f, 32.08f);
        mPath.close();
        mPath.moveTo(21.13f, 32.08f);
        // Vertical bar running from y 10.19 down to about y 25.14, narrower at the bottom than at
        // the top.
        mPath.moveTo(21.13f, 10.19f);
        mPath.rLineTo(-0.18f, 0.0f);
        mPath.cubicTo(20.247122f, 10.233798f, 19.589355f, 10.55395f, 19.121252f, 11.080099f);
        mPath.cubicTo(18.653149f, 11.606248f, 18.41171f, 12.2968025f, 18.45f, 13.0f);
        mPath.rLineTo(0.7f, 10.33f);
        mPath.cubicTo(19.17025f, 23.810268f, 19.37298f, 24.265177f, 19.716578f, 24.601345f);
        mPath.cubicTo(20.060175f, 24.937513f, 20.519403f, 25.130253f, 21.0f, 25.14f);
        mPath.cubicTo(21.497091f, 25.159723f, 21.983055f, 24.986504f, 22.355597f, 24.656805f);
        mPath.cubicTo(22.72814f, 24.327105f, 22.959148f, 23.865805f, 23.0f, 23.37f);
        mPath.rLineTo(0.85f, -10.3f);
        mPath.cubicTo(23.855211f, 12.996759f, 23.855211f, 12.923242f, 23.85f, 12.85f);
        mPath.cubicTo(23.85f, 12.144795f, 23.56956f, 11.4677515f, 23.070904f, 10.969096f);
        mPath.cubicTo(22.572248f, 10.470441f, 21.895206f, 10.190001f, 21.19f, 10.190001f);
        mPath.close();
        mPath.moveTo(21.13f, 10.19f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // With even-odd filling, the dot and bar nested inside the disc stay unfilled, so the
        // background shows through them.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once and kept. Color and filter are set on every call because the
        // caller may pass a different ColorFilter each time.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }

}
