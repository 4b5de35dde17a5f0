/*
 * Fills an outline made of two contours from a 48×48 design box, scaled to the requested width and
 * height in one pass over the inherited scratch path, matrix and paint. The paths and matrix are
 * reset first so earlier geometry is not appended again. The constructor fixes the intrinsic size
 * through dip2px(48).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class SearchIcon extends VectorIcon {
    public SearchIcon(Context context) {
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
        // The first contour runs clockwise on screen. The second, centred about (22.49, 22.40)
        // with a radius near 10.8, runs counter-clockwise, so WINDING cuts it out as a hole.
        mPath.moveTo(12.7892f,12.6999f);
        mPath.cubicTo(18.1449f,7.3441f,26.8283f,7.3441f,32.1841f,12.6999f);
        mPath.cubicTo(37.0196f,17.5354f,37.4893f,25.0835f,33.5932f,30.446f);
        mPath.lineTo(37.3588f,34.2119f);
        mPath.cubicTo(37.9326f,34.7857f,37.9326f,35.7161f,37.3588f,36.2899f);
        mPath.cubicTo(36.7849f,36.8637f,35.8546f,36.8637f,35.2808f,36.2899f);
        mPath.lineTo(31.619f,32.6292f);
        mPath.cubicTo(26.234f,37.4442f,17.9604f,37.2661f,12.7892f,32.0948f);
        mPath.cubicTo(7.4334f,26.7391f,7.4334f,18.0556f,12.7892f,12.6999f);
        mPath.close();
        mPath.moveTo(12.7892f,12.6999f);
        mPath.moveTo(14.8672f,14.7779f);
        mPath.cubicTo(10.6591f,18.986f,10.6591f,25.8087f,14.8672f,30.0168f);
        mPath.cubicTo(19.0753f,34.2249f,25.898f,34.2249f,30.1061f,30.0168f);
        mPath.cubicTo(34.3142f,25.8087f,34.3142f,18.986f,30.1061f,14.7779f);
        mPath.cubicTo(25.898f,10.5698f,19.0753f,10.5698f,14.8672f,14.7779f);
        mPath.close();
        mPath.moveTo(14.8672f,14.7779f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        // The paint is made on the first draw. Its colour and filter are then reapplied on each
        // call, since the caller's filter can vary.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xffafb3bf,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath,mFillPaint);
    }
}
