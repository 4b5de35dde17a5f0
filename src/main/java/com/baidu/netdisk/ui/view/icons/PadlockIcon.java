/*
 * Draws a padlock as two white layers, a shackle arch and a body with a keyhole cut out, traced in
 * a 24 by 29 unit space and scaled to the pixel size passed to draw. Each layer resets the shared
 * inherited path, render path and matrix, rebuilds the scale matrix, traces its contours and fills
 * them with the cached paint. When the static $ic hook is set, it may take the call first.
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

public class PadlockIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PadlockIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        // The dp size is one third of the 24 by 29 drawing space (8 and about 9.67), so the
        // intrinsic size keeps the path's proportions.
        this.mWidth = dip2px(8.0f);
        this.mHeight = dip2px(9.666667f);
    }

    @Override
    public void draw(Canvas canvas, int shiftX, int shiftY, ColorFilter colorFilter) {
        // Titan hotfix hook: a patch may take over drawing entirely
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[]{canvas, shiftX, shiftY, colorFilter}) != null) {
            return;
        }
        // The divisors are the full path extent, not the dp size: shiftX 48 and shiftY 58 both
        // give factor 2.
        float widthScale = ((float) shiftX) / 24.0f;
        float heightScale = ((float) shiftY) / 29.0f;
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(widthScale, heightScale);
        // The outer edge of the shackle runs up the left side, over the round top and down the
        // right side, ending open at y 11.55.
        this.mPath.moveTo(4.2886f, 11.5504f);
        this.mPath.lineTo(4.2886f, 6.9888f);
        this.mPath.cubicTo(4.2886f, 3.129f, 7.4176f, 0.0f, 11.2774f, 0.0f);
        this.mPath.lineTo(12.5481f, 0.0f);
        this.mPath.cubicTo(16.4079f, 0.0f, 19.5369f, 3.129f, 19.5369f, 6.9888f);
        this.mPath.lineTo(19.5369f, 11.5504f);
        // The inner edge runs the opposite way. Filling closes each open contour along y 11.55,
        // and under the winding rule the opposite directions cancel inside the inner edge. That
        // leaves an arch band about 2.6 units thick.
        this.mPath.moveTo(16.9161f, 11.5504f);
        this.mPath.lineTo(16.9161f, 6.9888f);
        this.mPath.cubicTo(16.9161f, 4.6474f, 15.0738f, 2.7362f, 12.7597f, 2.6258f);
        this.mPath.lineTo(12.5481f, 2.6208f);
        this.mPath.lineTo(11.2774f, 2.6208f);
        this.mPath.cubicTo(8.936f, 2.6208f, 7.0248f, 4.4631f, 6.9144f, 6.7772f);
        this.mPath.lineTo(6.9094f, 6.9888f);
        this.mPath.lineTo(6.9094f, 11.5504f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        this.mRenderPath.setFillType(Path.FillType.WINDING);
        if (this.mFillPaint == null) {
            this.mFillPaint = new Paint();
            this.mFillPaint.setStyle(Paint.Style.FILL);
            this.mFillPaint.setAntiAlias(true);
        }
        this.mFillPaint.setColor(applyAlpha(-1, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
        this.mPath.reset();
        this.mRenderPath.reset();
        this.mFinalPathMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.mFinalPathMatrix.postScale(widthScale, heightScale);
        // The body is a rounded rectangle from x 0.48 to 23.35 and y 10.72 to 28.26. Its top lies
        // above the shackle's ends at 11.55, so the two layers meet without a gap.
        this.mPath.moveTo(21.6017f, 10.7184f);
        this.mPath.cubicTo(22.5667f, 10.7184f, 23.3489f, 11.5006f, 23.3489f, 12.4656f);
        this.mPath.lineTo(23.3489f, 21.2688f);
        this.mPath.cubicTo(23.3489f, 25.1286f, 20.22f, 28.2576f, 16.3601f, 28.2576f);
        this.mPath.lineTo(7.4653f, 28.2576f);
        this.mPath.cubicTo(3.6055f, 28.2576f, 0.4765f, 25.1286f, 0.4765f, 21.2688f);
        this.mPath.lineTo(0.4765f, 12.4656f);
        this.mPath.cubicTo(0.4765f, 11.5006f, 1.2588f, 10.7184f, 2.2237f, 10.7184f);
        this.mPath.lineTo(21.6017f, 10.7184f);
        this.mPath.close();
        this.mPath.moveTo(21.6017f, 10.7184f);
        // The keyhole is a round head around (11.91, 17.54) with a stem down to y 24.36, lying
        // fully inside the body.
        this.mPath.moveTo(11.9127f, 14.616f);
        this.mPath.cubicTo(10.3337f, 14.616f, 9.0537f, 15.9248f, 9.0537f, 17.5392f);
        this.mPath.cubicTo(9.0537f, 18.8122f, 9.8495f, 19.8952f, 10.9603f, 20.2963f);
        this.mPath.lineTo(10.9603f, 20.2963f);
        this.mPath.lineTo(10.9597f, 23.4864f);
        this.mPath.cubicTo(10.9597f, 23.9689f, 11.3508f, 24.36f, 11.8333f, 24.36f);
        this.mPath.lineTo(11.8333f, 24.36f);
        this.mPath.lineTo(11.9921f, 24.36f);
        this.mPath.cubicTo(12.4746f, 24.36f, 12.8657f, 23.9689f, 12.8657f, 23.4864f);
        this.mPath.lineTo(12.8657f, 23.4864f);
        this.mPath.lineTo(12.8661f, 20.2959f);
        this.mPath.cubicTo(13.9764f, 19.8945f, 14.7718f, 18.8118f, 14.7718f, 17.5392f);
        this.mPath.cubicTo(14.7718f, 15.9248f, 13.4917f, 14.616f, 11.9127f, 14.616f);
        this.mPath.close();
        this.mPath.moveTo(11.9127f, 14.616f);
        this.mRenderPath.addPath(this.mPath, this.mFinalPathMatrix);
        // Even-odd makes the keyhole, nested inside the body contour, a hole whatever its tracing
        // direction, so the background shows through.
        this.mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // This is the same white as the shackle, so the overlap between the two layers cannot be
        // seen.
        this.mFillPaint.setColor(applyAlpha(-1, 1.0f));
        this.mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(this.mRenderPath, this.mFillPaint);
    }
}
