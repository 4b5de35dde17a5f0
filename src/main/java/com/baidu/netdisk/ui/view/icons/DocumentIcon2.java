/*
 * Draws a three-part icon in a 56.35 by 45.06 unit box, reusing the same inherited path, matrix
 * and paints for each part in turn. First, a bar with round ends is filled across x 15 to 27, y 37
 * to 42. Next, a rounded rectangle spanning x 31.85 to 53.85, y 11.56 to 42.56 is stroked. Last, a
 * larger rounded outline anchored at the top-left is stroked, with its lower-right corner stepped
 * in to meet that rectangle. Each part repeats the same sequence: reset, identity then scale,
 * addPath, draw. The stroke paint is created in the second part and reused by the third.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class DocumentIcon2 extends VectorIcon {

    public DocumentIcon2(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(56.35f);
        mHeight = dip2px(45.06f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        float sx = (float) width / 56.35f;
        float sy = (float) height / 45.06f;
        // Stroke width follows the smaller of the two axis scales. For sx = 2 and sy = 1, the
        // 5-unit stroke becomes 5 pixels, not 10.
        float strokeScale = Math.min(sx, sy);

        mPath.reset();

        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {
                        1, 0, 0,
                        0, 1, 0,
                        0, 0, 1,
                });
        mFinalPathMatrix.postScale(sx, sy);


        // Bar contour: straight edges 7 units long joined by half-circle ends of radius 2.5,
        // centred at (17.5, 39.5) and (24.5, 39.5).
        mPath.moveTo(17.5f, 37);
        mPath.rLineTo(7, 0);
        mPath.cubicTo(25.162786f, 37, 25.799107f, 37.263573f, 26.267767f, 37.73223f);
        mPath.cubicTo(26.736427f, 38.200893f, 27, 38.83721f, 27, 39.5f);
        mPath.rLineTo(0, 0);
        mPath.cubicTo(27, 40.16279f, 26.736427f, 40.799107f, 26.267767f, 41.26777f);
        mPath.cubicTo(25.799107f, 41.736427f, 25.162786f, 42, 24.5f, 42);
        mPath.rLineTo(-7, 0);
        mPath.cubicTo(16.837214f, 42, 16.200893f, 41.736427f, 15.732233f, 41.26777f);
        mPath.cubicTo(15.263572f, 40.799107f, 15, 40.16279f, 15, 39.5f);
        mPath.rLineTo(0, 0);
        mPath.cubicTo(15, 38.83721f, 15.263572f, 38.200893f, 15.732233f, 37.73223f);
        mPath.cubicTo(16.200893f, 37.263573f, 16.837214f, 37, 17.5f, 37);
        mPath.close();
        mPath.moveTo(17.5f, 37);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1.0f));
        mFillPaint.setColorFilter(cf);

        canvas.drawPath(mRenderPath, mFillPaint);



        // The second part starts from cleared state. The fill type set above does not affect the
        // next two parts, because they are only stroked.
        mPath.reset();

        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {
                        1, 0, 0,
                        0, 1, 0,
                        0, 0, 1,
                });
        mFinalPathMatrix.postScale(sx, sy);


        // Rectangle with corner radius 6. With a stroke half-width of 2.5, its right edge reaches
        // 53.85 + 2.5 = 56.35 and its bottom reaches 42.56 + 2.5 = 45.06. These equal the design
        // width and height, so at equal scales the stroke just meets the box edges.
        mPath.moveTo(37.85f, 11.56f);
        mPath.lineTo(47.85f, 11.56f);
        mPath.cubicTo(49.440685f, 11.56f, 50.967854f, 12.192573f, 52.09264f, 13.317359f);
        mPath.cubicTo(53.217426f, 14.442146f, 53.85f, 15.969311f, 53.85f, 17.56f);
        mPath.lineTo(53.85f, 36.56f);
        mPath.cubicTo(53.85f, 37.613144f, 53.572723f, 38.647953f, 53.04615f, 39.56f);
        mPath.cubicTo(52.51958f, 40.47205f, 51.762047f, 41.229584f, 50.85f, 41.756153f);
        mPath.cubicTo(49.93795f, 42.282726f, 48.90314f, 42.56f, 47.85f, 42.56f);
        mPath.lineTo(37.85f, 42.56f);
        mPath.cubicTo(36.25931f, 42.56f, 34.732147f, 41.92743f, 33.60736f, 40.802643f);
        mPath.cubicTo(32.482574f, 39.677856f, 31.85f, 38.15069f, 31.85f, 36.56f);
        mPath.lineTo(31.85f, 17.56f);
        mPath.cubicTo(31.85f, 15.969312f, 32.482574f, 14.442146f, 33.60736f, 13.31736f);
        mPath.cubicTo(34.732147f, 12.192574f, 36.25931f, 11.560001f, 37.85f, 11.56f);
        mPath.close();
        mPath.moveTo(37.85f, 11.56f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The stroke paint is created only here. The third part uses it without a null check, so
        // this block must run before that part.
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }

        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(0xFFAFB3BF, 1.0f));
        mStrokePaint.setColorFilter(cf);
        // The stroke is 5 design units wide, converted to pixels by strokeScale.
        mStrokePaint.setStrokeWidth(1.0f * strokeScale * 5);
        canvas.drawPath(mRenderPath, mStrokePaint);



        mPath.reset();

        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]
                {
                        1, 0, 0,
                        0, 1, 0,
                        0, 0, 1,
                });
        mFinalPathMatrix.postScale(sx, sy);


        // The outline's top and left edges sit at y 2.5 and x 2.5, so the 5-unit stroke reaches
        // the box edge at 0. From (39.5, 11.56) it runs up and around the top-left with corner
        // radius 3.5. Its lower-right portion then follows x 31.85 and y 11.56, the left and top
        // edges of the rectangle drawn above.
        mPath.moveTo(39.5f, 11.56f);
        mPath.lineTo(39.5f, 6);
        mPath.cubicTo(39.5f, 5.0720983f, 39.131f, 4.181252f, 38.474873f, 3.5251262f);
        mPath.cubicTo(37.81875f, 2.8690007f, 36.927902f, 2.5f, 36, 2.5f);
        mPath.lineTo(6, 2.5f);
        mPath.cubicTo(5.0720983f, 2.5f, 4.181252f, 2.8690007f, 3.5251262f, 3.5251262f);
        mPath.cubicTo(2.8690007f, 4.181252f, 2.5f, 5.0720983f, 2.5f, 6);
        mPath.lineTo(2.5f, 29);
        mPath.cubicTo(2.5f, 29.927902f, 2.8690007f, 30.818748f, 3.5251262f, 31.474874f);
        mPath.cubicTo(4.181252f, 32.131f, 5.0720983f, 32.5f, 6, 32.5f);
        mPath.lineTo(31.85f, 32.5f);
        mPath.lineTo(31.85f, 15.06f);
        mPath.cubicTo(31.85f, 14.132099f, 32.219f, 13.241253f, 32.875126f, 12.585128f);
        mPath.cubicTo(33.53125f, 11.929002f, 34.422096f, 11.560001f, 35.35f, 11.56f);
        mPath.close();
        mPath.moveTo(39.5f, 11.56f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);

        // The settings are set again for this part, so its colour, filter and width come from this
        // call's cf and strokeScale rather than from whatever the previous part left.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(0xFFAFB3BF, 1.0f));
        mStrokePaint.setColorFilter(cf);
        mStrokePaint.setStrokeWidth(1.0f * strokeScale * 5);
        canvas.drawPath(mRenderPath, mStrokePaint);
    }
}
