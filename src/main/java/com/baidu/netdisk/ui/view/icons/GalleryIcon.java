/*
 * Draws a 48-by-39-unit vector glyph of two overlapping rounded frames. A front frame sits at the
 * lower left, and behind it only the top and right edges of a second frame show past it. The
 * constructor defers to the static $ic interceptor when it claims construction, and otherwise sets
 * alpha 1 and a dip2px-derived 48-by-39 size. render likewise draws only when no interceptor
 * handles the call. The two layers share one fill paint and color, and each is built from a
 * freshly reset path and scale matrix.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class GalleryIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public GalleryIcon(Context context) {
        this(context, interceptInit(context));
    }

    /**
     * With a non-null initContext the superclass receives the interceptor's context argument, and
     * the default alpha and size below are skipped.
     */
    private GalleryIcon(Context context, InitContext initContext) {
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48.0f);
        this.mHeight = dip2px(39.0f);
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
        if ((initContext.flag & 1) == 0) {
            return null;
        }
        return initContext;
    }

    @Override // com.baidu.netdisk.ui.drawable.VectorIcon
    public void render(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        Interceptable interceptable = $ic;
        // A non-null invokeCommon result means the interceptor drew instead, so nothing below
        // runs.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{canvas, w, h, colorFilter}) == null) {
            // Each axis is scaled on its own, so the icon stretches rather than keeping its 48:39
            // proportion; w = 96, h = 39 gives factors 2 and 1.
            float originX = w / 48.0f;
            float originY = h / 39.0f;
            this.mPath.reset();
            this.mRenderPath.reset();
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            // Back layer: a 4.5-unit-thick bracket covering the top and right sides of the
            // rectangle from (10, 0) to (48, 30), with outer corner radius 5. It stops at x =
            // 36.13 along the bottom and at y = 11.76 on the left, both inside the front frame's
            // border, so the two shapes meet without a gap.
            this.mPath.moveTo(36.1308f, 30.0f);
            this.mPath.lineTo(36.1308f, 25.5f);
            this.mPath.lineTo(43.0f, 25.5f);
            this.mPath.cubicTo(43.2761f, 25.5f, 43.5f, 25.2761f, 43.5f, 25.0f);
            this.mPath.lineTo(43.5f, 5.0f);
            this.mPath.cubicTo(43.5f, 4.7239f, 43.2761f, 4.5f, 43.0f, 4.5f);
            this.mPath.lineTo(15.0f, 4.5f);
            this.mPath.cubicTo(14.7239f, 4.5f, 14.5f, 4.7239f, 14.5f, 5.0f);
            this.mPath.lineTo(14.5f, 11.7596f);
            this.mPath.lineTo(10.0f, 11.7596f);
            this.mPath.lineTo(10.0f, 5.0f);
            this.mPath.cubicTo(10.0f, 2.2386f, 12.2386f, 0.0f, 15.0f, 0.0f);
            this.mPath.lineTo(43.0f, 0.0f);
            this.mPath.cubicTo(45.7614f, 0.0f, 48.0f, 2.2386f, 48.0f, 5.0f);
            this.mPath.lineTo(48.0f, 25.0f);
            this.mPath.cubicTo(48.0f, 27.7614f, 45.7614f, 30.0f, 43.0f, 30.0f);
            this.mPath.lineTo(36.1308f, 30.0f);
            this.mPath.close();
            this.mPath.moveTo(36.1308f, 30.0f);
            this.mPath.moveTo(36.1308f, 30.0f);
            this.mPath.lineTo(36.1308f, 25.5f);
            this.mPath.lineTo(43.0f, 25.5f);
            this.mPath.cubicTo(43.2761f, 25.5f, 43.5f, 25.2761f, 43.5f, 25.0f);
            this.mPath.lineTo(43.5f, 5.0f);
            this.mPath.cubicTo(43.5f, 4.7239f, 43.2761f, 4.5f, 43.0f, 4.5f);
            this.mPath.lineTo(15.0f, 4.5f);
            this.mPath.cubicTo(14.7239f, 4.5f, 14.5f, 4.7239f, 14.5f, 5.0f);
            this.mPath.lineTo(14.5f, 11.7596f);
            this.mPath.lineTo(10.0f, 11.7596f);
            this.mPath.lineTo(10.0f, 5.0f);
            this.mPath.cubicTo(10.0f, 2.2386f, 12.2386f, 0.0f, 15.0f, 0.0f);
            this.mPath.lineTo(43.0f, 0.0f);
            this.mPath.cubicTo(45.7614f, 0.0f, 48.0f, 2.2386f, 48.0f, 5.0f);
            this.mPath.lineTo(48.0f, 25.0f);
            this.mPath.cubicTo(48.0f, 27.7614f, 45.7614f, 30.0f, 43.0f, 30.0f);
            this.mPath.lineTo(36.1308f, 30.0f);
            this.mPath.close();
            this.mPath.moveTo(36.1308f, 30.0f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            // Lazily created and then kept for later draws; color and filter are set afresh each
            // time.
            if (this.mFillPaint == null) {
                this.mFillPaint = new Paint();
                this.mFillPaint.setStyle(Paint.Style.FILL);
                this.mFillPaint.setAntiAlias(true);
            }
            this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
            this.mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(this.mRenderPath, this.mFillPaint);
            this.mPath.reset();
            this.mRenderPath.reset();
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            // Front layer, first contour: the inner edge of the frame from (4.5, 13.5) to (33.5,
            // 34.5), with corner radius 0.5, traced counter-clockwise on screen.
            this.mPath.moveTo(5.0f, 13.5f);
            this.mPath.cubicTo(4.7239f, 13.5f, 4.5f, 13.7239f, 4.5f, 14.0f);
            this.mPath.lineTo(4.5f, 34.0f);
            this.mPath.cubicTo(4.5f, 34.2761f, 4.7239f, 34.5f, 5.0f, 34.5f);
            this.mPath.lineTo(33.0f, 34.5f);
            this.mPath.cubicTo(33.2761f, 34.5f, 33.5f, 34.2761f, 33.5f, 34.0f);
            this.mPath.lineTo(33.5f, 14.0f);
            this.mPath.cubicTo(33.5f, 13.7239f, 33.2761f, 13.5f, 33.0f, 13.5f);
            this.mPath.lineTo(5.0f, 13.5f);
            this.mPath.close();
            this.mPath.moveTo(5.0f, 13.5f);
            // Outer edge from (0, 9) to (38, 39), with corner radius 5, traced the other way
            // round. Because the directions are opposite, the inner rectangle stays hollow under
            // either fill rule, leaving a 4.5-unit border.
            this.mPath.moveTo(5.0f, 9.0f);
            this.mPath.lineTo(33.0f, 9.0f);
            this.mPath.cubicTo(35.7614f, 9.0f, 38.0f, 11.2386f, 38.0f, 14.0f);
            this.mPath.lineTo(38.0f, 34.0f);
            this.mPath.cubicTo(38.0f, 36.7614f, 35.7614f, 39.0f, 33.0f, 39.0f);
            this.mPath.lineTo(5.0f, 39.0f);
            this.mPath.cubicTo(2.2386f, 39.0f, -0.0f, 36.7614f, -0.0f, 34.0f);
            this.mPath.lineTo(-0.0f, 14.0f);
            this.mPath.cubicTo(-0.0f, 11.2386f, 2.2386f, 9.0f, 5.0f, 9.0f);
            this.mPath.close();
            this.mPath.moveTo(5.0f, 9.0f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            // No null check: the back layer earlier in this call created mFillPaint, and both
            // layers use the same color.
            this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
            this.mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(this.mRenderPath, this.mFillPaint);
            return;
        }
    }
}
