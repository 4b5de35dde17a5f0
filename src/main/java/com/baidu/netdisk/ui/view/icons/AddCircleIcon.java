/*
 * Draws a filled circle with a plus sign cut out of it, from a fixed 42 by 42 unit outline scaled
 * to the size it is given. The constructor sets a default size of 42 dp each way and full alpha on
 * the inherited VectorIcon fields. renderIcon rebuilds mPath from scratch on every call, copies it
 * into mRenderPath through a scale matrix, and fills it with mFillPaint, which is created on first
 * use and kept for later calls. Both contours go into one path, so the even-odd rule is what
 * leaves the plus unfilled.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class AddCircleIcon extends VectorIcon {

    public AddCircleIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(42.0f);
        mHeight = dip2px(42.0f);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Design units are converted to pixels here: with width 84, mScaleX is 2, so the circle's
        // bottom point (21, 42) lands at (42, 84). Width and height are scaled separately, so a
        // non-square size stretches the icon.
        float mScaleX = ((float) width) / 42f;
        float mScaleY = ((float) height) / 42f;

        mPath.reset();
        mRenderPath.reset();
        // Loading the identity first drops the scale from the previous call; postScale alone would
        // multiply onto the old factor and change the icon's size on every draw.
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f});
        mFinalPathMatrix.postScale(mScaleX, mScaleY);
        // Plus sign: two bars 4 units wide, running from 12 to 30 on each axis and crossing at the
        // centre (21, 21), with each end rounded by a pair of cubics.
        mPath.moveTo(19f, 19f);
        mPath.lineTo(14f, 19f);
        mPath.cubicTo(13.46977f, 19f, 12.960715f, 19.210857f, 12.585787f, 19.585787f);
        mPath.cubicTo(12.210857f, 19.960716f, 12f, 20.46977f, 12f, 21f);
        mPath.cubicTo(12f, 21.53023f, 12.210857f, 22.039284f, 12.585787f, 22.414213f);
        mPath.cubicTo(12.960715f, 22.789143f, 13.46977f, 23f, 14f, 23f);
        mPath.rLineTo(5f, 0f);
        mPath.rLineTo(0f, 5f);
        mPath.cubicTo(19f, 28.53023f, 19.210857f, 29.039284f, 19.585787f, 29.414213f);
        mPath.cubicTo(19.960716f, 29.789143f, 20.46977f, 30f, 21f, 30f);
        mPath.cubicTo(21.53023f, 30f, 22.039284f, 29.789143f, 22.414213f, 29.414213f);
        mPath.cubicTo(22.789143f, 29.039284f, 23f, 28.53023f, 23f, 28f);
        mPath.lineTo(23f, 23f);
        mPath.rLineTo(5f, 0f);
        mPath.cubicTo(28.53023f, 23f, 29.039284f, 22.789143f, 29.414213f, 22.414213f);
        mPath.cubicTo(29.789143f, 22.039284f, 30f, 21.53023f, 30f, 21f);
        mPath.cubicTo(30f, 20.46977f, 29.789143f, 19.960716f, 29.414213f, 19.585787f);
        mPath.cubicTo(29.039284f, 19.210857f, 28.53023f, 19f, 28f, 19f);
        mPath.lineTo(23f, 19f);
        mPath.lineTo(23f, 14f);
        mPath.cubicTo(23f, 13.46977f, 22.789143f, 12.960715f, 22.414213f, 12.585787f);
        mPath.cubicTo(22.039284f, 12.210857f, 21.53023f, 12f, 21f, 12f);
        mPath.cubicTo(20.46977f, 12f, 19.960716f, 12.210857f, 19.585787f, 12.585787f);
        mPath.cubicTo(19.210857f, 12.960715f, 19f, 13.46977f, 19f, 14f);
        mPath.close();
        mPath.moveTo(19f, 19f);
        // Circle of radius 21 centred on (21, 21), built from eight cubic arcs; the e-16 terms are
        // effectively zero.
        mPath.moveTo(21f, 42f);
        mPath.cubicTo(15.43259f, 42f, 10.087511f, 39.785995f, 6.150758f, 35.849243f);
        mPath.cubicTo(2.214004f, 31.912489f, 6.818111e-16f, 26.56741f, 0f, 21f);
        mPath.cubicTo(-6.818111e-16f, 15.43259f, 2.214004f, 10.087511f, 6.150758f, 6.150758f);
        mPath.cubicTo(10.087511f, 2.214004f, 15.43259f, 1.0227167e-15f, 21f, 0f);
        mPath.cubicTo(26.56741f, -1.0227167e-15f, 31.912489f, 2.214004f, 35.849243f, 6.150758f);
        mPath.cubicTo(39.785995f, 10.087511f, 42f, 15.43259f, 42f, 21f);
        mPath.cubicTo(42f, 26.56741f, 39.785995f, 31.912489f, 35.849243f, 35.849243f);
        mPath.cubicTo(31.912489f, 39.785995f, 26.56741f, 42f, 21f, 42f);
        mPath.close();
        mPath.moveTo(21f, 42f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // Even-odd leaves the plus unfilled whichever direction each contour runs, because it lies
        // wholly inside the circle.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built once per instance; only its color and filter are set again on each
        // call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1F));
        // The filter is set on every draw, so passing null for cf clears a filter left by an
        // earlier call.
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
