/*
 * Draws a filled, rounded downward chevron into a canvas area of any size. The constructor sets
 * the intrinsic size from the 23.38 by 14.19 design box. On every call, drawIcon rebuilds the
 * outline in that box and scales it into the requested width and height through the shared matrix.
 * It then fills the outline with one paint that is created on the first draw and reused after
 * that.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class ArrowIcon extends VectorIcon{
  public ArrowIcon(final Context context) {
    super(context);
    mAlpha = 1;
    mWidth = dip2px(23.38f);
    mHeight = dip2px(14.19f);
  }

  @Override
  public void drawIcon(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
    // scaleX and scaleY apply separately, so a target whose aspect differs from 23.38:14.19 stretches the
    // arrow.
    final float scaleX = width / Float.valueOf(23.38f);
    final float scaleY = height / Float.valueOf(14.19f);
    // Both paths are shared fields, so they are cleared first; without this, each draw would
    // append another outline to the earlier ones.
    mPath.reset();
    mRenderPath.reset();
    // Loading the identity before postScale stops scales from earlier calls from compounding.
    mFinalPathMatrix.setValues(new float[]{1.00f, 0.00f, 0.00f, 0.00f, 1.00f, 0.00f, 0.00f, 0.00f, 1.00f});
    mFinalPathMatrix.postScale(scaleX, scaleY);
    // The outline starts at the inner notch (11.69, 8.16), runs up the right arm, rounds its end
    // and comes back down.
    mPath.moveTo(11.69f, 8.16f);
    mPath.lineTo(19.12f, 0.73f);
    mPath.cubicTo(19.591969f, 0.2753903f, 20.224258f, 0.024092423f, 20.87953f, 0.03069277f);
    mPath.cubicTo(21.5348f, 0.037293114f, 22.1619f, 0.30127648f, 22.624615f, 0.765301f);
    mPath.cubicTo(23.087328f, 1.2293254f, 23.349537f, 1.8571705f, 23.354282f, 2.512457f);
    mPath.cubicTo(23.35903f, 3.1677432f, 23.105944f, 3.799321f, 22.650002f, 4.27f);
    // From (22.65, 4.27) this relative step lands at (13.46, 13.46), where the next curves round
    // the bottom tip near y 14.19.
    mPath.rLineTo(-9.19f, 9.19f);
    mPath.cubicTo(13.149605f, 13.771181f, 12.762566f, 13.995074f, 12.338067f, 14.10901f);
    mPath.cubicTo(11.9135685f, 14.222945f, 11.466435f, 14.222945f, 11.041937f, 14.10901f);
    mPath.cubicTo(10.617438f, 13.995074f, 10.230399f, 13.771181f, 9.920002f, 13.459999f);
    mPath.lineTo(0.73f, 4.27f);
    mPath.cubicTo(0.26319522f, 3.8002338f, 0.0013820371f, 3.1638973f, 0.0024289924f, 2.5016391f);
    mPath.cubicTo(0.0034759478f, 1.8393811f, 0.26729974f, 1.2038753f, 0.73558754f, 0.73558754f);
    mPath.cubicTo(1.2038753f, 0.26729974f, 1.8393811f, 0.0034759478f, 2.5016391f, 0.0024289924f);
    mPath.cubicTo(3.1638973f, 0.0013820371f, 3.8002338f, 0.26319522f, 4.27f, 0.73f);
    mPath.close();
    mPath.moveTo(11.69f, 8.16f);
    // addPath applies the scale while copying, so mPath stays in design units and only mRenderPath
    // is in pixels.
    mRenderPath.addPath(mPath, mFinalPathMatrix);
    mRenderPath.setFillType(Path.FillType.EVEN_ODD);
    // The paint is built only on the first draw; color and filter are still set on each call
    // because the filter argument can differ between draws.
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
