/*
 * Fills one closed outline in a 13.9 by 23.8 unit box, scaled separately on each axis to the size
 * passed to drawIcon. The outline starts at a point on the right near mid-height. It runs
 * down-left to a rounded end near (2, 23.75), back in to (9.07, 11.9), then up-left to a rounded
 * end near (2, 0), and returns to the right. The result is one bar bent at a point on the right
 * edge. The path, matrix and paint follow the same reset, scale and create-once order as the
 * circle icon.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class CloseIcon extends VectorIcon {

    public CloseIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(13.9f);
        mHeight = dip2px(23.8f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // For example, a 27.8 by 47.6 request gives sx = sy = 2 and keeps the proportions. Any
        // other ratio stretches the outline.
        float sx = (float) width / 13.9f;
        float sy = (float) height / 23.8f;

        mPath.reset();

        mRenderPath.reset();
        // Identity first, so postScale does not build on the scale left from the previous draw.
        mFinalPathMatrix.setValues(new float[]
                {
                        1, 0, 0,
                        0, 1, 0,
                        0, 0, 1,
                });
        mFinalPathMatrix.postScale(sx, sy);


        mPath.moveTo(13.27f, 13.31f);
        mPath.lineTo(3.41f, 23.17f);
        mPath.cubicTo(3.0344508f, 23.54317f, 2.525744f, 23.752466f, 1.9963168f, 23.751625f);
        mPath.cubicTo(1.4668899f, 23.750784f, 0.9588505f, 23.539873f, 0.5844886f, 23.165512f);
        mPath.cubicTo(0.21012668f, 22.79115f, -7.830009E-4f, 22.28311f, -0.0016240155f, 21.753683f);
        mPath.cubicTo(-0.0024650302f, 21.224257f, 0.2068295f, 20.71555f, 0.58000016f, 20.34f);
        mPath.lineTo(9.07f, 11.9f);
        mPath.lineTo(0.58f, 3.41f);
        mPath.cubicTo(0.20681697f, 3.0344532f, -0.0024881107f, 2.5257425f, -0.0016523664f, 1.9963084f);
        mPath.cubicTo(-8.1662205E-4f, 1.4668746f, 0.21009348f, 0.9588271f, 0.58446026f, 0.58446026f);
        mPath.cubicTo(0.9588271f, 0.21009348f, 1.4668746f, -8.1662205E-4f, 1.9963084f, -0.0016523664f);
        mPath.cubicTo(2.5257425f, -0.0024881107f, 3.0344532f, 0.20681697f, 3.41f, 0.58f);
        // The relative step of (9.9, 9.9) from (3.41, 0.58) reaches (13.31, 10.48). That is the
        // upper side of the rounded right point, which the next three curves join back to the
        // start at (13.27, 13.31).
        mPath.rLineTo(9.9f, 9.9f);
        mPath.cubicTo(13.555067f, 10.731763f, 13.72952f, 11.043714f, 13.815723f, 11.384318f);
        mPath.cubicTo(13.901927f, 11.724922f, 13.896875f, 12.082304f, 13.801081f, 12.420336f);
        mPath.cubicTo(13.705285f, 12.7583685f, 13.522085f, 13.065264f, 13.27f, 13.31f);
        mPath.close();
        mPath.moveTo(13.27f, 13.31f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1.0f));
        mFillPaint.setColorFilter(cf);

        // No fill type change is needed for correctness here, because this outline is a single
        // contour.
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
