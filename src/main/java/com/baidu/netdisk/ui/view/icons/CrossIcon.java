/*
 * Draws an upward arrow made of three filled, rounded bars in the 39 by 39 design box, scaled to
 * the requested width and height. drawIcon repeats one sequence three times: clear the shared
 * paths, reset the matrix to identity and scale it, trace one bar in design units, copy it scaled
 * into the render path, and fill it with the same blue. Only the first pass creates the fill
 * paint, so the passes must keep this order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class CrossIcon extends VectorIcon {
  public CrossIcon(final Context context) {
    super(context);
    mAlpha = 1;
    mWidth = dip2px(39);
    mHeight = dip2px(39);
  }

  @Override
  public void drawIcon(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
    // For width 78, scaleX is 78 / 39 = 2.
    final float scaleX = width / Float.valueOf(39);
    final float scaleY = height / Float.valueOf(39);
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // This is the vertical shaft, 6 units wide from x 16 to 22, with round ends at y 3 and y 37.
    mPath.moveTo(19.00f, 37.00f);
    mPath.cubicTo(20.6569f, 37.00f, 22.00f, 35.6569f, 22.00f, 34.00f);
    mPath.lineTo(22.00f, 6.00f);
    mPath.cubicTo(22.00f, 4.3431f, 20.6569f, 3.00f, 19.00f, 3.00f);
    mPath.cubicTo(17.3431f, 3.00f, 16.00f, 4.3431f, 16.00f, 6.00f);
    mPath.lineTo(16.00f, 34.00f);
    mPath.cubicTo(16.00f, 35.6569f, 17.3431f, 37.00f, 19.00f, 37.00f);
    mPath.close();
    mPath.moveTo(19.00f, 37.00f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    mRenderPath.setFillType(Path.FillType.EVEN_ODD);
    // The later passes use mFillPaint without a null check, so they rely on this block having run
    // in the first pass.
    if (mFillPaint == null) {
      mFillPaint = new Paint();
      mFillPaint.setStyle(Paint.Style.FILL);
      mFillPaint.setAntiAlias(true);
    }
    mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
    // Each bar gets its own drawPath; under the even-odd rule, bars merged into one path would
    // leave their overlap near (19, 3) unfilled.
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // This is the left arm, running from the lower left at (8.64, 15.88) up to the top of the
    // shaft around (21.36, 3.15).
    mPath.moveTo(8.636f, 15.8787f);
    mPath.cubicTo(9.8076f, 17.0503f, 11.7071f, 17.0503f, 12.8787f, 15.8787f);
    mPath.lineTo(21.364f, 7.3934f);
    mPath.cubicTo(22.5355f, 6.2218f, 22.5355f, 4.3223f, 21.364f, 3.1508f);
    mPath.cubicTo(20.1924f, 1.9792f, 18.2929f, 1.9792f, 17.1213f, 3.1508f);
    mPath.lineTo(8.636f, 11.636f);
    mPath.cubicTo(7.4645f, 12.8076f, 7.4645f, 14.7071f, 8.636f, 15.8787f);
    mPath.close();
    mPath.moveTo(8.636f, 15.8787f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    mRenderPath.setFillType(Path.FillType.EVEN_ODD);
    mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // This is the right arm, running from (29.85, 15.88) up and to the left to (17.12, 3.15),
    // where it crosses the left arm over the shaft's top.
    mPath.moveTo(29.8492f, 15.8787f);
    mPath.cubicTo(28.6777f, 17.0503f, 26.7782f, 17.0503f, 25.6066f, 15.8787f);
    mPath.lineTo(17.1213f, 7.3934f);
    mPath.cubicTo(15.9497f, 6.2218f, 15.9497f, 4.3223f, 17.1213f, 3.1508f);
    mPath.cubicTo(18.2929f, 1.9792f, 20.1924f, 1.9792f, 21.364f, 3.1508f);
    mPath.lineTo(29.8492f, 11.636f);
    mPath.cubicTo(31.0208f, 12.8076f, 31.0208f, 14.7071f, 29.8492f, 15.8787f);
    mPath.close();
    mPath.moveTo(29.8492f, 15.8787f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    mRenderPath.setFillType(Path.FillType.EVEN_ODD);
    mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
  }
}
