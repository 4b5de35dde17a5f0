/*
 * Draws a 37.68-unit square vector glyph: a stroked ring of radius 16 about (18, 18), plus a
 * filled bar with rounded ends running diagonally out toward the lower-right corner. The static
 * $ic interceptor can claim construction, and otherwise the constructor sets alpha 1 and a
 * dip2px-derived 37.68-unit size. render draws only when no interceptor handles the call. It
 * resets the inherited path and matrix state before each of its two layers and reuses the lazily
 * created stroke and fill paints.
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

public class CloseIcon2 extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public CloseIcon2(Context context) {
        this(context, interceptInit(context));
    }

    /**
     * A non-null initContext means the interceptor supplies the superclass context and runs the
     * body itself; the default alpha and size below are then never set.
     */
    private CloseIcon2(Context context, InitContext initContext) {
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(37.68f);
        this.mHeight = dip2px(37.68f);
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
        // Drawing happens only when no interceptor exists or its invokeCommon returns null.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{canvas, w, h, colorFilter}) == null) {
            float originX = w / 37.68f;
            float originY = h / 37.68f;
            // Stroke width follows the smaller axis scale so the ring never grows thicker than the
            // narrower dimension allows; for w = 75.36, h = 37.68 the factors are 2 and 1, and
            // strokeScale is 1.
            float strokeScale = Math.min(originX, originY);
            this.mPath.reset();
            this.mRenderPath.reset();
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            // Starts at the centre and jumps 16 left to (2, 18), the ring's leftmost point; eight
            // cubics, each an eighth of the circle, trace it clockwise back to that point.
            this.mPath.moveTo(18.0f, 18.0f);
            this.mPath.rMoveTo(-16.0f, 0.0f);
            this.mPath.cubicTo(2.0f, 13.758163f, 3.6868603f, 9.685722f, 6.6862917f, 6.6862917f);
            this.mPath.cubicTo(9.685722f, 3.6868603f, 13.758163f, 2.0f, 18.0f, 2.0f);
            this.mPath.cubicTo(22.241837f, 2.0f, 26.314278f, 3.6868603f, 29.31371f, 6.6862917f);
            this.mPath.cubicTo(32.31314f, 9.685722f, 34.0f, 13.758163f, 34.0f, 18.0f);
            this.mPath.cubicTo(34.0f, 22.241837f, 32.31314f, 26.314278f, 29.31371f, 29.31371f);
            this.mPath.cubicTo(26.314278f, 32.31314f, 22.241837f, 34.0f, 18.0f, 34.0f);
            this.mPath.cubicTo(13.758163f, 34.0f, 9.685722f, 32.31314f, 6.6862917f, 29.31371f);
            this.mPath.cubicTo(3.6868603f, 26.314278f, 2.0f, 22.241837f, 2.0f, 18.0f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            if (this.mStrokePaint == null) {
                this.mStrokePaint = new Paint();
                this.mStrokePaint.setStyle(Paint.Style.STROKE);
                this.mStrokePaint.setAntiAlias(true);
            }
            // Join, cap, miter and color are reapplied on every draw because the paint object
            // persists across calls.
            this.mStrokePaint.setStrokeJoin(Paint.Join.MITER);
            this.mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
            this.mStrokePaint.setStrokeMiter(4.0f);
            this.mStrokePaint.setColor(applyAlpha(-5262401, 1.0f));
            this.mStrokePaint.setColorFilter(colorFilter);
            // Design stroke of 4 units scaled by strokeScale: 4 px at strokeScale 1, and 8 px when
            // the icon is drawn at twice its design size.
            this.mStrokePaint.setStrokeWidth(strokeScale * 1.0f * 4.0f);
            canvas.drawPath(this.mRenderPath, this.mStrokePaint);
            this.mPath.reset();
            this.mRenderPath.reset();
            this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
            this.mFinalPathMatrix.postScale(originX, originY);
            // Second layer: a 45-degree bar from about (28.6, 28.6) to (37.1, 37.1). The straight
            // 5.66-unit runs are its sides, and each group of three cubics rounds off one end.
            this.mPath.moveTo(28.6f, 28.6f);
            this.mPath.rLineTo(0.0f, 0.0f);
            this.mPath.cubicTo(28.848269f, 28.351456f, 29.157692f, 28.172657f, 29.497004f, 28.08167f);
            this.mPath.cubicTo(29.836315f, 27.990686f, 30.193686f, 27.990686f, 30.532997f, 28.08167f);
            this.mPath.cubicTo(30.872309f, 28.172657f, 31.181732f, 28.351456f, 31.43f, 28.6f);
            this.mPath.rLineTo(5.66f, 5.66f);
            this.mPath.cubicTo(37.338543f, 34.50827f, 37.517345f, 34.817696f, 37.60833f, 35.157005f);
            this.mPath.cubicTo(37.699314f, 35.49632f, 37.699314f, 35.853687f, 37.60833f, 36.193f);
            this.mPath.cubicTo(37.517345f, 36.53231f, 37.338543f, 36.841736f, 37.09f, 37.090004f);
            this.mPath.rLineTo(0.0f, 0.0f);
            this.mPath.cubicTo(36.841732f, 37.338547f, 36.532307f, 37.517345f, 36.192997f, 37.608334f);
            this.mPath.cubicTo(35.853687f, 37.699318f, 35.496315f, 37.699318f, 35.157005f, 37.608334f);
            this.mPath.cubicTo(34.817696f, 37.517345f, 34.50827f, 37.338547f, 34.260002f, 37.090004f);
            this.mPath.rLineTo(-5.66f, -5.66f);
            this.mPath.cubicTo(28.351458f, 31.181736f, 28.172657f, 30.872313f, 28.08167f, 30.532999f);
            this.mPath.cubicTo(27.990685f, 30.193687f, 27.990685f, 29.836317f, 28.08167f, 29.497005f);
            this.mPath.cubicTo(28.172657f, 29.157694f, 28.351456f, 28.848269f, 28.6f, 28.6f);
            this.mPath.close();
            this.mPath.moveTo(28.6f, 28.6f);
            this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
            this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
            // Created on first use, separately from the stroke paint, since the two need different
            // styles.
            if (this.mFillPaint == null) {
                this.mFillPaint = new Paint();
                this.mFillPaint.setStyle(Paint.Style.FILL);
                this.mFillPaint.setAntiAlias(true);
            }
            this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
            this.mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(this.mRenderPath, this.mFillPaint);
            return;
        }
    }
}
