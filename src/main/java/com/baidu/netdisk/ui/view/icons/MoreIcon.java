/*
 * Draws three filled dots in a row on the supplied canvas, as a VectorIcon whose width and height
 * come from dip2px(48.0f). draw first lets the static Interceptable handle the call. Otherwise it
 * repeats the same steps for each dot: reset the shared mPath, mRenderPath and mFinalPathMatrix
 * fields, trace a circle in a 48 by 48 coordinate box, scale it to the requested width and height,
 * and fill it with mFillPaint. The dots are painted centre first, then right, then left, all with
 * the same color and the caller's color filter.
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

public class MoreIcon extends VectorIcon {
    // Hotfix hook: when set, it may take over the calls of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The instance initializer below runs as soon as this super call returns, so its values
     * replace any mAlpha, mWidth and mHeight that VectorIcon's constructor set.
     */
    public MoreIcon(Context context) {
        super(context);
    }

    {
        mAlpha = 1.0f;
        // Both sides use dip2px(48.0f), the same 48-unit square the path coordinates in draw are
        // laid out in.
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        // The static hook is read once into a local, so the null check and the call see the same
        // instance. A non-null result from invokeCommon ends draw with nothing painted here, and
        // null falls through to normal drawing.
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[] {canvas, width, height, cf}) != null) {
            return;
        }
        // Maps the 48-unit grid onto the target. For example, width 96 and height 72 give scaleX
        // 2.0 and scaleY 1.5, so the centre (24, 24) lands at (48, 36). A zero size gives scale 0
        // and nothing visible.
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;
        // These fields are reused for every dot, so each block clears them first. Without the
        // reset the earlier circle would be added to mRenderPath again.
        mPath.reset();
        mRenderPath.reset();
        // Loading the identity before postScale leaves a pure scale matrix. Without it the scales
        // would compound, and the second dot would be scaled by scaleX squared.
        mFinalPathMatrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // moveTo followed by rMoveTo(-4.8, 0) starts at (19.2, 24), the left edge of a radius-4.8
        // circle around (24, 24). The eight cubics each cover one eighth of it.
        mPath.moveTo(24.0f, 24.0f);
        mPath.rMoveTo(-4.8f, 0.0f);
        mPath.cubicTo(19.2f, 22.72745f, 19.706059f, 21.505716f, 20.605888f, 20.605886f);
        mPath.cubicTo(21.505718f, 19.706059f, 22.72745f, 19.2f, 24.0f, 19.2f);
        mPath.cubicTo(25.272552f, 19.2f, 26.494284f, 19.706059f, 27.394114f, 20.605886f);
        mPath.cubicTo(28.293943f, 21.505716f, 28.800001f, 22.72745f, 28.800001f, 24.0f);
        mPath.cubicTo(28.800001f, 25.27255f, 28.293943f, 26.494284f, 27.394114f, 27.394114f);
        mPath.cubicTo(26.494284f, 28.293941f, 25.272552f, 28.800001f, 24.0f, 28.800001f);
        mPath.cubicTo(22.72745f, 28.800001f, 21.505718f, 28.293941f, 20.605888f, 27.394114f);
        mPath.cubicTo(19.706059f, 26.494284f, 19.2f, 25.27255f, 19.2f, 24.0f);
        // addPath copies the grid-space circle through the scale matrix, so mRenderPath is in
        // target pixels while mPath stays in grid units.
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created on the first draw and kept. The later two blocks use it without a
        // null check, so this block has to stay first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // ANDing with 0xffffffff leaves the constant unchanged, and applyAlpha gets factor 1.0f.
        // Passing a null cf clears any filter left over from an earlier draw.
        mFillPaint.setColor(applyAlpha(0xffffffff & 0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // Second dot: it starts at (40.8, 24) shifted left to (36, 24), then ten cubics go around
        // a radius-4.8 circle centred at (40.8, 24), reaching (45.6, 24) halfway.
        mPath.moveTo(40.80000f, 24.0f);
        mPath.rMoveTo(-4.80000f, 0.0f);
        mPath.cubicTo(35.99936f, 22.986084f, 36.319996f, 21.997574f, 36.91565f, 21.177074f);
        mPath.cubicTo(37.511307f, 20.356573f, 38.35189f, 19.74553f, 39.316143f, 19.43209f);
        mPath.cubicTo(40.280396f, 19.11865f, 41.319603f, 19.11865f, 42.283855f, 19.43209f);
        mPath.cubicTo(43.248108f, 19.74553f, 44.08869f, 20.356573f, 44.68435f, 21.177074f);
        mPath.cubicTo(45.280003f, 21.997574f, 45.60064f, 22.986084f, 45.6f, 24.0f);
        mPath.cubicTo(45.60064f, 25.013916f, 45.280003f, 26.002426f, 44.68435f, 26.822926f);
        mPath.cubicTo(44.08869f, 27.643427f, 43.248108f, 28.25447f, 42.283855f, 28.56791f);
        mPath.cubicTo(41.319603f, 28.88135f, 40.280396f, 28.88135f, 39.316143f, 28.56791f);
        mPath.cubicTo(38.35189f, 28.25447f, 37.511307f, 27.643427f, 36.91565f, 26.822926f);
        mPath.cubicTo(36.319996f, 26.002426f, 35.99936f, 25.013916f, 36.0f, 24.0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // Color and filter are set again for each dot, with the same values as the first block.
        mFillPaint.setColor(applyAlpha(0xffffffff & 0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);
        // Third dot, radius 4.8 around (7.2, 24), starting at (2.4, 24). The three centres 7.2, 24
        // and 40.8 are each 16.8 apart.
        mPath.moveTo(7.20000f, 24.0f);
        mPath.rMoveTo(-4.80000f, 0.0f);
        mPath.cubicTo(2.3999996f, 22.72745f, 2.9060576f, 21.505716f, 3.8058872f, 20.605886f);
        mPath.cubicTo(4.7057166f, 19.706059f, 5.9274487f, 19.2f, 7.2f, 19.2f);
        mPath.cubicTo(8.47255f, 19.2f, 9.6942835f, 19.706059f, 10.594112f, 20.605886f);
        mPath.cubicTo(11.493942f, 21.505716f, 12.0f, 22.72745f, 12.0f, 24.0f);
        mPath.cubicTo(12.0f, 25.27255f, 11.493942f, 26.494284f, 10.594112f, 27.394114f);
        mPath.cubicTo(9.6942835f, 28.293941f, 8.47255f, 28.800001f, 7.2f, 28.800001f);
        mPath.cubicTo(5.9274487f, 28.800001f, 4.7057166f, 28.293941f, 3.8058872f, 27.394114f);
        mPath.cubicTo(2.9060576f, 26.494284f, 2.3999996f, 25.27255f, 2.3999996f, 24.0f);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xffffffff & 0xff03081a, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
