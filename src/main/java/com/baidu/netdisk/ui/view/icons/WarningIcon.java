/*
 * Draws the outline of two joined peaks over a shared flat base, a lower peak on the left and a
 * taller one on the right, as a filled path on a 48 by 48 grid stretched to the size given to
 * drawIcon. The static $ic hook may take over construction or drawing. If it does not, drawIcon
 * rebuilds three contours into the reused mPath on every call, scales them into mRenderPath, and
 * fills them in one drawPath call with a paint made on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class WarningIcon extends VectorIcon {
    /**
     * The hook stays null unless assigned elsewhere, and both construction and every draw check
     * it, so a non-null hook that declines leaves behaviour unchanged.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public WarningIcon(Context context) {
        this(context, beginInit(context));
    }

    private WarningIcon(Context context, InitContext initContext) {
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // A patch has taken over the constructor body.
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48.0f);
        this.mHeight = dip2px(48.0f);
    }

    // Returns the init context when a patch replaces construction, otherwise null.
    private static InitContext beginInit(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[]{context};
            // invokeUnInit answers through flag, and when the low bit is clear the init context is
            // dropped and normal construction goes ahead.
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                return initContext;
            }
        }
        return null;
    }

    @Override // com.baidu.netdisk.ui.drawable.VectorIcon
    public void drawIcon(Canvas canvas, int i, int i2, ColorFilter colorFilter) {
        Interceptable interceptable = $ic;
        // A non-null result means a patch handled the call.
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[]{canvas, Integer.valueOf(i), Integer.valueOf(i2), colorFilter}) != null) {
            return;
        }
        // At a 48 by 48 pixel size both factors are 1.0, so grid coordinates are used as pixels
        // unchanged.
        float f = i / 48.0f;
        float f2 = i2 / 48.0f;
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(f, f2);
        // The outer contour runs clockwise on screen. It starts at the bottom-left (7.18, 39.8),
        // rises over the left peak topping out near y 17.5, crosses to the right peak near y 9,
        // comes down to the rounded bottom-right, and returns along the base at y 39.8.
        this.mPath.moveTo(7.1815f, 39.805f);
        this.mPath.cubicTo(4.3198f, 39.805f, 2.0f, 37.5289f, 2.0f, 34.7212f);
        this.mPath.cubicTo(2.0f, 33.768f, 2.2731f, 32.8341f, 2.7882f, 32.0259f);
        this.mPath.lineTo(10.4684f, 19.9751f);
        this.mPath.cubicTo(11.9856f, 17.5945f, 15.1825f, 16.8714f, 17.6088f, 18.36f);
        this.mPath.cubicTo(18.2753f, 18.7689f, 18.8382f, 19.3212f, 19.255f, 19.9751f);
        this.mPath.lineTo(19.974f, 21.104f);
        this.mPath.lineTo(25.4419f, 11.5882f);
        this.mPath.cubicTo(26.8472f, 9.1423f, 30.0072f, 8.2773f, 32.5f, 9.6561f);
        this.mPath.cubicTo(33.3238f, 10.1117f, 34.0048f, 10.7799f, 34.4692f, 11.5882f);
        this.mPath.lineTo(46.3261f, 32.2247f);
        this.mPath.cubicTo(47.7314f, 34.6705f, 46.8498f, 37.771f, 44.3569f, 39.1498f);
        this.mPath.cubicTo(43.5804f, 39.5793f, 42.7039f, 39.805f, 41.8125f, 39.805f);
        this.mPath.lineTo(7.1815f, 39.805f);
        this.mPath.close();
        this.mPath.moveTo(7.1815f, 39.805f);
        // The first hole, inside the left peak, runs opposite to the outer contour, so WINDING
        // leaves it empty. Its base ends at x 11.82 and the second hole's base starts at x 17.1,
        // which leaves a filled diagonal strip between them.
        this.mPath.moveTo(14.4289f, 22.2831f);
        this.mPath.lineTo(14.3651f, 22.3657f);
        this.mPath.lineTo(6.6848f, 34.4165f);
        this.mPath.cubicTo(6.6266f, 34.5079f, 6.5957f, 34.6135f, 6.5957f, 34.7212f);
        this.mPath.cubicTo(6.5957f, 35.0033f, 6.8029f, 35.238f, 7.0762f, 35.2866f);
        this.mPath.lineTo(7.1815f, 35.2959f);
        this.mPath.lineTo(11.82f, 35.295f);
        this.mPath.lineTo(17.4053f, 25.5779f);
        this.mPath.cubicTo(16.8348f, 24.6826f, 16.1525f, 23.6119f, 15.3583f, 22.3657f);
        this.mPath.cubicTo(15.3269f, 22.3165f, 15.2882f, 22.2723f, 15.2435f, 22.2346f);
        this.mPath.lineTo(15.1722f, 22.1832f);
        this.mPath.cubicTo(14.9284f, 22.0336f, 14.6158f, 22.0816f, 14.4289f, 22.2831f);
        this.mPath.close();
        this.mPath.moveTo(14.4289f, 22.2831f);
        // The second hole, inside the right peak, also runs opposite to the outer contour. Its
        // base at y 35.3 sits about 4.5 above the outer base at 39.8, and that gap is the
        // thickness of the bottom edge.
        this.mPath.moveTo(29.5052f, 13.717f);
        this.mPath.lineTo(29.4453f, 13.8025f);
        this.mPath.lineTo(17.0958f, 35.2959f);
        this.mPath.lineTo(41.8125f, 35.2959f);
        this.mPath.cubicTo(41.8796f, 35.2959f, 41.9461f, 35.2846f, 42.0089f, 35.2626f);
        this.mPath.lineTo(42.1001f, 35.2218f);
        this.mPath.cubicTo(42.3506f, 35.0833f, 42.4572f, 34.791f, 42.3662f, 34.5335f);
        this.mPath.lineTo(42.3227f, 34.439f);
        this.mPath.lineTo(30.4658f, 13.8025f);
        this.mPath.cubicTo(30.4308f, 13.7415f, 30.3849f, 13.6877f, 30.3306f, 13.6433f);
        this.mPath.lineTo(30.2432f, 13.5841f);
        this.mPath.cubicTo(29.9927f, 13.4455f, 29.6826f, 13.5074f, 29.5052f, 13.717f);
        this.mPath.close();
        this.mPath.moveTo(29.5052f, 13.717f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        this.mRenderPath.setFillType(Path.FillType.WINDING);
        if (this.mFillPaint == null) {
            this.mFillPaint = new Paint();
            this.mFillPaint.setStyle(Paint.Style.FILL);
            this.mFillPaint.setAntiAlias(true);
        }
        this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
    }
}
