/*
 * Fills a plus sign drawn from a 30x30 unit path scaled to whatever size drawIcon receives, with a
 * default size of 30 dip square. The paths, matrix and fill paint are inherited fields reused on
 * every draw, so each call resets them before rebuilding the shape.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class AddIcon extends VectorIcon {

    public AddIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(30f);
        mHeight = dip2px(30f);
    }

    /**
     * The width and height parameters shadow the inherited size fields, so the scale comes from
     * the size passed in: a 60x60 call gives factors of 2, and the centre (15,15) lands at
     * (30,30).
     */
    @Override
    public void drawIcon(Canvas mCanvas, int mWidth, int mHeight,
                         ColorFilter mColorFilter) {

        // path coordinates are given in a 30x30 viewport
        float mScaleX = mWidth / 30f;
        float mScaleY = mHeight / 30f;

        // Both paths and the matrix persist between draws. Without these resets, contours would
        // pile up and postScale would compound on the previous call's scale.
        mPath.reset();
        mRenderPath.reset();
        float[] m = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        mFinalPathMatrix.setValues(m);
        mFinalPathMatrix.postScale(mScaleX, mScaleY);

        // One closed contour traces a plus whose arms are 5 units wide (12.5 to 17.5) and reach
        // the box edges. Each arm end is four cubics forming a half circle of radius 2.5 centred
        // on the arm's axis.
        mPath.moveTo(12.5f, 12.5f);
        mPath.lineTo(12.5f, 2.5f);
        mPath.cubicTo(12.5f, 1.837213f, 12.763572f, 1.2008942f, 13.232233f, 0.73223305f);
        mPath.cubicTo(13.700894f, 0.26357192f, 14.3372135f, 1.2175199e-16f, 15.0f, 0.0f);
        mPath.cubicTo(15.6627865f, -1.2175199e-16f, 16.299107f, 0.26357192f, 16.767767f, 0.73223305f);
        mPath.cubicTo(17.236427f, 1.2008942f, 17.5f, 1.837213f, 17.5f, 2.5f);
        mPath.rLineTo(0.0f, 10.0f);
        mPath.rLineTo(10.0f, 0.0f);
        mPath.cubicTo(28.162786f, 12.5f, 28.799107f, 12.763572f, 29.267767f, 13.232233f);
        mPath.cubicTo(29.736427f, 13.700894f, 30.0f, 14.3372135f, 30.0f, 15.0f);
        mPath.cubicTo(30.0f, 15.6627865f, 29.736427f, 16.299107f, 29.267767f, 16.767767f);
        mPath.cubicTo(28.799107f, 17.236427f, 28.162786f, 17.5f, 27.5f, 17.5f);
        mPath.rLineTo(-10.0f, 0.0f);
        mPath.rLineTo(0.0f, 10.0f);
        mPath.cubicTo(17.5f, 28.162786f, 17.236427f, 28.799107f, 16.767767f, 29.267767f);
        mPath.cubicTo(16.299107f, 29.736427f, 15.6627865f, 30.0f, 15.0f, 30.0f);
        mPath.cubicTo(14.3372135f, 30.0f, 13.700894f, 29.736427f, 13.232233f, 29.267767f);
        mPath.cubicTo(12.763572f, 28.799107f, 12.5f, 28.162786f, 12.5f, 27.5f);
        mPath.rLineTo(0.0f, -10.0f);
        mPath.lineTo(2.5f, 17.5f);
        mPath.cubicTo(1.837213f, 17.5f, 1.2008942f, 17.236427f, 0.73223305f, 16.767767f);
        mPath.cubicTo(0.26357192f, 16.299107f, 8.116799e-17f, 15.6627865f, 0.0f, 15.0f);
        mPath.cubicTo(-8.116799e-17f, 14.3372135f, 0.26357192f, 13.700894f, 0.73223305f, 13.232233f);
        mPath.cubicTo(1.2008942f, 12.763572f, 1.837213f, 12.5f, 2.5f, 12.5f);
        mPath.close();
        mPath.moveTo(12.5f, 12.5f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is built on the first draw and kept; color and filter are set on every call so
        // a filter passed in this time takes effect.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(mColorFilter);
        mCanvas.drawPath(mRenderPath, mFillPaint);
    }
}
