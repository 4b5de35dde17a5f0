/*
 * Draws one filled grey glyph defined in a 48 by 48 unit box, stretched to whatever width and
 * height draw receives. The constructor sets the intrinsic size from 48 dp on each side. Each draw
 * rebuilds the outline in the inherited mPath, maps it through a scale matrix into mRenderPath,
 * and fills the result with a lazily created anti-aliased paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class AudioIcon extends VectorIcon {
    private static final float ICON_HEIGHT_DP = 48.0F;
    private static final float ICON_WIDTH_DP = 48.0F;

    public AudioIcon(final Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(ICON_WIDTH_DP);
        mHeight = dip2px(ICON_HEIGHT_DP);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter cf) {
        // The float cast keeps the ratio fractional: a width of 96 gives 2.0, and a width of 40
        // gives about 0.833 instead of the 0 that integer division would give.
        final float fillScaleX = width / (float) 48;
        final float fillScaleY = height / (float) 48;
        // Both paths are reused between calls, so they are cleared first; otherwise each draw
        // would append another copy of the outline.
        mPath.reset();
        mRenderPath.reset();
        // The matrix is reset to identity before postScale so the scale does not compound across
        // draws; at width 96 the point (24, 3.6) lands on (48, 7.2).
        mFinalPathMatrix.setValues(new float[] {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
        mFinalPathMatrix.postScale(fillScaleX, fillScaleY);

        mPath.moveTo(2.4F, 25.2F);
        mPath.cubicTo(2.4F, 13.2706F, 12.0706F, 3.6F, 24F, 3.6F);
        mPath.cubicTo(35.9294F, 3.6F, 45.6F, 13.2706F, 45.6F, 25.2F);
        mPath.lineTo(45.6F, 39.0F);
        mPath.cubicTo(45.6F, 41.9823F, 43.1823F, 44.4F, 40.2F, 44.4F);
        mPath.cubicTo(37.2177F, 44.4F, 34.8F, 41.9823F, 34.8F, 39.0F);
        mPath.lineTo(34.8F, 30.6F);
        mPath.cubicTo(34.8F, 27.6177F, 37.2177F, 25.2F, 40.2F, 25.2F);
        mPath.cubicTo(40.3746F, 25.2F, 40.5474F, 25.2083F, 40.7178F, 25.2245F);
        mPath.lineTo(40.7172F, 25.2F);
        mPath.cubicTo(40.7172F, 16.0295F, 33.3695F, 8.5752F, 24.2402F, 8.403F);
        mPath.lineTo(23.9172F, 8.4F);
        mPath.cubicTo(14.7467F, 8.4F, 7.2924F, 15.7477F, 7.1203F, 24.8771F);
        mPath.lineTo(7.1172F, 25.2F);
        mPath.lineTo(7.1171F, 25.2428F);
        mPath.cubicTo(7.3408F, 25.2145F, 7.5687F, 25.2F, 7.8F, 25.2F);
        mPath.cubicTo(10.7823F, 25.2F, 13.2F, 27.6177F, 13.2F, 30.6F);
        mPath.lineTo(13.2F, 39.0F);
        mPath.cubicTo(13.2F, 41.9823F, 10.7823F, 44.4F, 7.8F, 44.4F);
        mPath.cubicTo(4.8177F, 44.4F, 2.4F, 41.9823F, 2.4F, 39.0F);
        mPath.lineTo(2.4F, 25.2F);
        mPath.close();
        // A moveTo with no segments after it adds nothing visible.
        mPath.moveTo(2.4F, 25.2F);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is built once and kept, but its colour and filter are set again on every draw
        // so that a different ColorFilter takes effect.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1.0F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
