/*
 * Fills a bin outline with a lid, a handle opening and two vertical bars, all as one path of five
 * closed contours in a 48x48 unit space scaled to the size drawIcon receives. Holes come from
 * contour direction under the WINDING rule rather than from separate drawing, so the point order
 * within each contour matters. The inherited paths, matrix and fill paint are reset or reused on
 * every draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class TrashIcon extends VectorIcon {

    public TrashIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48f);
        mHeight = dip2px(48f);
    }

    @Override
    public void drawIcon(Canvas mCanvas, int mWidth, int mHeight,
                         ColorFilter mColorFilter) {

        // path coordinates are given in a 48x48 viewport
        float mScaleX = mWidth / 48f;
        float mScaleY = mHeight / 48f;

        // The path fields persist between calls; the resets and identity load stop contours and
        // scale from accumulating across draws.
        mPath.reset();
        mRenderPath.reset();
        float[] m = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        mFinalPathMatrix.setValues(m);
        mFinalPathMatrix.postScale(mScaleX, mScaleY);

        // The outer silhouette has a top edge at y 5.29, a lid bar spanning x 4.24 to 43.76
        // between y 12 and 15.53, and a body from x 8.12 to 39.88 down to y 43.41. It is traced
        // clockwise on screen: right, down, left, up.
        mPath.moveTo(30.3529f, 5.2941f);
        mPath.lineTo(30.5331f, 5.2968f);
        mPath.cubicTo(33.7634f, 5.392f, 36.3529f, 8.0407f, 36.3529f, 11.2941f);
        mPath.lineTo(36.3529f, 11.2941f);
        mPath.lineTo(36.3523f, 11.9991f);
        mPath.lineTo(42.0134f, 12.0f);
        mPath.cubicTo(42.9806f, 12.0f, 43.7647f, 12.7841f, 43.7647f, 13.7514f);
        mPath.lineTo(43.7647f, 13.7781f);
        mPath.cubicTo(43.7647f, 14.7453f, 42.9806f, 15.5294f, 42.0134f, 15.5294f);
        mPath.lineTo(39.8823f, 15.5291f);
        mPath.lineTo(39.8824f, 36.0f);
        mPath.cubicTo(39.8824f, 40.0263f, 36.6719f, 43.3028f, 32.6713f, 43.4091f);
        mPath.lineTo(32.4706f, 43.4118f);
        mPath.lineTo(15.5294f, 43.4118f);
        mPath.cubicTo(11.5031f, 43.4118f, 8.2267f, 40.2013f, 8.1203f, 36.2007f);
        mPath.lineTo(8.1176f, 36.0f);
        mPath.lineTo(8.1173f, 15.5291f);
        mPath.lineTo(5.9866f, 15.5294f);
        mPath.cubicTo(5.0194f, 15.5294f, 4.2353f, 14.7453f, 4.2353f, 13.7781f);
        mPath.lineTo(4.2353f, 13.7514f);
        mPath.cubicTo(4.2353f, 12.7841f, 5.0194f, 12.0f, 5.9866f, 12.0f);
        mPath.lineTo(11.6463f, 11.9991f);
        mPath.lineTo(11.6471f, 11.2941f);
        mPath.lineTo(11.6497f, 11.114f);
        mPath.cubicTo(11.7449f, 7.8836f, 14.3936f, 5.2941f, 17.6471f, 5.2941f);
        mPath.lineTo(17.6471f, 5.2941f);
        mPath.lineTo(30.3529f, 5.2941f);
        mPath.close();
        mPath.moveTo(30.3529f, 5.2941f);

        // The body interior is traced the other way (left along y 15.53, down, right, up), so its
        // winding cancels the outer contour and leaves a hole 3.53 units in from each side, e.g.
        // 11.65 against 8.12.
        mPath.moveTo(36.3523f, 15.5291f);
        mPath.lineTo(11.6463f, 15.5291f);
        mPath.lineTo(11.6471f, 36.0f);
        mPath.cubicTo(11.6471f, 38.0919f, 13.3015f, 39.7973f, 15.3733f, 39.8793f);
        mPath.lineTo(15.5294f, 39.8824f);
        mPath.lineTo(32.4706f, 39.8824f);
        mPath.cubicTo(34.5625f, 39.8824f, 36.2679f, 38.2279f, 36.3499f, 36.1561f);
        mPath.lineTo(36.3529f, 36.0f);
        mPath.lineTo(36.3523f, 15.5291f);
        mPath.close();
        mPath.moveTo(36.3523f, 15.5291f);

        // This bar and the next run clockwise like the outer contour and sit inside the body hole,
        // where winding is zero, so they fill again. Each is 3.53 wide (17.65 to 21.18, and 26.82
        // to 30.35) with rounded ends.
        mPath.moveTo(19.4251f, 21.8824f);
        mPath.cubicTo(20.3924f, 21.8824f, 21.1765f, 22.6665f, 21.1765f, 23.6337f);
        mPath.lineTo(21.1765f, 32.8369f);
        mPath.cubicTo(21.1765f, 33.8041f, 20.3924f, 34.5882f, 19.4251f, 34.5882f);
        mPath.lineTo(19.3984f, 34.5882f);
        mPath.cubicTo(18.4312f, 34.5882f, 17.6471f, 33.8041f, 17.6471f, 32.8369f);
        mPath.lineTo(17.6471f, 23.6337f);
        mPath.cubicTo(17.6471f, 22.6665f, 18.4312f, 21.8824f, 19.3984f, 21.8824f);
        mPath.lineTo(19.4251f, 21.8824f);
        mPath.close();
        mPath.moveTo(19.4251f, 21.8824f);

        mPath.moveTo(28.6016f, 21.8824f);
        mPath.cubicTo(29.5688f, 21.8824f, 30.3529f, 22.6665f, 30.3529f, 23.6337f);
        mPath.lineTo(30.3529f, 32.8369f);
        mPath.cubicTo(30.3529f, 33.8041f, 29.5688f, 34.5882f, 28.6016f, 34.5882f);
        mPath.lineTo(28.5749f, 34.5882f);
        mPath.cubicTo(27.6076f, 34.5882f, 26.8235f, 33.8041f, 26.8235f, 32.8369f);
        mPath.lineTo(26.8235f, 23.6337f);
        mPath.cubicTo(26.8235f, 22.6665f, 27.6076f, 21.8824f, 28.5749f, 21.8824f);
        mPath.lineTo(28.6016f, 21.8824f);
        mPath.close();
        mPath.moveTo(28.6016f, 21.8824f);

        // The opening under the handle is traced counterclockwise, so it cuts a hole spanning x
        // 15.18 to 32.82 and y 8.82 to 12 out of the top part of the outer contour.
        mPath.moveTo(30.3529f, 8.8235f);
        mPath.lineTo(17.6471f, 8.8235f);
        mPath.lineTo(17.5115f, 8.8272f);
        mPath.cubicTo(16.2101f, 8.8976f, 15.1765f, 9.9751f, 15.1765f, 11.2941f);
        mPath.lineTo(15.1765f, 11.2941f);
        mPath.lineTo(15.1763f, 11.9991f);
        mPath.lineTo(32.8233f, 11.9991f);
        mPath.lineTo(32.8235f, 11.2941f);
        mPath.lineTo(32.8199f, 11.1586f);
        mPath.cubicTo(32.7495f, 9.8571f, 31.6719f, 8.8235f, 30.3529f, 8.8235f);
        mPath.lineTo(30.3529f, 8.8235f);
        mPath.close();
        mPath.moveTo(30.3529f, 8.8235f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);

        // The paint is created on the first draw and kept; color and filter are set every call so
        // the filter passed in this time is the one applied.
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
