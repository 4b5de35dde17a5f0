/*
 * Draws one outlined, rounded triangle pointing right, filled in a single pass on the supplied
 * canvas. If the static Interceptable declines the call, draw resets the path and matrix fields
 * shared through VectorIcon. It then traces an outer and an inner contour in a 48 by 48 box,
 * scales them to the requested size, and fills the result with mFillPaint under the WINDING rule.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class PlayIcon2 extends VectorIcon {
    // Hotfix hook: when set, it may take over the calls of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PlayIcon2(Context context) {
        super(context);
    }

    {
        // The square size dip2px(48.0f) is set after VectorIcon's constructor returns.
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        Interceptable interceptable = $ic;
        // Only a non-null result from invokeCommon skips the drawing below.
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[] {canvas, width, height, cf}) != null) {
            return;
        }
        // For example, a 24 by 24 target gives scale 0.5, moving the start point (40.4, 27.5) to
        // about (20.2, 13.75).
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // Outer contour: the cubics round the three corners and lineTo draws the straight edges.
        // close() returns to (40.4, 27.5).
        mPath.moveTo(40.4017f, 27.5049f);
        mPath.cubicTo(39.8908f, 28.3274f, 39.1971f, 29.021f, 38.3746f, 29.532f);
        mPath.lineTo(17.0136f, 42.8017f);
        mPath.cubicTo(14.0581f, 44.6377f, 10.1738f, 43.7302f, 8.3377f, 40.7746f);
        mPath.cubicTo(7.7178f, 39.7766f, 7.3892f, 38.6251f, 7.3892f, 37.4502f);
        mPath.lineTo(7.3892f, 10.9108f);
        mPath.cubicTo(7.3892f, 7.4314f, 10.2098f, 4.6108f, 13.6892f, 4.6108f);
        mPath.cubicTo(14.8641f, 4.6108f, 16.0156f, 4.9393f, 17.0136f, 5.5593f);
        mPath.lineTo(38.3746f, 18.829f);
        mPath.cubicTo(41.3302f, 20.665f, 42.2377f, 24.5494f, 40.4017f, 27.5049f);
        mPath.close();
        mPath.moveTo(40.4017f, 27.5049f);
        // The inner contour runs the opposite way around from the outer one, so under WINDING
        // their counts cancel and its inside stays empty. The band left between them is 4.8 units
        // wide on the left edge (7.39 to 12.19).
        mPath.moveTo(36.3244f, 24.972f);
        mPath.cubicTo(36.7324f, 24.3152f, 36.5714f, 23.4658f, 35.9759f, 23.0001f);
        mPath.lineTo(35.8418f, 22.9063f);
        mPath.lineTo(14.4807f, 9.6366f);
        mPath.cubicTo(14.2431f, 9.489f, 13.969f, 9.4108f, 13.6892f, 9.4108f);
        mPath.cubicTo(12.9126f, 9.4108f, 12.2738f, 10.001f, 12.197f, 10.7574f);
        mPath.lineTo(12.1892f, 10.9108f);
        mPath.lineTo(12.1892f, 37.4502f);
        mPath.cubicTo(12.1892f, 37.73f, 12.2674f, 38.0041f, 12.4151f, 38.2418f);
        mPath.cubicTo(12.8231f, 38.8985f, 13.6559f, 39.1306f, 14.3373f, 38.8032f);
        mPath.lineTo(14.4807f, 38.7244f);
        mPath.lineTo(35.8418f, 25.4547f);
        mPath.cubicTo(35.9886f, 25.3634f, 36.1182f, 25.2477f, 36.2252f, 25.113f);
        mPath.lineTo(36.3244f, 24.972f);
        mPath.close();
        mPath.moveTo(36.3244f, 24.972f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // The hole lasts only while the two contours run in opposite directions. Tracing the inner
        // one the same way as the outer one would fill the triangle solid.
        mRenderPath.setFillType(Path.FillType.WINDING);
        // Created on the first draw and reused afterwards.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xffffffff & 0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
