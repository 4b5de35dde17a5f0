package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class GridIcon extends VectorIcon {
    public GridIcon(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // The scales map design units to pixels; at width and height 144 both factors are 3, so
        // the first square's top-left corner at (6, 13) maps to (18, 39).
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        {
            // The paths are fields reused across passes and calls, so each pass clears them before
            // adding its own contours.
            mPath.reset();
            mRenderPath.reset();
            // Setting the matrix to identity first stops postScale from multiplying onto the
            // previous call's scale.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });
            mFinalPathMatrix.postScale(scaleX, scaleY);
            // The closed 48-unit rectangle becomes the full width by height once the matrix is
            // applied.
            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(48.0f, 0.0f);
            mPath.rLineTo(0.0f, 48.0f);
            mPath.rLineTo(-48.0f, 0.0f);
            mPath.close();
            mPath.moveTo(0.0f, 0.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            mRenderPath.setFillType(Path.FillType.EVEN_ODD);

            // This is the only place the paint is created, so the grey pass below would fail if it
            // ran before this one.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }
            mFillPaint.setColor(applyAlpha(0xffffffff, 0.01f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }

        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });
            mFinalPathMatrix.postScale(scaleX, scaleY);
            // Each square is 9 units across, with corners of radius 1; the 0.5523 offsets are the
            // usual control distance for approximating a quarter circle with a cubic. The first
            // square spans x 6..15 and y 13..22.
            mPath.moveTo(7.0f, 13.0f);
            mPath.lineTo(14.0f, 13.0f);
            mPath.cubicTo(14.5523f, 13.0f, 15.0f, 13.4477f, 15.0f, 14.0f);
            mPath.lineTo(15.0f, 21.0f);
            mPath.cubicTo(15.0f, 21.5523f, 14.5523f, 22.0f, 14.0f, 22.0f);
            mPath.lineTo(7.0f, 22.0f);
            mPath.cubicTo(6.4477f, 22.0f, 6.0f, 21.5523f, 6.0f, 21.0f);
            mPath.lineTo(6.0f, 14.0f);
            mPath.cubicTo(6.0f, 13.4477f, 6.4477f, 13.0f, 7.0f, 13.0f);
            mPath.close();
            mPath.moveTo(7.0f, 13.0f);
            // The columns start at x 6, 20 and 34, a step of 14 that leaves a 5-unit gap between
            // squares.
            mPath.moveTo(21.0f, 13.0f);
            mPath.lineTo(28.0f, 13.0f);
            mPath.cubicTo(28.5523f, 13.0f, 29.0f, 13.4477f, 29.0f, 14.0f);
            mPath.lineTo(29.0f, 21.0f);
            mPath.cubicTo(29.0f, 21.5523f, 28.5523f, 22.0f, 28.0f, 22.0f);
            mPath.lineTo(21.0f, 22.0f);
            mPath.cubicTo(20.4477f, 22.0f, 20.0f, 21.5523f, 20.0f, 21.0f);
            mPath.lineTo(20.0f, 14.0f);
            mPath.cubicTo(20.0f, 13.4477f, 20.4477f, 13.0f, 21.0f, 13.0f);
            mPath.close();
            mPath.moveTo(21.0f, 13.0f);
            mPath.moveTo(35.0f, 13.0f);
            mPath.lineTo(42.0f, 13.0f);
            mPath.cubicTo(42.5523f, 13.0f, 43.0f, 13.4477f, 43.0f, 14.0f);
            mPath.lineTo(43.0f, 21.0f);
            mPath.cubicTo(43.0f, 21.5523f, 42.5523f, 22.0f, 42.0f, 22.0f);
            mPath.lineTo(35.0f, 22.0f);
            mPath.cubicTo(34.4477f, 22.0f, 34.0f, 21.5523f, 34.0f, 21.0f);
            mPath.lineTo(34.0f, 14.0f);
            mPath.cubicTo(34.0f, 13.4477f, 34.4477f, 13.0f, 35.0f, 13.0f);
            mPath.close();
            mPath.moveTo(35.0f, 13.0f);
            // The second row repeats the three columns at y 26..35, 13 units below the first row,
            // which again leaves a gap of 4.
            mPath.moveTo(7.0f, 26.0f);
            mPath.lineTo(14.0f, 26.0f);
            mPath.cubicTo(14.5523f, 26.0f, 15.0f, 26.4477f, 15.0f, 27.0f);
            mPath.lineTo(15.0f, 34.0f);
            mPath.cubicTo(15.0f, 34.5523f, 14.5523f, 35.0f, 14.0f, 35.0f);
            mPath.lineTo(7.0f, 35.0f);
            mPath.cubicTo(6.4477f, 35.0f, 6.0f, 34.5523f, 6.0f, 34.0f);
            mPath.lineTo(6.0f, 27.0f);
            mPath.cubicTo(6.0f, 26.4477f, 6.4477f, 26.0f, 7.0f, 26.0f);
            mPath.close();
            mPath.moveTo(7.0f, 26.0f);
            mPath.moveTo(21.0f, 26.0f);
            mPath.lineTo(28.0f, 26.0f);
            mPath.cubicTo(28.5523f, 26.0f, 29.0f, 26.4477f, 29.0f, 27.0f);
            mPath.lineTo(29.0f, 34.0f);
            mPath.cubicTo(29.0f, 34.5523f, 28.5523f, 35.0f, 28.0f, 35.0f);
            mPath.lineTo(21.0f, 35.0f);
            mPath.cubicTo(20.4477f, 35.0f, 20.0f, 34.5523f, 20.0f, 34.0f);
            mPath.lineTo(20.0f, 27.0f);
            mPath.cubicTo(20.0f, 26.4477f, 20.4477f, 26.0f, 21.0f, 26.0f);
            mPath.close();
            mPath.moveTo(21.0f, 26.0f);
            mPath.moveTo(35.0f, 26.0f);
            mPath.lineTo(42.0f, 26.0f);
            mPath.cubicTo(42.5523f, 26.0f, 43.0f, 26.4477f, 43.0f, 27.0f);
            mPath.lineTo(43.0f, 34.0f);
            mPath.cubicTo(43.0f, 34.5523f, 42.5523f, 35.0f, 42.0f, 35.0f);
            mPath.lineTo(35.0f, 35.0f);
            mPath.cubicTo(34.4477f, 35.0f, 34.0f, 34.5523f, 34.0f, 34.0f);
            mPath.lineTo(34.0f, 27.0f);
            mPath.cubicTo(34.0f, 26.4477f, 34.4477f, 26.0f, 35.0f, 26.0f);
            mPath.close();
            mPath.moveTo(35.0f, 26.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // The six squares never overlap, so EVEN_ODD fills each one completely, exactly as
            // WINDING would.
            mRenderPath.setFillType(Path.FillType.EVEN_ODD);

            // The grey colour and the caller's filter are set on the same paint object the
            // background pass created.
            mFillPaint.setColor(applyAlpha(0xffafb3bf, 1.0f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }

    }
}
