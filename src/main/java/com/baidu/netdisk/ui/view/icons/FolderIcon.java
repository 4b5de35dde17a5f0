/*
 * Draws a folder outline as a filled path designed on a 48 by 48 grid and stretched to the width
 * and height passed to drawIcon. Construction and drawing each consult the static $ic hook first,
 * and the class's own code runs only when that hook is null or declines. drawIcon rebuilds the
 * shared mPath on every call, scales it into mRenderPath through mFinalPathMatrix, and fills the
 * result with a paint that is created once and then reused.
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

public class FolderIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FolderIcon(Context context) {
        // The hook has to run before the superclass constructor, and arguments to this(...) cannot
        // touch the instance, so a static helper does the check and its result picks the branch in
        // the private constructor.
        this(context, beginInit(context));
    }

    private FolderIcon(Context context, InitContext initContext) {
        // On the patched branch, the Context given to VectorIcon comes from callArgs[0] of the
        // init context rather than from the caller.
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // A patch has taken over the constructor body.
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        // These defaults are reached only when no patch owns the body, and the 48 here matches the
        // 48-unit drawing grid.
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
        // The factors map grid units to pixels: with i = 96, f = 2.0, so the outline point (12, 6)
        // lands at (24, 12).
        float f = i / 48.0f;
        float f2 = i2 / 48.0f;
        // Clearing both paths and setting the matrix back to identity keeps earlier draws from
        // piling up; without it each postScale would multiply onto the last.
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(f, f2);
        this.mPath.moveTo(17.3781f, 6.0f);
        this.mPath.lineTo(12.0f, 6.0f);
        this.mPath.cubicTo(8.0236f, 6.0f, 4.8f, 9.2235f, 4.8f, 13.2f);
        this.mPath.lineTo(4.8f, 34.8f);
        this.mPath.cubicTo(4.8f, 38.7765f, 8.0236f, 42.0f, 12.0f, 42.0f);
        this.mPath.lineTo(36.0f, 42.0f);
        this.mPath.cubicTo(39.9765f, 42.0f, 43.2f, 38.7765f, 43.2f, 34.8f);
        this.mPath.lineTo(43.2f, 18.2791f);
        this.mPath.lineTo(43.195f, 18.0091f);
        this.mPath.cubicTo(43.0531f, 14.1578f, 39.8861f, 11.0791f, 36.0f, 11.0791f);
        this.mPath.lineTo(25.7724f, 11.0784f);
        this.mPath.lineTo(23.5145f, 8.6638f);
        this.mPath.cubicTo(21.926f, 6.9645f, 19.7041f, 6.0f, 17.3781f, 6.0f);
        this.mPath.close();
        this.mPath.moveTo(17.3781f, 6.0f);
        // This inner contour runs opposite to the outer one, so under WINDING they cancel inside
        // and only a band 4.8 units wide is filled (outer left edge at x 4.8, inner at 9.6).
        // Reversing either contour would fill the folder solid.
        this.mPath.moveTo(12.0f, 10.8f);
        this.mPath.lineTo(17.3781f, 10.8f);
        this.mPath.cubicTo(18.3749f, 10.8f, 19.3272f, 11.2134f, 20.008f, 11.9416f);
        this.mPath.lineTo(22.6214f, 14.7375f);
        this.mPath.cubicTo(23.3022f, 15.4657f, 24.2545f, 15.8791f, 25.2513f, 15.8791f);
        this.mPath.lineTo(36.0f, 15.8791f);
        this.mPath.cubicTo(37.3255f, 15.8791f, 38.4f, 16.9536f, 38.4f, 18.2791f);
        this.mPath.lineTo(38.4f, 34.8f);
        this.mPath.cubicTo(38.4f, 36.1255f, 37.3255f, 37.2f, 36.0f, 37.2f);
        this.mPath.lineTo(12.0f, 37.2f);
        this.mPath.cubicTo(10.6745f, 37.2f, 9.6f, 36.1255f, 9.6f, 34.8f);
        this.mPath.lineTo(9.6f, 13.2f);
        this.mPath.cubicTo(9.6f, 11.8745f, 10.6745f, 10.8f, 12.0f, 10.8f);
        this.mPath.close();
        this.mPath.moveTo(12.0f, 10.8f);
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
