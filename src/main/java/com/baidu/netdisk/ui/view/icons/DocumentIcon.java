/*
 * Draws a filled grey glyph made of three closed contours in a 48 by 48 unit box, scaled to the
 * width and height passed to draw. The constructor sets the intrinsic size from 48 dp per side.
 * Each draw clears and refills the inherited mPath, copies it through a scale matrix into
 * mRenderPath, and fills that with a paint created on first use and kept afterwards.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

public class DocumentIcon extends VectorIcon {
    private static final float ICON_HEIGHT_DP = 48.0F;
    private static final float ICON_WIDTH_DP = 48.0F;

    public DocumentIcon(final Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(ICON_WIDTH_DP);
        mHeight = dip2px(ICON_HEIGHT_DP);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter cf) {
        // With a 48 by 24 target the factors are 1.0 and 0.5, so the glyph is squashed vertically
        // rather than letterboxed.
        final float fillScaleX = width / (float) 48;
        final float fillScaleY = height / (float) 48;
        // The paths and matrix are reused, so they must be reset before new contours are added, or
        // earlier outlines and scales would pile up.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
        mFinalPathMatrix.postScale(fillScaleX, fillScaleY);

        // First contour: the outer boundary, running between x 8.4 and 42 and between y 3.6 and
        // 44.4 in the 48-unit box.
        mPath.moveTo(29.7572F, 3.6F);
        mPath.cubicTo(31.7831F, 3.6F, 33.7246F, 4.4118F, 35.1475F, 5.854F);
        mPath.lineTo(35.1475F, 5.854F);
        mPath.lineTo(39.8179F, 10.5875F);
        mPath.cubicTo(41.2161F, 12.0046F, 42F, 13.9152F, 42F, 15.906F);
        mPath.lineTo(42F, 15.906F);
        mPath.lineTo(42F, 37.2F);
        mPath.cubicTo(42F, 41.1764F, 38.7765F, 44.4F, 34.8F, 44.4F);
        mPath.lineTo(34.8F, 44.4F);
        mPath.lineTo(15.6F, 44.4F);
        mPath.cubicTo(11.6235F, 44.4F, 8.4F, 41.1764F, 8.4F, 37.2F);
        mPath.lineTo(8.4F, 37.2F);
        mPath.lineTo(8.4F, 10.8F);
        mPath.cubicTo(8.4F, 6.8235F, 11.6235F, 3.6F, 15.6F, 3.6F);
        mPath.lineTo(15.6F, 3.6F);
        mPath.close();
        mPath.moveTo(29.7572F, 3.6F);

        // Second contour, lying inside the first; under WINDING it shows as a hole only if it runs
        // in the opposite direction to the outer one.
        mPath.moveTo(26.731F, 8.399F);
        mPath.lineTo(15.6F, 8.4F);
        mPath.cubicTo(14.2745F, 8.4F, 13.2F, 9.4745F, 13.2F, 10.8F);
        mPath.lineTo(13.2F, 10.8F);
        mPath.lineTo(13.2F, 37.2F);
        mPath.cubicTo(13.2F, 38.5255F, 14.2745F, 39.6F, 15.6F, 39.6F);
        mPath.lineTo(15.6F, 39.6F);
        mPath.lineTo(34.8F, 39.6F);
        mPath.cubicTo(36.1255F, 39.6F, 37.2F, 38.5255F, 37.2F, 37.2F);
        mPath.lineTo(37.2F, 37.2F);
        mPath.lineTo(37.199F, 18.931F);
        mPath.lineTo(31.2F, 18.931F);
        mPath.cubicTo(28.8115F, 18.931F, 26.8606F, 17.0572F, 26.7372F, 14.6994F);
        mPath.lineTo(26.731F, 14.4621F);
        mPath.lineTo(26.731F, 8.399F);
        mPath.close();
        mPath.moveTo(26.731F, 8.399F);

        // Third contour, a small closed shape between x 30.87 and 36.97 near the top right of the
        // box.
        mPath.moveTo(31.7307F, 9.2252F);
        mPath.cubicTo(31.4812F, 8.9724F, 31.1882F, 8.7724F, 30.8691F, 8.6327F);
        mPath.lineTo(30.869F, 14.4621F);
        mPath.cubicTo(30.869F, 14.6188F, 30.9779F, 14.7501F, 31.1241F, 14.7844F);
        mPath.lineTo(31.2F, 14.7931F);
        mPath.lineTo(36.9667F, 14.7928F);
        mPath.cubicTo(36.8319F, 14.4854F, 36.6413F, 14.2022F, 36.4011F, 13.9588F);
        mPath.lineTo(36.4011F, 13.9588F);
        mPath.close();
        mPath.moveTo(31.7307F, 9.2252F);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // WINDING, not EVEN_ODD, decides which overlapping regions are filled, so the direction of
        // each contour matters here.
        mRenderPath.setFillType(Path.FillType.WINDING);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // 0xFFAFB3BF has an alpha byte of FF, so the colour is fully opaque before applyAlpha is
        // applied.
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1.0F));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
