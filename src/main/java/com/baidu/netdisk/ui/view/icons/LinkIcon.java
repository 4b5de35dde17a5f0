/*
 * Draws a filled chevron with rounded ends, laid out in a 23.38 by 14.19 unit design box and
 * scaled to the requested width and height. On each call, drawIcon rebuilds a single closed
 * outline in design units. It copies that outline into mRenderPath through an identity-then-scaled
 * matrix and fills it with a shared paint created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 按目标尺寸缩放绘制的矢量图标
 */
public class LinkIcon extends VectorIcon {

    public LinkIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(23.38f);
        mHeight = dip2px(14.19f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // The ratios differ because the design box is not square; drawing into a 46.76 by 14.19
        // pixel box gives ratio_x 2.0 and ratio_y 1.0.
        float ratio_x = width / 23.38f;
        float ratio_y = height / 14.19f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                1.0f });
        mFinalPathMatrix.postScale(ratio_x, ratio_y);
        // The outline starts at the inner notch (11.69, 6), runs down the left arm and around its
        // rounded tip, then up to the apex near (11.69, 0) and back down the right arm.
        mPath.moveTo(11.69f, 6);
        mPath.lineTo(4.27f, 13.46f);
        mPath.cubicTo(3.8002338f, 13.926805f, 3.1638973f, 14.188618f, 2.5016391f, 14.187572f);
        mPath.cubicTo(1.8393811f, 14.186524f, 1.2038753f, 13.9227f, 0.73558754f, 13.454412f);
        mPath.cubicTo(0.26729974f, 12.986125f, 0.0034759478f, 12.350619f, 0.0024289924f,
                11.688361f);
        mPath.cubicTo(0.0013820371f, 11.026103f, 0.26319522f, 10.389766f, 0.73f, 9.92f);
        mPath.lineTo(9.92f, 0.73f);
        mPath.cubicTo(10.391416f, 0.2648235f, 11.027715f, 0.0037391416f, 11.69f, 0.0037391416f);
        mPath.cubicTo(12.352285f, 0.0037391416f, 12.9885845f, 0.2648235f, 13.46f, 0.73f);
        // Relative step from (13.46, 0.73) to (22.65, 9.92), mirroring the left arm's segment from
        // (9.92, 0.73) to (0.73, 9.92).
        mPath.rLineTo(9.19f, 9.19f);
        mPath.cubicTo(23.105942f, 10.390679f, 23.359028f, 11.022257f, 23.35428f, 11.677544f);
        mPath.cubicTo(23.349535f, 12.332829f, 23.087326f, 12.960674f, 22.624613f, 13.424699f);
        mPath.cubicTo(22.161898f, 13.888723f, 21.534798f, 14.152707f, 20.879528f, 14.1593075f);
        mPath.cubicTo(20.224257f, 14.165908f, 19.591967f, 13.91461f, 19.119999f, 13.46f);
        mPath.close();
        mPath.moveTo(11.69f, 6);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once and reused. Its color and filter are reapplied on every call,
        // so the shared paint matches this draw.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }

}
