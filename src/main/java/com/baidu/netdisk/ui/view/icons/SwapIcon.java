/*
 * Draws two filled arrows on a 48 by 42 unit design grid, one pointing up on the left and one
 * pointing down on the right. drawIcon runs two passes over the shared path, matrix and paint,
 * resets them between passes, and fills both arrows with the same color.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 交换图标，由上下两个箭头组成
 */
public class SwapIcon extends VectorIcon {
    public SwapIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(42.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        // Unequal factors stretch the arrows. For w = 96 and h = 42 the X factor is 2 and the Y
        // factor is 1.
        float scaleX = (float) w / 48.0f;
        float scaleY = (float) h / 42.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The left arrow has a shaft from x 12.0091 to 18 with a round bottom. A single barb
        // leaves the shaft's left edge and runs down-left to a rounded tip near (0.7, 14.2).
        mPath.moveTo(12.0091f, 8.765f);
        mPath.lineTo(4.9033f, 14.6495f);
        mPath.cubicTo(3.6279f, 15.7057f, 1.7399f, 15.5255f, 0.6862f, 14.247f);
        mPath.cubicTo(-0.3674f, 12.9685f, -0.1877f, 11.0759f, 1.0877f, 10.0197f);
        mPath.lineTo(12.2052f, 0.8129f);
        mPath.cubicTo(13.7125f, -0.4353f, 15.9439f, -0.2223f, 17.1891f, 1.2886f);
        mPath.cubicTo(17.7133f, 1.9246f, 18.0f, 2.7238f, 18.0f, 3.5487f);
        mPath.lineTo(18.0f, 38.9973f);
        mPath.cubicTo(18.0f, 40.6557f, 16.6589f, 42.0f, 15.0046f, 42.0f);
        mPath.cubicTo(13.3502f, 42.0f, 12.0091f, 40.6557f, 12.0091f, 38.9973f);
        mPath.lineTo(12.0091f, 8.765f);
        mPath.close();
        mPath.moveTo(12.0091f, 8.765f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        // Reset here, or the first arrow would be filled again together with the second.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The right arrow is the left one turned half round about the center (24, 21). For
        // example, (12.0091, 8.765) maps to (48 - 12.0091, 42 - 8.765) = (35.9909, 33.235).
        mPath.moveTo(43.0967f, 27.3505f);
        mPath.cubicTo(44.3721f, 26.2943f, 46.2601f, 26.4745f, 47.3138f, 27.753f);
        mPath.cubicTo(48.3674f, 29.0315f, 48.1877f, 30.9241f, 46.9123f, 31.9803f);
        mPath.lineTo(35.7948f, 41.1871f);
        mPath.cubicTo(34.2875f, 42.4353f, 32.0561f, 42.2223f, 30.8109f, 40.7114f);
        mPath.cubicTo(30.2867f, 40.0754f, 30.0f, 39.2762f, 30.0f, 38.4513f);
        mPath.lineTo(30.0f, 3.0027f);
        mPath.cubicTo(30.0f, 1.3443f, 31.3411f, 0.0f, 32.9954f, 0.0f);
        mPath.cubicTo(34.6498f, 0.0f, 35.9909f, 1.3443f, 35.9909f, 3.0027f);
        mPath.lineTo(35.9909f, 33.235f);
        mPath.lineTo(43.0967f, 27.3505f);
        mPath.close();
        mPath.moveTo(43.0967f, 27.3505f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        // The paint comes from the first pass, which creates it, so this pass must run after that
        // one.
        mFillPaint.setColor(applyAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
