/*
 * Draws a filled, rounded upward-pointing triangle in a 20.57 by 15.18 design box, scaled into the
 * requested width and height. drawIcon clears the shared paths, scales an identity matrix, and
 * traces the outline in design units. It then copies the outline scaled into the render path and
 * fills it with a paint that is created on the first draw and reused across draws.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class FolderIcon2 extends VectorIcon {
  public FolderIcon2(final Context context) {
    super(context);
    mAlpha = 1;
    mWidth = dip2px(20.57f);
    mHeight = dip2px(15.18f);
  }

  @Override
  public void drawIcon(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
    // For width 41.14, scaleX is 41.14 / 20.57 = 2. Float.valueOf keeps this a float division.
    final float scaleX = width / Float.valueOf(20.57f);
    final float scaleY = height / Float.valueOf(15.18f);
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // The outline starts on the right edge below the apex and runs clockwise: down the right side,
    // along the flat base at y 15.18, up the left side and over the rounded apex.
    mPath.moveTo(12.64f, 1.18f);
    // From (12.64, 1.18) this step ends at (19.93, 10.35), where the rounding of the bottom-right
    // corner begins.
    mPath.rLineTo(7.29f, 9.17f);
    mPath.cubicTo(20.386066f, 10.942377f, 20.604631f, 11.684355f, 20.542519f, 12.429371f);
    mPath.cubicTo(20.480406f, 13.174387f, 20.141994f, 13.869929f, 19.594131f, 14.378607f);
    mPath.cubicTo(19.046268f, 14.887285f, 18.32757f, 15.173244f, 17.58f, 15.18f);
    mPath.lineTo(3.00f, 15.18f);
    mPath.cubicTo(2.2429917f, 15.181044f, 1.512949f, 14.895517f, 0.9575152f, 14.381167f);
    mPath.cubicTo(0.40208137f, 13.866817f, 0.06140652f, 13.160823f, 0.0043883394f, 12.405964f);
    mPath.cubicTo(-0.052629843f, 11.651106f, 0.17813027f, 10.901948f, 0.65f, 10.31f);
    mPath.lineTo(7.94f, 1.18f);
    // These curves round the apex, passing near (10.73, 0.07) before returning to the start point.
    mPath.cubicTo(8.266921f, 0.7660408f, 8.69731f, 0.44553483f, 9.187587f, 0.25093648f);
    mPath.cubicTo(9.677863f, 0.056338113f, 10.2109f, -0.0055548083f, 10.732722f, 0.07152499f);
    mPath.cubicTo(11.254544f, 0.1486048f, 11.746923f, 0.36196473f, 12.16f, 0.68999994f);
    mPath.cubicTo(12.334827f, 0.83811784f, 12.495518f, 1.0021563f, 12.64f, 1.18f);
    mPath.close();
    mPath.moveTo(12.64f, 1.18f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    mRenderPath.setFillType(Path.FillType.EVEN_ODD);
    // The paint is created only on the first draw; color and filter are reapplied on every call.
    if (mFillPaint == null) {
      mFillPaint = new Paint();
      mFillPaint.setStyle(Paint.Style.FILL);
      mFillPaint.setAntiAlias(true);
    }
    mFillPaint.setColor(applyAlpha(0xFF03081A, 1f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
  }
}
