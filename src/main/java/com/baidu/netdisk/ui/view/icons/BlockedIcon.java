/*
 * Draws a 50-by-50-unit vector glyph, a ring crossed by a diagonal band, scaled to whatever size
 * the canvas asks for. The constructor hands construction to the static $ic interceptor when it
 * claims it, and otherwise sets alpha 1 and a dip2px-derived 50-unit size. render likewise draws
 * only when no interceptor handles the call. Each draw rebuilds the inherited path and matrix
 * state for two layers: a square backdrop at alpha factor 0.01, then the ring. Only the lazily
 * created fill paint is reused.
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

public class BlockedIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public BlockedIcon(Context context) {
        this(context, interceptInit(context));
    }

    /**
     * When initContext is non-null, the superclass gets the context the interceptor placed in
     * callArgs and the interceptor runs the body, so the default alpha and size below are skipped
     * entirely.
     */
    private BlockedIcon(Context context, InitContext initContext) {
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(50.0f);
        this.mHeight = dip2px(50.0f);
    }

    // Lets an installed Titan patch take over construction; null when nothing redirects it.
    private static InitContext interceptInit(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null) {
            return null;
        }
        InitContext initContext = TitanRuntime.newInitContext();
        initContext.initArgs = new Object[]{context};
        interceptable.invokeUnInit(65536, initContext);
        // Bit 0 of flag decides: unset means the interceptor declined, and the caller builds the
        // icon normally.
        if ((initContext.flag & 1) == 0) {
            return null;
        }
        return initContext;
    }

    @Override // com.baidu.netdisk.ui.drawable.VectorIcon
    public void render(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        Interceptable interceptable = $ic;
        // A non-null result from invokeCommon means the interceptor already handled the draw, so
        // this method then draws nothing.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{canvas, w, h, colorFilter}) == null) {
            // Scale factors from the 50-unit design grid to the requested pixel size; for w = 100,
            // h = 50 they are 2 and 1, so the point (49, 49) lands at (98, 49).
            float originX = w / 50.0f;
            float originY = h / 50.0f;
            this.mPath.reset();
            this.mRenderPath.reset();
            // Reset to identity before scaling so each layer's transform starts fresh instead of
            // compounding the previous one.
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            this.mPath.moveTo(1.0f, 1.0f);
            this.mPath.rLineTo(48.0f, 0.0f);
            this.mPath.rLineTo(0.0f, 48.0f);
            this.mPath.rLineTo(-48.0f, 0.0f);
            this.mPath.close();
            this.mPath.moveTo(1.0f, 1.0f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
            // Created once and kept; color and filter are reassigned on every draw so values from
            // a previous draw never carry over.
            if (this.mFillPaint == null) {
                this.mFillPaint = new Paint();
                this.mFillPaint.setStyle(Paint.Style.FILL);
                this.mFillPaint.setAntiAlias(true);
            }
            this.mFillPaint.setColor(applyAlpha(-1, 0.01f));
            this.mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(this.mRenderPath, this.mFillPaint);
            this.mPath.reset();
            this.mRenderPath.reset();
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            // Outer circle of radius 24 about (25, 25), built from four quarter-arc cubics and
            // running clockwise on screen.
            this.mPath.moveTo(25.0f, 1.0f);
            this.mPath.cubicTo(38.2548f, 1.0f, 49.0f, 11.7452f, 49.0f, 25.0f);
            this.mPath.cubicTo(49.0f, 38.2548f, 38.2548f, 49.0f, 25.0f, 49.0f);
            this.mPath.cubicTo(11.7452f, 49.0f, 1.0f, 38.2548f, 1.0f, 25.0f);
            this.mPath.cubicTo(1.0f, 11.7452f, 11.7452f, 1.0f, 25.0f, 1.0f);
            this.mPath.close();
            this.mPath.moveTo(25.0f, 1.0f);
            // Lower-right hole: its contour runs opposite to the outer circle, so under the
            // WINDING rule set below its winding number is zero and it is cut out of the disc.
            this.mPath.moveTo(39.069f, 15.069f);
            this.mPath.cubicTo(38.0393f, 15.069f, 37.0865f, 15.6349f, 36.4124f, 16.3103f);
            this.mPath.cubicTo(36.3692f, 16.3536f, 36.3493f, 16.3649f, 36.35f, 16.3484f);
            this.mPath.lineTo(16.26f, 36.4379f);
            this.mPath.cubicTo(16.2735f, 36.4331f, 16.2617f, 36.448f, 16.2211f, 36.4861f);
            this.mPath.cubicTo(15.2534f, 37.3954f, 14.7879f, 38.732f, 15.1556f, 40.1045f);
            this.mPath.cubicTo(15.3851f, 40.961f, 16.0054f, 41.6539f, 16.7013f, 42.1339f);
            this.mPath.cubicTo(19.2093f, 43.3519f, 22.0249f, 44.0345f, 25.0f, 44.0345f);
            this.mPath.cubicTo(35.5125f, 44.0345f, 44.0345f, 35.5125f, 44.0345f, 25.0f);
            this.mPath.cubicTo(44.0345f, 22.1686f, 43.4163f, 19.4815f, 42.3074f, 17.0665f);
            this.mPath.cubicTo(42.3028f, 17.0608f, 42.2964f, 17.0499f, 42.2883f, 17.0347f);
            this.mPath.cubicTo(41.6604f, 15.8646f, 40.4898f, 15.069f, 39.069f, 15.069f);
            this.mPath.close();
            this.mPath.moveTo(39.069f, 15.069f);
            // Upper-left hole, also traced against the circle's direction; the strip left between
            // the two holes is the band running from upper right to lower left.
            this.mPath.moveTo(25.0f, 5.9655f);
            this.mPath.cubicTo(14.4875f, 5.9655f, 5.9655f, 14.4875f, 5.9655f, 25.0f);
            this.mPath.cubicTo(5.9655f, 27.5846f, 6.4806f, 30.0488f, 7.4138f, 32.2957f);
            this.mPath.cubicTo(7.4113f, 32.2727f, 7.42f, 32.2816f, 7.4429f, 32.3242f);
            this.mPath.cubicTo(8.0708f, 33.4943f, 9.2414f, 34.29f, 10.6622f, 34.29f);
            this.mPath.cubicTo(11.6919f, 34.29f, 12.6447f, 33.724f, 13.3188f, 33.0486f);
            this.mPath.cubicTo(13.3781f, 32.9891f, 13.3934f, 32.9901f, 13.372f, 33.0404f);
            this.mPath.lineTo(33.3901f, 13.0234f);
            this.mPath.cubicTo(33.3819f, 13.0257f, 33.393f, 13.0088f, 33.4256f, 12.9697f);
            this.mPath.cubicTo(34.2752f, 11.9492f, 34.5744f, 10.5658f, 34.0422f, 9.2484f);
            this.mPath.cubicTo(33.665f, 8.3148f, 32.8134f, 7.6521f, 31.9541f, 7.2754f);
            this.mPath.cubicTo(29.8006f, 6.4301f, 27.4546f, 5.9655f, 25.0f, 5.9655f);
            this.mPath.close();
            this.mPath.moveTo(25.0f, 5.9655f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            // Unlike the first layer, WINDING is used here; the opposite contour directions alone
            // produce the holes.
            this.mRenderPath.setFillType(Path.FillType.WINDING);
            // No null check here: the first layer in this same call already created mFillPaint.
            this.mFillPaint.setColor(applyAlpha(-13289670, 1.0f));
            this.mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(this.mRenderPath, this.mFillPaint);
            return;
        }
    }
}
