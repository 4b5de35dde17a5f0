/*
 * Draws the outline of a right-pointing play triangle with rounded corners as a filled path on a
 * 48 by 48 grid, stretched to the size passed to drawIcon. The static $ic hook can replace
 * construction and each draw. Otherwise drawIcon resets the shared path and matrix, builds two
 * contours, scales them into mRenderPath and fills them with a paint created on first use.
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

public class PlayIcon extends VectorIcon {
    /**
     * The hook is read fresh on every call, so assigning one later also affects objects
     * constructed before it.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PlayIcon(Context context) {
        this(context, beginInit(context));
    }

    private PlayIcon(Context context, InitContext initContext) {
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // A patch has taken over the constructor body.
            initContext.thisArg = this;
            // The patch receives the half-built object through thisArg and then owns the rest of
            // construction, so the field defaults below are skipped.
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
        // Non-square sizes are allowed: i = 96 and i2 = 48 give f = 2.0 and f2 = 1.0, which draws
        // the triangle twice as wide as it is tall.
        float f = i / 48.0f;
        float f2 = i2 / 48.0f;
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(f, f2);
        // The outer contour is traced clockwise on screen from the right tip. The tip is rounded
        // by curves between (38.4, 29.5) and (38.4, 18.8), and the left edge runs straight at x
        // 7.39 from y 10.9 to 37.5.
        this.mPath.moveTo(40.4017f, 27.5049f);
        this.mPath.cubicTo(39.8908f, 28.3274f, 39.1971f, 29.021f, 38.3746f, 29.532f);
        this.mPath.lineTo(17.0136f, 42.8017f);
        this.mPath.cubicTo(14.0581f, 44.6377f, 10.1738f, 43.7302f, 8.3377f, 40.7746f);
        this.mPath.cubicTo(7.7178f, 39.7766f, 7.3892f, 38.6251f, 7.3892f, 37.4502f);
        this.mPath.lineTo(7.3892f, 10.9108f);
        this.mPath.cubicTo(7.3892f, 7.4314f, 10.2098f, 4.6108f, 13.6892f, 4.6108f);
        this.mPath.cubicTo(14.8641f, 4.6108f, 16.0156f, 4.9393f, 17.0136f, 5.5593f);
        this.mPath.lineTo(38.3746f, 18.829f);
        this.mPath.cubicTo(41.3302f, 20.665f, 42.2377f, 24.5494f, 40.4017f, 27.5049f);
        this.mPath.close();
        this.mPath.moveTo(40.4017f, 27.5049f);
        // The inner contour runs the other way round, so WINDING leaves its interior unfilled. The
        // two left edges sit 4.8 apart (x 7.39 and 12.19), which sets the outline's thickness.
        this.mPath.moveTo(36.3244f, 24.972f);
        this.mPath.cubicTo(36.7324f, 24.3152f, 36.5714f, 23.4658f, 35.9759f, 23.0001f);
        this.mPath.lineTo(35.8418f, 22.9063f);
        this.mPath.lineTo(14.4807f, 9.6366f);
        this.mPath.cubicTo(14.2431f, 9.489f, 13.969f, 9.4108f, 13.6892f, 9.4108f);
        this.mPath.cubicTo(12.9126f, 9.4108f, 12.2738f, 10.001f, 12.197f, 10.7574f);
        this.mPath.lineTo(12.1892f, 10.9108f);
        this.mPath.lineTo(12.1892f, 37.4502f);
        this.mPath.cubicTo(12.1892f, 37.73f, 12.2674f, 38.0041f, 12.4151f, 38.2418f);
        this.mPath.cubicTo(12.8231f, 38.8985f, 13.6559f, 39.1306f, 14.3373f, 38.8032f);
        this.mPath.lineTo(14.4807f, 38.7244f);
        this.mPath.lineTo(35.8418f, 25.4547f);
        this.mPath.cubicTo(35.9886f, 25.3634f, 36.1182f, 25.2477f, 36.2252f, 25.113f);
        this.mPath.lineTo(36.3244f, 24.972f);
        this.mPath.close();
        this.mPath.moveTo(36.3244f, 24.972f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        this.mRenderPath.setFillType(Path.FillType.WINDING);
        if (this.mFillPaint == null) {
            this.mFillPaint = new Paint();
            this.mFillPaint.setStyle(Paint.Style.FILL);
            this.mFillPaint.setAntiAlias(true);
        }
        // The filter is replaced on every draw, so passing null removes any filter left from an
        // earlier call.
        this.mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
    }
}
