/*
 * Fills one closed outline from a 48×48 design box, scaled to the requested width and height, in a
 * single pass over the inherited scratch path, matrix and paint. The paths and matrix are reset
 * first so each draw builds only this geometry. The constructor fixes the intrinsic size through
 * dip2px(48).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class HeadsetIcon extends VectorIcon {
    public HeadsetIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        float matrixScaleX = width / 48.0f;
        float matrixScaleY = height / 48.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        mFinalPathMatrix.postScale(matrixScaleX, matrixScaleY);
        // The outer arc has radius 21.6 about (24, 25.2) and the inner arc has radius 16.8, so the
        // curved band is about 4.8 units thick. Each end piece spans 10.8 units across, from 2.4
        // to 13.2 and from 34.8 to 45.6.
        mPath.moveTo(2.4f,25.2f);
        mPath.cubicTo(2.4f,13.2706f,12.0706f,3.6f,24.0f,3.6f);
        mPath.cubicTo(35.9294f,3.6f,45.6f,13.2706f,45.6f,25.2f);
        mPath.lineTo(45.6f,39.0f);
        mPath.cubicTo(45.6f,41.9823f,43.1823f,44.4f,40.2f,44.4f);
        mPath.cubicTo(37.2177f,44.4f,34.8f,41.9823f,34.8f,39.0f);
        mPath.lineTo(34.8f,30.6f);
        mPath.cubicTo(34.8f,27.6177f,37.2177f,25.2f,40.2f,25.2f);
        mPath.cubicTo(40.3746f,25.2f,40.5474f,25.2083f,40.7178f,25.2245f);
        mPath.lineTo(40.7172f,25.2f);
        mPath.cubicTo(40.7172f,16.0295f,33.3695f,8.5752f,24.2402f,8.403f);
        mPath.lineTo(23.9172f,8.4f);
        mPath.cubicTo(14.7467f,8.4f,7.2924f,15.7477f,7.1203f,24.8771f);
        mPath.lineTo(7.1172f,25.2f);
        mPath.lineTo(7.1171f,25.2428f);
        mPath.cubicTo(7.3408f,25.2145f,7.5687f,25.2f,7.8f,25.2f);
        mPath.cubicTo(10.7823f,25.2f,13.2f,27.6177f,13.2f,30.6f);
        mPath.lineTo(13.2f,39.0f);
        mPath.cubicTo(13.2f,41.9823f,10.7823f,44.4f,7.8f,44.4f);
        mPath.cubicTo(4.8177f,44.4f,2.4f,41.9823f,2.4f,39.0f);
        mPath.lineTo(2.4f,25.2f);
        mPath.close();
        mPath.moveTo(2.4f,25.2f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        // With a single contour, EVEN_ODD differs from WINDING only where the outline crosses
        // itself.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created on the first draw and reused afterwards. Its colour and filter are
        // reset below on every call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff03081a,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath,mFillPaint);
    }
}
