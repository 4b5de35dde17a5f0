/*
 * Fills one outline made of three contours taken from a 48×48 design box, scaled to the requested
 * width and height in a single draw pass. It uses the inherited scratch path, render path, matrix
 * and paint, resetting the paths and matrix first so geometry from an earlier draw is not appended
 * again. The constructor fixes the intrinsic size through dip2px(48).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class FileIcon extends VectorIcon {
    public FileIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void renderIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // For a 96×96 target both factors are 2.0, so the design point (42, 37.2) maps to (84,
        // 74.4).
        float matrixScaleX = width / 48.0f;
        float matrixScaleY = height / 48.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        mFinalPathMatrix.postScale(matrixScaleX, matrixScaleY);
        // The outer contour runs clockwise on screen, and the contour starting at (26.731, 8.4)
        // runs counter-clockwise. Under WINDING their windings sum to zero inside the second
        // contour, which becomes a hole.
        mPath.moveTo(29.7572f,3.6f);
        mPath.cubicTo(31.7831f,3.6f,33.7246f,4.4118f,35.1475f,5.854f);
        mPath.lineTo(35.1475f,5.854f);
        mPath.lineTo(39.8179f,10.5875f);
        mPath.cubicTo(41.2161f,12.0046f,42.0f,13.9152f,42.0f,15.906f);
        mPath.lineTo(42.0f,15.906f);
        mPath.lineTo(42.0f,37.2f);
        mPath.cubicTo(42.0f,41.1764f,38.7765f,44.4f,34.8f,44.4f);
        mPath.lineTo(34.8f,44.4f);
        mPath.lineTo(15.6f,44.4f);
        mPath.cubicTo(11.6235f,44.4f,8.4f,41.1764f,8.4f,37.2f);
        mPath.lineTo(8.4f,37.2f);
        mPath.lineTo(8.4f,10.8f);
        mPath.cubicTo(8.4f,6.8235f,11.6235f,3.6f,15.6f,3.6f);
        mPath.lineTo(15.6f,3.6f);
        mPath.close();
        mPath.moveTo(29.7572f,3.6f);
        mPath.moveTo(26.731f,8.4f);
        mPath.lineTo(15.6f,8.4f);
        mPath.cubicTo(14.2745f,8.4f,13.2f,9.4745f,13.2f,10.8f);
        mPath.lineTo(13.2f,10.8f);
        mPath.lineTo(13.2f,37.2f);
        mPath.cubicTo(13.2f,38.5255f,14.2745f,39.6f,15.6f,39.6f);
        mPath.lineTo(15.6f,39.6f);
        mPath.lineTo(34.8f,39.6f);
        mPath.cubicTo(36.1255f,39.6f,37.2f,38.5255f,37.2f,37.2f);
        mPath.lineTo(37.2f,37.2f);
        mPath.lineTo(37.199f,18.931f);
        mPath.lineTo(31.2f,18.931f);
        mPath.cubicTo(28.8115f,18.931f,26.8606f,17.0572f,26.7372f,14.6994f);
        mPath.lineTo(26.731f,14.4621f);
        mPath.lineTo(26.731f,8.4f);
        mPath.close();
        mPath.moveTo(26.731f,8.4f);
        // This small contour also runs counter-clockwise. It lies outside the hole cut by the
        // previous contour but inside the outer one, so it cuts a second, separate gap out of the
        // filled band.
        mPath.moveTo(31.7307f,9.2252f);
        mPath.cubicTo(31.4812f,8.9724f,31.1882f,8.7724f,30.8691f,8.6327f);
        mPath.lineTo(30.869f,14.4621f);
        mPath.cubicTo(30.869f,14.6188f,30.9779f,14.7501f,31.1241f,14.7844f);
        mPath.lineTo(31.2f,14.7931f);
        mPath.lineTo(36.9667f,14.7928f);
        mPath.cubicTo(36.8319f,14.4854f,36.6413f,14.2022f,36.4011f,13.9588f);
        mPath.lineTo(36.4011f,13.9588f);
        mPath.close();
        mPath.moveTo(31.7307f,9.2252f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        // The paint is created on the first draw and then kept. Colour and filter are set on every
        // call because the caller's colorFilter may change between draws.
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
