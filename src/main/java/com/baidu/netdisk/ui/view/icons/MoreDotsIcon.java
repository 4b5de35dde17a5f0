/*
 * Draws three equal dots in a horizontal row, each a circle of radius 4.8 centred at y 24 on a 48
 * by 48 grid and stretched to the size passed to drawIcon. The static $ic hook may take over
 * construction or drawing. Otherwise drawIcon rebuilds the path on each call and fills it with a
 * paint kept across calls.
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

public class MoreDotsIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public MoreDotsIcon(Context context) {
        // beginInit returns null unless the hook is set and marks the low bit of flag, and only in
        // that case does the private constructor hand its body to the patch.
        this(context, beginInit(context));
    }

    private MoreDotsIcon(Context context, InitContext initContext) {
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
        // For a 24 by 24 target both factors are 0.5, so the middle dot's centre (24, 24) lands at
        // (12, 12) with a radius of 2.4.
        float f = i / 48.0f;
        float f2 = i2 / 48.0f;
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(f, f2);
        // Each circle is four cubic quarter arcs whose control points sit 2.651 from the on-curve
        // point, about 0.5523 of the radius, the usual Bézier approximation of a circle. The dots
        // are traced middle, right, then left.
        this.mPath.moveTo(24.0f, 19.2f);
        this.mPath.cubicTo(26.651f, 19.2f, 28.8f, 21.349f, 28.8f, 24.0f);
        this.mPath.cubicTo(28.8f, 26.651f, 26.651f, 28.8f, 24.0f, 28.8f);
        this.mPath.cubicTo(21.349f, 28.8f, 19.2f, 26.651f, 19.2f, 24.0f);
        this.mPath.cubicTo(19.2f, 21.349f, 21.349f, 19.2f, 24.0f, 19.2f);
        this.mPath.close();
        this.mPath.moveTo(24.0f, 19.2f);
        this.mPath.moveTo(40.8f, 19.2f);
        this.mPath.cubicTo(43.451f, 19.2f, 45.6f, 21.349f, 45.6f, 24.0f);
        this.mPath.cubicTo(45.6f, 26.651f, 43.451f, 28.8f, 40.8f, 28.8f);
        this.mPath.cubicTo(38.149f, 28.8f, 36.0f, 26.651f, 36.0f, 24.0f);
        this.mPath.cubicTo(36.0f, 21.349f, 38.149f, 19.2f, 40.8f, 19.2f);
        this.mPath.close();
        this.mPath.moveTo(40.8f, 19.2f);
        this.mPath.moveTo(7.2f, 19.2f);
        this.mPath.cubicTo(9.851f, 19.2f, 12.0f, 21.349f, 12.0f, 24.0f);
        this.mPath.cubicTo(12.0f, 26.651f, 9.851f, 28.8f, 7.2f, 28.8f);
        this.mPath.cubicTo(4.549f, 28.8f, 2.4f, 26.651f, 2.4f, 24.0f);
        this.mPath.cubicTo(2.4f, 21.349f, 4.549f, 19.2f, 7.2f, 19.2f);
        this.mPath.close();
        this.mPath.moveTo(7.2f, 19.2f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        // The dots span x 2.4 to 12, 19.2 to 28.8 and 36 to 45.6 and never overlap, so EVEN_ODD
        // fills each one solid, just as WINDING would.
        this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built on the first draw only, while the colour and filter below are
        // reapplied on each call, so a changed or null colorFilter shows on the next draw.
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
