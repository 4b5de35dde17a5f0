/*
 * Draws two filled rounded bars in a 24 by 24 unit design box, scaled to the caller's width and
 * height. drawIcon runs the same sequence once per bar: clear the reused paths, rebuild the
 * identity-then-scale matrix, trace the bar in design units, copy it into mRenderPath and fill it
 * with the shared paint. Each bar is 6 units wide and 24 tall with corners of radius 3. The first
 * spans x 2 to 8 and the second x 16 to 22.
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
public class PauseIcon extends VectorIcon {

    public PauseIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24.0f);
        mHeight = dip2px(24.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // A 48 by 48 box gives 2.0 on both axes, which places the bars at x 4 to 16 and x 32 to
        // 44.
        float ratio_x = width / 24.0f;
        float ratio_y = height / 24.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                1.0f });
        mFinalPathMatrix.postScale(ratio_x, ratio_y);
        // First bar: a closed outline that starts at the top center (5, 0) and runs clockwise with
        // quarter-circle corners.
        mPath.moveTo(5, 0);
        mPath.lineTo(5, 0);
        mPath.cubicTo(5.7953444f, 2.2530272E-16f, 6.558927f, 0.3162863f, 7.1213202f,
                0.87867963f);
        mPath.cubicTo(7.683714f, 1.4410731f, 8.0f, 2.2046556f, 8.0f, 3.0f);
        mPath.lineTo(8.0f, 21);
        mPath.cubicTo(8.0f, 21.795343f, 7.683714f, 22.558928f, 7.1213202f, 23.12132f);
        mPath.cubicTo(6.558927f, 23.683714f, 5.7953444f, 24.0f, 5.0f, 24.0f);
        mPath.lineTo(5.0f, 24.0f);
        mPath.cubicTo(4.2046556f, 24.0f, 3.441073f, 23.683714f, 2.8786798f, 23.12132f);
        mPath.cubicTo(2.3162863f, 22.558928f, 2.0f, 21.795343f, 2.0f, 21.0f);
        mPath.lineTo(2.0f, 3.0f);
        mPath.cubicTo(2.0f, 2.2046556f, 2.3162863f, 1.4410731f, 2.8786798f, 0.87867963f);
        mPath.cubicTo(3.441073f, 0.3162863f, 4.2046556f, 1.4610238E-16f, 5.0f, 0.0f);
        mPath.close();
        mPath.moveTo(5, 0);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // Only the first bar needs this check, since mFillPaint is already set by the time the
        // second bar is drawn.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
        // These must be cleared again because addPath appends to mRenderPath; without the reset,
        // the first bar would be filled a second time along with the second.
        mPath.reset();
        mRenderPath.reset();
        // Rebuilt from identity because postScale multiplies onto the current matrix. Skipping
        // this would give a scale of 4.0 instead of 2.0 for a 48-unit box.
        mFinalPathMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                1.0f });
        mFinalPathMatrix.postScale(ratio_x, ratio_y);
        // Second bar: the same outline shifted 14 units to the right.
        mPath.moveTo(19, 0);
        mPath.lineTo(19, 0);
        mPath.cubicTo(19.795343f, 4.8700795E-17f, 20.558928f, 0.3162863f, 21.12132f,
                0.87867963f);
        mPath.cubicTo(21.683714f, 1.4410731f, 22.0f, 2.2046556f, 22.0f, 3.0f);
        mPath.lineTo(22.0f, 21.0f);
        mPath.cubicTo(22.0f, 21.795343f, 21.683714f, 22.558928f, 21.12132f, 23.12132f);
        mPath.cubicTo(20.558928f, 23.683714f, 19.795343f, 24.0f, 19.0f, 24.0f);
        mPath.lineTo(19.0f, 24.0f);
        mPath.cubicTo(18.204657f, 24.0f, 17.441072f, 23.683714f, 16.87868f, 23.12132f);
        mPath.cubicTo(16.316286f, 22.558928f, 16.0f, 21.795343f, 16.0f, 21.0f);
        mPath.lineTo(16.0f, 3.0f);
        mPath.cubicTo(16.0f, 2.2046556f, 16.316286f, 1.4410731f, 16.87868f, 0.87867963f);
        mPath.cubicTo(17.441072f, 0.3162863f, 18.204657f, 1.4610238E-16f, 19.0f, 0.0f);
        mPath.close();
        mPath.moveTo(19, 0);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }

}
