/*
 * Draws an upward arrow in a fixed 48-by-48 coordinate space and scales it to the size drawIcon is
 * given. Each call makes two passes that reuse the same path, matrix and paint fields. The first
 * pass fills the whole bounds with white passed through applyAlpha at factor 0.01. The second pass
 * fills the arrow in grey.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class ArrowUpIcon extends VectorIcon {
    public ArrowUpIcon(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // These factors map the 48-unit design space onto the target; for width 96 and height 72
        // they are 2 and 1.5, so the arrow tip near (24.5, 10) lands near (49, 15).
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        {
            // Both paths are shared fields, so they are cleared first; otherwise contours from the
            // previous pass or call would be drawn again.
            mPath.reset();
            mRenderPath.reset();
            // The matrix is set back to identity before postScale so the scale does not compound
            // across calls.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });
            mFinalPathMatrix.postScale(scaleX, scaleY);
            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(48.0f, 0.0f);
            mPath.rLineTo(0.0f, 48.0f);
            mPath.rLineTo(-48.0f, 0.0f);
            mPath.close();
            mPath.moveTo(0.0f, 0.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            mRenderPath.setFillType(Path.FillType.EVEN_ODD);

            // The paint is created only here, and the second pass uses it without a null check, so
            // this pass must run first.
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
            // The arrow is one closed contour centred on x 24.5: a head with rounded tips and a
            // shaft 22.68 to 26.32 wide that ends in a rounded bottom at y 37.
            mPath.moveTo(25.7854f, 10.5358f);
            mPath.cubicTo(25.0754f, 9.8214f, 23.9246f, 9.8214f, 23.2145f, 10.5358f);
            mPath.lineTo(17.5325f, 16.3381f);
            mPath.cubicTo(16.8225f, 17.0526f, 16.8225f, 18.2106f, 17.5325f, 18.9251f);
            mPath.cubicTo(18.2425f, 19.6395f, 19.3933f, 19.6396f, 20.1034f, 18.9251f);
            mPath.lineTo(22.6819f, 16.2458f);
            mPath.lineTo(22.6819f, 35.1705f);
            mPath.cubicTo(22.6819f, 36.1813f, 23.4954f, 37.0f, 24.5f, 37.0f);
            mPath.cubicTo(25.5046f, 37.0f, 26.3182f, 36.1813f, 26.3182f, 35.1705f);
            mPath.lineTo(26.3182f, 16.2458f);
            mPath.lineTo(28.8966f, 18.9251f);
            mPath.cubicTo(29.2512f, 19.2819f, 29.7166f, 19.4612f, 30.1821f, 19.4612f);
            mPath.cubicTo(30.6475f, 19.4612f, 31.1129f, 19.2828f, 31.4675f, 18.9251f);
            mPath.cubicTo(32.1775f, 18.2107f, 32.1775f, 17.0526f, 31.4675f, 16.3381f);
            mPath.lineTo(25.7854f, 10.5358f);
            mPath.close();
            mPath.moveTo(25.7854f, 10.5358f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            mRenderPath.setFillType(Path.FillType.WINDING);

            mFillPaint.setColor(applyAlpha(0xffafb3bf, 1.0f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }

    }
}
