/*
 * Fills a single outline made of two contours from a 48×48 design box, scaled to the requested
 * width and height. The inherited scratch path, render path and matrix are reset at the start of
 * each draw, and the inherited paint is created lazily, so repeated draws start from a clean
 * state. The constructor fixes the intrinsic size through dip2px(48).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class FolderIcon3 extends VectorIcon {
    public FolderIcon3(Context context) {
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
        // Resetting to identity before postScale keeps the scale from multiplying onto the
        // previous draw's matrix. At width 48 the factor is 1.0 and coordinates pass through
        // unchanged.
        mFinalPathMatrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        mFinalPathMatrix.postScale(matrixScaleX, matrixScaleY);
        // The outer contour runs counter-clockwise on screen and the contour starting at (12,
        // 10.8) runs clockwise. WINDING therefore leaves the inner region unfilled, giving a band
        // 4.8 units wide on the left (4.8 to 9.6), the right (38.4 to 43.2) and the bottom (37.2
        // to 42).
        mPath.moveTo(17.3781f,6.0f);
        mPath.lineTo(12.0f,6.0f);
        mPath.cubicTo(8.0236f,6.0f,4.8f,9.2235f,4.8f,13.2f);
        mPath.lineTo(4.8f,34.8f);
        mPath.cubicTo(4.8f,38.7765f,8.0236f,42.0f,12.0f,42.0f);
        mPath.lineTo(36.0f,42.0f);
        mPath.cubicTo(39.9765f,42.0f,43.2f,38.7765f,43.2f,34.8f);
        mPath.lineTo(43.2f,18.2791f);
        mPath.lineTo(43.195f,18.0091f);
        mPath.cubicTo(43.0531f,14.1578f,39.8861f,11.0791f,36.0f,11.0791f);
        mPath.lineTo(25.7724f,11.0784f);
        mPath.lineTo(23.5145f,8.6638f);
        mPath.cubicTo(21.926f,6.9645f,19.7041f,6.0f,17.3781f,6.0f);
        mPath.close();
        mPath.moveTo(17.3781f,6.0f);
        mPath.moveTo(12.0f,10.8f);
        mPath.lineTo(17.3781f,10.8f);
        mPath.cubicTo(18.3749f,10.8f,19.3272f,11.2134f,20.008f,11.9416f);
        mPath.lineTo(22.6214f,14.7375f);
        mPath.cubicTo(23.3022f,15.4657f,24.2545f,15.8791f,25.2513f,15.8791f);
        mPath.lineTo(36.0f,15.8791f);
        mPath.cubicTo(37.3255f,15.8791f,38.4f,16.9536f,38.4f,18.2791f);
        mPath.lineTo(38.4f,34.8f);
        mPath.cubicTo(38.4f,36.1255f,37.3255f,37.2f,36.0f,37.2f);
        mPath.lineTo(12.0f,37.2f);
        mPath.cubicTo(10.6745f,37.2f,9.6f,36.1255f,9.6f,34.8f);
        mPath.lineTo(9.6f,13.2f);
        mPath.cubicTo(9.6f,11.8745f,10.6745f,10.8f,12.0f,10.8f);
        mPath.close();
        mPath.moveTo(12.0f,10.8f);
        mRenderPath.addPath(mPath,mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Colour and filter are reapplied on each call because mFillPaint is shared across draws.
        mFillPaint.setColor(applyAlpha(0xff03081a,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath,mFillPaint);
    }
}
