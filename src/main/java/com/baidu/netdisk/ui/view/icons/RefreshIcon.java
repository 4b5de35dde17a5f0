/*
 * Strokes two open arcs on a 57 by 48 unit design grid, each arc led by a short straight tick.
 * drawIcon rebuilds the path, scales it into mRenderPath and strokes it with a paint that is
 * created the first time it is needed.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 刷新图标，以描边方式绘制两段弧线
 */
public class RefreshIcon extends VectorIcon {
    public RefreshIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(57.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        float scaleX = (float) w / 57.0f;
        float scaleY = (float) h / 48.0f;
        // 描边宽度按较小的缩放比例计算
        float scale = Math.min(scaleX, scaleY);
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The first subpath is a tick from (54, 6.82) down to (50.22, 24), then an arc over the
        // top to (12.71, 11.56). Neither subpath is closed.
        mPath.moveTo(54.0f, 6.82f);
        mPath.lineTo(50.22f, 24.0f);
        mPath.cubicTo(50.23936f, 20.333298f, 49.292976f, 16.72532f, 47.47636f, 13.540202f);
        mPath.cubicTo(45.659744f, 10.355082f, 43.036137f, 7.7036996f, 39.870327f, 5.853642f);
        mPath.cubicTo(36.704514f, 4.003585f, 33.106705f, 3.0192566f, 29.44f, 3.0f);
        mPath.cubicTo(26.173525f, 3.0033238f, 22.953884f, 3.780902f, 20.045942f, 5.2687674f);
        mPath.cubicTo(17.137999f, 6.7566333f, 14.623741f, 8.912837f, 12.710001f, 11.56f);
        // The second subpath runs along the bottom, from (3, 38.31) through (8.67, 24) to (45.8,
        // 37).
        mPath.moveTo(3.0f, 38.31f);
        mPath.lineTo(8.67f, 24.0f);
        mPath.cubicTo(8.640755f, 29.53655f, 10.813766f, 34.863758f, 14.707136f, 38.800243f);
        mPath.cubicTo(18.600508f, 42.73673f, 23.903463f, 44.968273f, 29.44f, 45.0f);
        mPath.cubicTo(32.596912f, 45.00584f, 35.71352f, 44.287674f, 38.549522f, 42.900875f);
        mPath.cubicTo(41.385525f, 41.51408f, 43.866108f, 39.49523f, 45.8f, 37.0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mStrokePaint.setColorFilter(cf);
        // The path is already transformed, so the paint works in pixels and the 6-unit width is
        // scaled here. For w = 114 and h = 48 the scales are 2 and 1, and the line is 6 px.
        mStrokePaint.setStrokeWidth(scale * 1.0f * 6.0f);
        canvas.drawPath(mRenderPath, mStrokePaint);
    }
}
