/*
 * Draws a hollow rounded frame with a separate rounded bar below it, laid out on a 1024 by 1024
 * design grid and scaled to the requested size. drawIcon makes two passes over the shared paths.
 * The first pass fills the whole grid with the blue at an alpha factor of 0.01. The second fills
 * the frame and bar together at full alpha. The fill paint is created only in the first pass, so
 * the passes must stay in this order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class SquareFrameIcon extends VectorIcon {
  public SquareFrameIcon(final Context context) {
    super(context);
    mAlpha = 1;
    mWidth = dip2px(200);
    mHeight = dip2px(200);
  }

  @Override
  public void drawIcon(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
    // Float.valueOf forces float division. For width 200, scaleX is 200 / 1024 = 0.1953125, whereas
    // int division would give 0.
    final float scaleX = width / Float.valueOf(1024);
    final float scaleY = height / Float.valueOf(1024);
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // This square covers the entire grid, so the nearly transparent fill spans the full width and
    // height.
    mPath.moveTo(-0f, -0f);
    mPath.rLineTo(1024f, 0f);
    mPath.rLineTo(0f, 1024f);
    mPath.lineTo(0f, 1024f);
    mPath.close();
    mPath.moveTo(-0f, -0f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    if (mFillPaint == null) {
      mFillPaint = new Paint();
      mFillPaint.setStyle(Paint.Style.FILL);
      mFillPaint.setAntiAlias(true);
    }
    mFillPaint.setColor(applyAlpha(0xFF06A7FF, 0.01f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
    // The paths and matrix are cleared again so the background square is not drawn a second time
    // with the opaque color.
    mPath.reset();
    mRenderPath.reset();
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // This is the bottom bar, spanning x from about 199 to 825 and y from 870.4 to 960, so it is
    // 89.6 units tall with round ends.
    mPath.moveTo(780.18f, 870.4f);
    mPath.rCubicTo(24.7f, 0.00f, 44.71f, 20.05f, 44.71f, 44.80f);
    mPath.cubicTo(824.89825f, 926.163f, 820.8802f, 936.75635f, 813.6035f, 944.95624f);
    mPath.cubicTo(806.3268f, 953.15607f, 796.2863f, 958.4049f, 785.4f, 959.7f);
    mPath.lineTo(780.16f, 960.00f);
    mPath.lineTo(243.84f, 960.00f);
    mPath.cubicTo(231.97519f, 959.98676f, 220.58932f, 955.2564f, 212.20808f, 946.8583f);
    mPath.cubicTo(203.82683f, 938.46014f, 199.1194f, 927.0648f, 199.13f, 915.2f);
    mPath.rCubicTo(-0.00f, -22.98f, 17.28f, -41.92f, 39.49f, -44.50f);
    mPath.rLineTo(5.23f, -0.30f);
    mPath.lineTo(780.16f, 870.4f);
    mPath.close();
    mPath.moveTo(780.18f, 870.4f);
    // This is the outer frame contour, from (42.67, 64) to (981.33, 780.8), traced clockwise on
    // screen.
    mPath.moveTo(699.73f, 64.00f);
    mPath.cubicTo(855.25f, 64.00f, 981.33f, 192.36f, 981.33f, 350.72f);
    mPath.rLineTo(0.00f, 143.36f);
    mPath.rCubicTo(0.00f, 158.36f, -126.08f, 286.72f, -281.60f, 286.72f);
    mPath.lineTo(324.27f, 780.8f);
    mPath.cubicTo(168.75f, 780.8f, 42.67f, 652.44f, 42.67f, 494.08f);
    mPath.rLineTo(0.00f, -143.36f);
    mPath.cubicTo(42.67f, 192.36f, 168.75f, 64.00f, 324.27f, 64.00f);
    mPath.rLineTo(375.47f, 0.00f);
    mPath.close();
    mPath.moveTo(699.73f, 64.00f);
    // The inner contour runs the opposite way, so its area stays unfilled under either nonzero or
    // even-odd filling. The top edge of the frame is 159.57 - 64 = 95.57 units thick, about 18.7
    // px at width 200.
    mPath.moveTo(699.73f, 159.57f);
    mPath.lineTo(324.27f, 159.57f);
    mPath.rCubicTo(-100.54f, 0.00f, -182.61f, 80.47f, -187.52f, 181.61f);
    mPath.rLineTo(-0.21f, 9.54f);
    mPath.rLineTo(0.00f, 143.36f);
    mPath.rCubicTo(0.00f, 102.38f, 79.04f, 185.94f, 178.35f, 190.91f);
    mPath.rLineTo(9.39f, 0.23f);
    mPath.rLineTo(375.47f, 0.00f);
    mPath.rCubicTo(100.54f, 0.00f, 182.61f, -80.47f, 187.52f, -181.61f);
    mPath.rLineTo(0.21f, -9.54f);
    mPath.rLineTo(0.00f, -143.36f);
    mPath.rCubicTo(0.00f, -102.38f, -79.04f, -185.94f, -178.35f, -190.91f);
    mPath.rLineTo(-9.39f, -0.23f);
    mPath.close();
    mPath.moveTo(699.73f, 159.57f);
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    // There is no null check here because the paint made in the first pass is reused.
    mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1f));
    mFillPaint.setColorFilter(colorFilter);
    canvas.drawPath(mRenderPath, mFillPaint);
  }
}
