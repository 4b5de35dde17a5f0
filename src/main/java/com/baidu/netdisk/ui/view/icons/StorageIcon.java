/*
 * Draws a storage symbol on a 54 by 50 unit design grid in two fill passes that share the same
 * path, matrix and paint. The first pass fills a rectangle with alpha factor 0.0. The second fills
 * a white rounded frame above a rounded bar. Each pass resets the path and the matrix, so the
 * order of the steps matters.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 存储图标，先绘制一层透明背景，再绘制白色图形
 */
public class StorageIcon extends VectorIcon {
    public StorageIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(54.0f);
        mHeight = dip2px(50.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        float scaleX = (float) w / 54.0f;
        float scaleY = (float) h / 50.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The rectangle runs from (-3, -5) to (57, 55). It is 60 units square and covers the whole
        // 54 by 50 grid with a margin on every side.
        mPath.moveTo(-3.0f, -5.0f);
        mPath.rLineTo(60.0f, 0.0f);
        mPath.rLineTo(0.0f, 60.0f);
        mPath.rLineTo(-60.0f, 0.0f);
        mPath.close();
        mPath.moveTo(-3.0f, -5.0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xffffffff, 0.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        // Clear the rectangle and the matrix here, or the rectangle would be drawn again with the
        // full-alpha color below.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The bar spans x 9.5 to 44.5 and y 45 to 50, with half-round ends of radius 2.5.
        mPath.moveTo(42.0f, 45.0f);
        mPath.cubicTo(43.3807f, 45.0f, 44.5f, 46.1193f, 44.5f, 47.5f);
        mPath.cubicTo(44.5f, 48.7821f, 43.5349f, 49.8388f, 42.2916f, 49.9832f);
        mPath.lineTo(42.0f, 50.0f);
        mPath.lineTo(12.0f, 50.0f);
        mPath.cubicTo(10.6193f, 50.0f, 9.5f, 48.8807f, 9.5f, 47.5f);
        mPath.cubicTo(9.5f, 46.2179f, 10.4651f, 45.1612f, 11.7084f, 45.0168f);
        mPath.lineTo(12.0f, 45.0f);
        mPath.lineTo(42.0f, 45.0f);
        mPath.close();
        mPath.moveTo(42.0f, 45.0f);
        // The outer frame edge spans x 0.75 to 53.25 and y 0 to 40, traced clockwise on screen.
        mPath.moveTo(37.5f, 0.0f);
        mPath.cubicTo(46.1985f, 0.0f, 53.25f, 7.1634f, 53.25f, 16.0f);
        mPath.lineTo(53.25f, 24.0f);
        mPath.cubicTo(53.25f, 32.8366f, 46.1985f, 40.0f, 37.5f, 40.0f);
        mPath.lineTo(16.5f, 40.0f);
        mPath.cubicTo(7.8015f, 40.0f, 0.75f, 32.8366f, 0.75f, 24.0f);
        mPath.lineTo(0.75f, 16.0f);
        mPath.cubicTo(0.75f, 7.1634f, 7.8015f, 0.0f, 16.5f, 0.0f);
        mPath.lineTo(37.5f, 0.0f);
        mPath.close();
        mPath.moveTo(37.5f, 0.0f);
        // The inner edge spans x 6 to 48 and y 5.3333 to 34.6667 and is traced the other way
        // round. Under WINDING the opposite directions cancel inside it and leave a hole;
        // reversing this contour would fill the frame solid.
        mPath.moveTo(37.5f, 5.3333f);
        mPath.lineTo(16.5f, 5.3333f);
        mPath.cubicTo(10.8767f, 5.3333f, 6.2859f, 9.8239f, 6.0128f, 15.4676f);
        mPath.lineTo(6.0f, 16.0f);
        mPath.lineTo(6.0f, 24.0f);
        mPath.cubicTo(6.0f, 29.7125f, 10.4204f, 34.3762f, 15.9759f, 34.6536f);
        mPath.lineTo(16.5f, 34.6667f);
        mPath.lineTo(37.5f, 34.6667f);
        mPath.cubicTo(43.1233f, 34.6667f, 47.7141f, 30.1761f, 47.9871f, 24.5324f);
        mPath.lineTo(48.0f, 24.0f);
        mPath.lineTo(48.0f, 16.0f);
        mPath.cubicTo(48.0f, 10.2875f, 43.5796f, 5.6238f, 38.0241f, 5.3464f);
        mPath.lineTo(37.5f, 5.3333f);
        mPath.close();
        mPath.moveTo(37.5f, 5.3333f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        // There is no null check because the first pass created the paint, so that pass must stay
        // first.
        mFillPaint.setColor(applyAlpha(0xffffffff, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
