/*
 * Draws a 48x48-unit glyph in two fill passes: first the four rounded corner brackets as one path,
 * then a rounded horizontal bar across the middle. Each pass rebuilds the shared mPath in glyph
 * units, maps it into mRenderPath through mFinalPathMatrix scaled to the bounds, and fills it with
 * mFillPaint under the caller's ColorFilter. Both passes use these same inherited objects, so each
 * pass resets them before building. The paint is created lazily in the first pass and reused by
 * the second.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 48x48 vector glyph: four rounded corner brackets with a horizontal bar in the middle.
 */
public class CollapseIcon extends VectorIcon {

    /**
     * Width and height both come from dip2px(48), the same 48 units that drawGlyph divides the
     * bounds by.
     */
    public CollapseIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void drawGlyph(Canvas canvas, int boundsWidth, int boundsHeight, ColorFilter cf) {
        // X and y scale independently, so bounds that aren't square stretch the glyph; for 96x72
        // bounds, scaleX = 2 and scaleY = 1.5, and the corner point (48, 48) lands at (96, 72).
        float scaleX = boundsWidth / 48f;
        float scaleY = boundsHeight / 48f;

        // Clearing both paths and setting the matrix back to identity before postScale is needed
        // because these fields persist across calls and passes; without it earlier contours would
        // be drawn again and the scale would compound on each call.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);

        // Top-left bracket: a closed outline 6 units thick whose arms end at x = 18 and y = 18 in
        // semicircular caps of radius 3 (for instance from (15, 0) round (18, 3) to (15, 6)), with
        // outer corner radius 10.29 and inner corner radius 5.
        mPath.moveTo(0, 15);
        mPath.lineTo(0, 10.29f);
        mPath.cubicTo(-3.3408745E-16f, 7.561969f, 1.084862f, 4.9428806f, 3.0138712f, 3.0138712f);
        mPath.cubicTo(4.9428806f, 1.084862f, 7.561969f, 5.0113116E-16f, 10.29f, 0);
        mPath.lineTo(15f, 0);
        mPath.cubicTo(15.795344f, 4.8700795E-17f, 16.558928f, 0.3162863f, 17.12132f, 0.87867963f);
        mPath.cubicTo(17.683714f, 1.4410731f, 18f, 2.2046556f, 18f, 3);
        mPath.cubicTo(18f, 3.7953444f, 17.683714f, 4.558927f, 17.12132f, 5.1213202f);
        mPath.cubicTo(16.558928f, 5.683714f, 15.795344f, 6, 15f, 6);
        mPath.lineTo(11f, 6);
        mPath.cubicTo(9.674426f, 6, 8.401789f, 6.527144f, 7.464466f, 7.464466f);
        mPath.cubicTo(6.527144f, 8.401789f, 6f, 9.674426f, 6f, 11);
        mPath.rLineTo(0f, 4f);
        mPath.cubicTo(6f, 15.795344f, 5.683714f, 16.558928f, 5.1213202f, 17.12132f);
        mPath.cubicTo(4.558927f, 17.683714f, 3.7953444f, 18f, 3f, 18f);
        mPath.cubicTo(2.2046556f, 18f, 1.4410731f, 17.683714f, 0.87867963f, 17.12132f);
        mPath.cubicTo(0.3162863f, 16.558928f, 9.740159E-17f, 15.795344f, 0f, 15f);
        mPath.close();
        mPath.moveTo(0f, 15f);
        // Top-right bracket, the mirror of the first about x = 24; of two consecutive moveTo calls
        // the last one sets the start of the next contour.
        mPath.moveTo(42f, 15f);
        mPath.lineTo(42f, 11f);
        mPath.cubicTo(42f, 9.674426f, 41.472855f, 8.401789f, 40.535534f, 7.464466f);
        mPath.cubicTo(39.598213f, 6.527144f, 38.325573f, 6f, 37f, 6f);
        mPath.lineTo(33f, 6f);
        mPath.cubicTo(32.204655f, 6f, 31.441072f, 5.683714f, 30.87868f, 5.1213202f);
        mPath.cubicTo(30.316286f, 4.558927f, 30f, 3.7953444f, 30f, 3f);
        mPath.cubicTo(30f, 2.2046556f, 30.316286f, 1.4410731f, 30.87868f, 0.87867963f);
        mPath.cubicTo(31.441072f, 0.3162863f, 32.204655f, 1.4610238E-16f, 33f, 0f);
        mPath.rLineTo(4.71f, 0f);
        mPath.cubicTo(39.516136f, -1.6739236E-7f, 41.290836f, 0.47552943f, 42.855f, 1.3785982f);
        mPath.cubicTo(44.41916f, 2.2816672f, 45.71833f, 3.5808384f, 46.621403f, 5.1449995f);
        mPath.cubicTo(47.52447f, 6.709161f, 48f, 8.483862f, 48f, 10.29f);
        mPath.lineTo(48f, 15f);
        mPath.cubicTo(48f, 15.795344f, 47.683712f, 16.558928f, 47.12132f, 17.12132f);
        mPath.cubicTo(46.558926f, 17.683714f, 45.795345f, 18f, 45f, 18f);
        mPath.cubicTo(44.204655f, 18f, 43.441074f, 17.683714f, 42.87868f, 17.12132f);
        mPath.cubicTo(42.316288f, 16.558928f, 42f, 15.795344f, 42f, 15f);
        mPath.close();
        mPath.moveTo(42f, 15f);
        // Bottom-left bracket, the first one mirrored about y = 24, starting at the rounded cap of
        // its vertical arm.
        mPath.moveTo(0f, 33f);
        mPath.cubicTo(-9.740159E-17f, 32.204655f, 0.3162863f, 31.441072f, 0.87867963f, 30.87868f);
        mPath.cubicTo(1.4410731f, 30.316286f, 2.2046556f, 30f, 3f, 30f);
        mPath.cubicTo(3.7953444f, 30f, 4.558927f, 30.316286f, 5.1213202f, 30.87868f);
        mPath.cubicTo(5.683714f, 31.441072f, 6f, 32.204655f, 6f, 33f);
        mPath.rLineTo(0f, 4f);
        mPath.cubicTo(6f, 38.325573f, 6.527144f, 39.598213f, 7.464466f, 40.535534f);
        mPath.cubicTo(8.401789f, 41.472855f, 9.674426f, 42f, 11f, 42f);
        mPath.rLineTo(4f, 0f);
        mPath.cubicTo(15.795344f, 42f, 16.558928f, 42.316288f, 17.12132f, 42.87868f);
        mPath.cubicTo(17.683714f, 43.441074f, 18f, 44.204655f, 18f, 45f);
        mPath.cubicTo(18f, 45.795345f, 17.683714f, 46.558926f, 17.12132f, 47.12132f);
        mPath.cubicTo(16.558928f, 47.683712f, 15.795344f, 48f, 15f, 48f);
        mPath.lineTo(10.29f, 48f);
        mPath.cubicTo(8.483862f, 48f, 6.709161f, 47.52447f, 5.1449995f, 46.621403f);
        mPath.cubicTo(3.5808384f, 45.71833f, 2.2816672f, 44.41916f, 1.3785982f, 42.855f);
        mPath.cubicTo(0.47552943f, 41.290836f, -1.6739236E-7f, 39.516136f, -1.7763568E-15f, 37.71f);
        mPath.close();
        mPath.moveTo(0f, 33f);
        // Bottom-right bracket, mirrored in both axes, so on every edge the arm ends of
        // neighbouring brackets leave a 12-unit gap from 18 to 30.
        mPath.moveTo(42f, 33f);
        mPath.cubicTo(42f, 32.204655f, 42.316288f, 31.441072f, 42.87868f, 30.87868f);
        mPath.cubicTo(43.441074f, 30.316286f, 44.204655f, 30f, 45f, 30f);
        mPath.cubicTo(45.795345f, 30f, 46.558926f, 30.316286f, 47.12132f, 30.87868f);
        mPath.cubicTo(47.683712f, 31.441072f, 48f, 32.204655f, 48f, 33f);
        mPath.rLineTo(0f, 4.71f);
        mPath.cubicTo(48f, 39.516136f, 47.52447f, 41.29084f, 46.621403f, 42.855f);
        mPath.cubicTo(45.718334f, 44.419163f, 44.419163f, 45.718334f, 42.855f, 46.621403f);
        mPath.cubicTo(41.29084f, 47.52447f, 39.516136f, 48f, 37.71f, 48f);
        mPath.lineTo(33f, 48f);
        mPath.cubicTo(32.204655f, 48f, 31.441072f, 47.683712f, 30.87868f, 47.12132f);
        mPath.cubicTo(30.316286f, 46.558926f, 30f, 45.795345f, 30f, 45f);
        mPath.cubicTo(30f, 44.204655f, 30.316286f, 43.441074f, 30.87868f, 42.87868f);
        mPath.cubicTo(31.441072f, 42.316288f, 32.204655f, 42f, 33f, 42f);
        mPath.rLineTo(4f, 0f);
        mPath.cubicTo(38.325573f, 42f, 39.598213f, 41.472855f, 40.535534f, 40.535534f);
        mPath.cubicTo(41.472855f, 39.598213f, 42f, 38.325573f, 42f, 37f);
        mPath.close();
        mPath.moveTo(42f, 33f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // The four bracket contours don't overlap, so under EVEN_ODD each outline fills solid.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created only on first use and then kept; the bar pass further down calls
        // setColor on mFillPaint with no null check, so it relies on this block having run earlier
        // in the same call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // mFillPaint persists between calls, so colour and filter are set on every draw to apply
        // the cf passed in this time.
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        // Second pass: the same reset as above, so that only the bar is drawn now and the brackets
        // are not filled a second time.
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);

        // Bar from x = 12 to 36 and y = 21 to 27, centred on the glyph's middle line y = 24, with
        // radius-3 rounded ends centred at (15, 24) and (33, 24).
        mPath.moveTo(15f, 21f);
        mPath.lineTo(33f, 21f);
        mPath.cubicTo(33.795345f, 21f, 34.558926f, 21.316286f, 35.12132f, 21.87868f);
        mPath.cubicTo(35.683712f, 22.441072f, 36f, 23.204657f, 36f, 24f);
        mPath.rLineTo(0f, 0f);
        mPath.cubicTo(36f, 24.795343f, 35.683712f, 25.558928f, 35.12132f, 26.12132f);
        mPath.cubicTo(34.558926f, 26.683714f, 33.795345f, 27f, 33f, 27f);
        mPath.lineTo(15f, 27f);
        mPath.cubicTo(14.204656f, 27f, 13.441073f, 26.683714f, 12.878679f, 26.12132f);
        mPath.cubicTo(12.316286f, 25.558928f, 12f, 24.795343f, 12f, 24f);
        mPath.rLineTo(0f, 0f);
        mPath.cubicTo(12f, 23.204657f, 12.316286f, 22.441072f, 12.878679f, 21.87868f);
        mPath.cubicTo(13.441073f, 21.316286f, 14.204656f, 21f, 15f, 21f);
        mPath.close();
        mPath.moveTo(15f, 21f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
