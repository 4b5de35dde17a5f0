/*
 * Draws one outlined shape of two joined peaks, a smaller one on the left and a taller one on the
 * right, as a single fill on the supplied canvas. draw first lets the static Interceptable take
 * the call. Otherwise it resets the shared path and matrix fields, traces one outer contour and
 * two inner ones in a 48 by 48 box, scales the result to the requested size, and fills it with
 * mFillPaint under the WINDING rule.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class WarningIcon3 extends VectorIcon {
    // Hotfix hook: when set, it may take over the calls of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public WarningIcon3(Context context) {
        super(context);
    }

    {
        // mAlpha 1.0 and a dip2px(48.0f) square, applied after the superclass constructor.
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        Interceptable interceptable = $ic;
        // A non-null result ends draw here, and this method paints nothing.
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[] {canvas, width, height, cf}) != null) {
            return;
        }
        // The axes scale independently, so the aspect ratio is not kept. For example, 48 by 96
        // pixels gives scaleX 1 and scaleY 2, stretching the shape vertically.
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // The outer contour starts at the bottom-left corner (7.18, 39.8). It climbs over the left
        // peak, dips at (19.97, 21.1), climbs the right peak, and returns along the bottom edge at
        // y 39.8.
        mPath.moveTo(7.1815f, 39.805f);
        mPath.cubicTo(4.3198f, 39.805f, 2.0f, 37.5289f, 2.0f, 34.7212f);
        mPath.cubicTo(2.0f, 33.768f, 2.2731f, 32.8341f, 2.7882f, 32.0259f);
        mPath.lineTo(10.4684f, 19.9751f);
        mPath.cubicTo(11.9856f, 17.5945f, 15.1825f, 16.8714f, 17.6088f, 18.36f);
        mPath.cubicTo(18.2753f, 18.7689f, 18.8382f, 19.3212f, 19.255f, 19.9751f);
        mPath.lineTo(19.974f, 21.104f);
        mPath.lineTo(25.4419f, 11.5882f);
        mPath.cubicTo(26.8472f, 9.1423f, 30.0072f, 8.2773f, 32.5f, 9.6561f);
        mPath.cubicTo(33.3238f, 10.1117f, 34.0048f, 10.7799f, 34.4692f, 11.5882f);
        mPath.lineTo(46.3261f, 32.2247f);
        mPath.cubicTo(47.7314f, 34.6705f, 46.8498f, 37.771f, 44.3569f, 39.1498f);
        mPath.cubicTo(43.5804f, 39.5793f, 42.7039f, 39.805f, 41.8125f, 39.805f);
        mPath.lineTo(7.1815f, 39.805f);
        mPath.close();
        mPath.moveTo(7.1815f, 39.805f);
        // First hole, inside the left peak. It is traced opposite to the outer contour, so WINDING
        // leaves it unfilled. Its bottom at y 35.3 sits 4.5 units above the outer bottom edge.
        mPath.moveTo(14.4289f, 22.2831f);
        mPath.lineTo(14.3651f, 22.3657f);
        mPath.lineTo(6.6848f, 34.4165f);
        mPath.cubicTo(6.6266f, 34.5079f, 6.5957f, 34.6135f, 6.5957f, 34.7212f);
        mPath.cubicTo(6.5957f, 35.0033f, 6.8029f, 35.238f, 7.0762f, 35.2866f);
        mPath.lineTo(7.1815f, 35.2959f);
        mPath.lineTo(11.82f, 35.295f);
        mPath.lineTo(17.4053f, 25.5779f);
        mPath.cubicTo(16.8348f, 24.6826f, 16.1525f, 23.6119f, 15.3583f, 22.3657f);
        mPath.cubicTo(15.3269f, 22.3165f, 15.2882f, 22.2723f, 15.2435f, 22.2346f);
        mPath.lineTo(15.1722f, 22.1832f);
        mPath.cubicTo(14.9284f, 22.0336f, 14.6158f, 22.0816f, 14.4289f, 22.2831f);
        mPath.close();
        mPath.moveTo(14.4289f, 22.2831f);
        // Second hole, inside the right peak, also reversed. The filled strip between the two
        // holes runs from the first hole's edge (11.82, 35.3)–(17.4, 25.6) to this hole's edge
        // (17.1, 35.3)–(29.4, 13.8).
        mPath.moveTo(29.5052f, 13.717f);
        mPath.lineTo(29.4453f, 13.8025f);
        mPath.lineTo(17.0958f, 35.2959f);
        mPath.lineTo(41.8125f, 35.2959f);
        mPath.cubicTo(41.8796f, 35.2959f, 41.9461f, 35.2846f, 42.0089f, 35.2626f);
        mPath.lineTo(42.1001f, 35.2218f);
        mPath.cubicTo(42.3506f, 35.0833f, 42.4572f, 34.791f, 42.3662f, 34.5335f);
        mPath.lineTo(42.3227f, 34.439f);
        mPath.lineTo(30.4658f, 13.8025f);
        mPath.cubicTo(30.4308f, 13.7415f, 30.3849f, 13.6877f, 30.3306f, 13.6433f);
        mPath.lineTo(30.2432f, 13.5841f);
        mPath.cubicTo(29.9927f, 13.4455f, 29.6826f, 13.5074f, 29.5052f, 13.717f);
        mPath.close();
        mPath.moveTo(29.5052f, 13.717f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // Both holes depend on their reversed direction. Tracing either inner contour the same way
        // as the outer one fills that area solid under WINDING.
        mRenderPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The constant is unchanged by the mask, and applyAlpha gets factor 1.0f. The caller's cf
        // is applied on top, and null clears it.
        mFillPaint.setColor(applyAlpha(0xffffffff & 0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
