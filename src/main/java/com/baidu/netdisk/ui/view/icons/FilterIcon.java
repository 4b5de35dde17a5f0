package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class FilterIcon extends VectorIcon {
    public FilterIcon(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Width and height are scaled separately, so a non-square target stretches the icon; with
        // width 48 and height 96, a point at (35, 25) maps to (35, 50).
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        {
            // Clearing the shared paths keeps this background rectangle out of the grey pass and
            // out of later calls.
            mPath.reset();
            mRenderPath.reset();
            // Resetting to identity before postScale means each call applies exactly one scale.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });
            mFinalPathMatrix.postScale(scaleX, scaleY);
            // This rectangle spans 0..48 on both axes, so after scaling it covers the whole target
            // area.
            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(48.0f, 0.0f);
            mPath.rLineTo(0.0f, 48.0f);
            mPath.rLineTo(-48.0f, 0.0f);
            mPath.close();
            mPath.moveTo(0.0f, 0.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            mRenderPath.setFillType(Path.FillType.EVEN_ODD);

            // The paint is created lazily in this pass only; the grey pass below depends on it
            // already existing.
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
            // This first contour traces the inner edge of the funnel, from the rim at y about 11
            // down to a rounded tip at y 37.
            mPath.moveTo(9.3043f, 12.5811f);
            mPath.lineTo(18.0661f, 19.6033f);
            mPath.cubicTo(18.6875f, 20.083f, 19.0597f, 20.8171f, 19.0798f, 21.6516f);
            mPath.lineTo(19.0798f, 33.93f);
            mPath.cubicTo(19.0773f, 34.2657f, 19.2612f, 34.5751f, 19.5875f, 34.75f);
            mPath.lineTo(23.4048f, 36.8774f);
            mPath.cubicTo(23.5698f, 36.9634f, 23.7179f, 37.0f, 23.8986f, 37.0f);
            mPath.cubicTo(24.4361f, 37.0f, 24.8413f, 36.5956f, 24.8344f, 36.0515f);
            mPath.lineTo(24.8344f, 21.7143f);
            mPath.cubicTo(24.8399f, 20.9609f, 25.1692f, 20.2463f, 25.7998f, 19.7016f);
            mPath.lineTo(34.7771f, 12.5243f);
            mPath.cubicTo(35.0083f, 12.2634f, 35.0655f, 11.8903f, 34.922f, 11.5733f);
            mPath.cubicTo(34.7614f, 11.2194f, 34.4228f, 11.0003f, 34.0432f, 11.0003f);
            mPath.lineTo(9.8973f, 11.0001f);
            mPath.cubicTo(9.5461f, 10.9949f, 9.2268f, 11.2031f, 9.0855f, 11.5368f);
            mPath.cubicTo(8.9292f, 11.9001f, 8.9914f, 12.2608f, 9.2259f, 12.4953f);
            mPath.lineTo(9.3043f, 12.5811f);
            mPath.close();
            mPath.moveTo(9.3043f, 12.5811f);
            // The outer edge of the funnel is traced in the opposite turning direction to the
            // inner contour. Under WINDING, their shared area therefore nets to zero and the
            // inside stays unfilled, leaving an outline about 4 units thick.
            mPath.moveTo(28.8344f, 22.3948f);
            mPath.lineTo(28.8342f, 36.0255f);
            mPath.cubicTo(28.8701f, 38.7866f, 26.6521f, 41.0f, 23.9012f, 41.0f);
            mPath.cubicTo(23.0716f, 41.0f, 22.2892f, 40.8069f, 21.5067f, 40.3979f);
            mPath.lineTo(17.6711f, 38.2609f);
            mPath.cubicTo(16.0642f, 37.4016f, 15.0663f, 35.7222f, 15.0798f, 33.9151f);
            mPath.lineTo(15.0804f, 22.3362f);
            mPath.lineTo(6.5005f, 15.4602f);
            mPath.lineTo(6.3257f, 15.2504f);
            mPath.cubicTo(4.9711f, 13.8371f, 4.6328f, 11.7659f, 5.4064f, 9.967f);
            mPath.cubicTo(6.178f, 8.1444f, 7.9773f, 6.9713f, 9.9268f, 7.0003f);
            mPath.lineTo(34.0432f, 7.0003f);
            mPath.cubicTo(35.9949f, 7.0003f, 37.7564f, 8.1397f, 38.5654f, 9.9222f);
            mPath.cubicTo(39.3797f, 11.7219f, 39.0304f, 13.8348f, 37.6215f, 15.3367f);
            mPath.lineTo(37.5037f, 15.4524f);
            mPath.lineTo(37.3514f, 15.5874f);
            mPath.lineTo(28.8344f, 22.3948f);
            mPath.close();
            mPath.moveTo(28.8344f, 22.3948f);
            // Two bars with round ends, 10 by 4 with corner radius 2, sit at x 33..43, one at y
            // 25..29 and one at y 32..36.
            mPath.moveTo(35.0f, 25.0f);
            mPath.lineTo(41.0f, 25.0f);
            mPath.cubicTo(42.1046f, 25.0f, 43.0f, 25.8954f, 43.0f, 27.0f);
            mPath.cubicTo(43.0f, 28.1046f, 42.1046f, 29.0f, 41.0f, 29.0f);
            mPath.lineTo(35.0f, 29.0f);
            mPath.cubicTo(33.8954f, 29.0f, 33.0f, 28.1046f, 33.0f, 27.0f);
            mPath.cubicTo(33.0f, 25.8954f, 33.8954f, 25.0f, 35.0f, 25.0f);
            mPath.close();
            mPath.moveTo(35.0f, 25.0f);
            mPath.moveTo(35.0f, 32.0f);
            mPath.lineTo(41.0f, 32.0f);
            mPath.cubicTo(42.1046f, 32.0f, 43.0f, 32.8954f, 43.0f, 34.0f);
            mPath.cubicTo(43.0f, 35.1046f, 42.1046f, 36.0f, 41.0f, 36.0f);
            mPath.lineTo(35.0f, 36.0f);
            mPath.cubicTo(33.8954f, 36.0f, 33.0f, 35.1046f, 33.0f, 34.0f);
            mPath.cubicTo(33.0f, 32.8954f, 33.8954f, 32.0f, 35.0f, 32.0f);
            mPath.close();
            mPath.moveTo(35.0f, 32.0f);
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // WINDING is what turns the oppositely wound inner funnel contour into a hole; the
            // bars do not overlap anything, so they fill either way.
            mRenderPath.setFillType(Path.FillType.WINDING);

            // The same paint object is recoloured here, so the caller's colour filter applies to
            // both passes.
            mFillPaint.setColor(applyAlpha(0xffafb3bf, 1.0f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }

    }
}
