/*
 * Draws a filled X with rounded arm ends on a 19.56 by 19.56 unit design grid. drawIcon rebuilds
 * the outline in design units on every call, maps it through a scale matrix into mRenderPath, and
 * fills it with a paint that is created the first time it is needed.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 关闭图标
 */
public class CloseIcon3 extends VectorIcon {
    public CloseIcon3(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(19.56f);
        mHeight = dip2px(19.56f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        // Each axis has its own scale from design units to the requested bounds. For w = 39 the
        // factor is 39 / 19.56, about 1.99, and unequal w and h stretch the X.
        float scaleX = (float) w / 19.56f;
        float scaleY = (float) h / 19.56f;
        mPath.reset();
        mRenderPath.reset();
        // Load the identity before postScale, because postScale multiplies into what the kept
        // matrix already holds. Without this the scale would compound on every draw.
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The outline is one closed contour. It starts at the notch right of the center (9.78,
        // 9.78), and each straight diagonal leads to a two-cubic cap that rounds an arm end.
        mPath.moveTo(12.61f, 9.78f);
        // A relative step of 6.36 on both axes reaches (18.97, 16.14), where the lower-right cap
        // starts.
        mPath.rLineTo(6.36f, 6.36f);
        mPath.cubicTo(19.34317f, 16.515549f, 19.552465f, 17.024256f, 19.551624f, 17.553682f);
        mPath.cubicTo(19.550783f, 18.083109f, 19.339872f, 18.591148f, 18.965511f, 18.965511f);
        mPath.cubicTo(18.591148f, 19.339872f, 18.083109f, 19.550783f, 17.553682f, 19.551624f);
        mPath.cubicTo(17.024256f, 19.552465f, 16.515549f, 19.34317f, 16.14f, 18.97f);
        mPath.lineTo(9.78f, 12.61f);
        mPath.lineTo(3.42f, 18.97f);
        mPath.cubicTo(3.044452f, 19.343176f, 2.5357432f, 19.552477f, 2.0063126f, 19.551638f);
        mPath.cubicTo(1.4768822f, 19.550798f, 0.9688388f, 19.33989f, 0.59447443f, 18.965525f);
        mPath.cubicTo(0.22011009f, 18.59116f, 0.009200177f, 18.083117f, 0.008361777f, 17.553686f);
        mPath.cubicTo(0.0075233765f, 17.024256f, 0.21682316f, 16.515547f, 0.59f, 16.14f);
        mPath.lineTo(6.95f, 9.78f);
        mPath.lineTo(0.59f, 3.42f);
        mPath.cubicTo(0.21681696f, 3.0444531f, 0.00751188f, 2.5357425f, 0.008347624f, 2.0063086f);
        mPath.cubicTo(0.009183369f, 1.4768746f, 0.22009347f, 0.96882707f, 0.59446025f, 0.59446025f);
        mPath.cubicTo(0.96882707f, 0.22009347f, 1.4768746f, 0.009183369f, 2.0063086f, 0.008347624f);
        mPath.cubicTo(2.5357425f, 0.00751188f, 3.0444531f, 0.21681696f, 3.42f, 0.59f);
        mPath.lineTo(9.78f, 6.95f);
        mPath.lineTo(16.14f, 0.59f);
        mPath.cubicTo(16.515549f, 0.21683137f, 17.024256f, 0.007538575f, 17.55368f, 0.00838046f);
        mPath.cubicTo(18.083107f, 0.009222344f, 18.591145f, 0.22013195f, 18.965506f, 0.59449303f);
        mPath.cubicTo(19.339867f, 0.9688541f, 19.550777f, 1.4768921f, 19.551619f, 2.006318f);
        mPath.cubicTo(19.552462f, 2.535744f, 19.343168f, 3.04445f, 18.97f, 3.4199998f);
        mPath.close();
        mPath.moveTo(12.61f, 9.78f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Color and filter are set on every call because the paint object is kept and cf may
        // differ between calls.
        mFillPaint.setColor(applyAlpha(0xffafb3bf, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
