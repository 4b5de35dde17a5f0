/*
 * Draws a 39x34.5-unit glyph in three passes that share the inherited mPath, mRenderPath and
 * mFinalPathMatrix: a stroked open frame, a filled rounded triangle sitting in the gap in the
 * frame's bottom edge, and a filled band over the frame's upper part. Each pass resets the shared
 * objects, rebuilds the path in glyph units and maps it into mRenderPath scaled to the bounds
 * before drawing. The stroke and fill paints are created lazily and reused across calls, and the
 * third pass reuses the fill paint from the second.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 39x34.5 vector glyph: a stroked frame with a filled top band and a filled triangle at the bottom.
 */
public class InboxIcon extends VectorIcon {

    /**
     * The intrinsic height uses dip2px(34.5f), a fractional unit count, matching the 34.5 divisor
     * in drawGlyph.
     */
    public InboxIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(39);
        mHeight = dip2px(34.5f);
    }

    @Override
    public void drawGlyph(Canvas canvas, int boundsWidth, int boundsHeight, ColorFilter cf) {
        float scaleX = boundsWidth / 39f;
        float scaleY = boundsHeight / 34.5f;
        // The path scales per axis, but the stroke width takes one value, so it uses the smaller
        // factor; for 78x34.5 bounds scaleX = 2 and scaleY = 1, and the 3-unit stroke becomes 3 px
        // rather than 6.
        float scale = Math.min(scaleX, scaleY);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);

        // An open frame, never closed: it starts at (7.76, 28.5), runs left, up, right and down
        // round rounded corners and stops at (31.34, 28.5), leaving a gap in the bottom edge where
        // the triangle drawn next sits.
        mPath.moveTo(7.76f, 28.5f);
        mPath.lineTo(3.01f, 28.5f);
        mPath.cubicTo(2.7444527f, 28.501776f, 2.483136f, 28.433004f, 2.2528646f, 28.300741f);
        mPath.cubicTo(2.0225933f, 28.168478f, 1.8315227f, 27.977406f, 1.6992592f, 27.747135f);
        mPath.cubicTo(1.5669957f, 27.516863f, 1.4982237f, 27.255547f, 1.5f, 26.99f);
        // Frame edges lie at x = 1.5 and 37.5 and y = 1.5 and 28.5, half the 3-unit stroke in from
        // the sides, so horizontally the stroke's outer edge reaches exactly 0 and 39.
        mPath.rLineTo(0f, -24f);
        mPath.cubicTo(1.5017494f, 2.7267127f, 1.57279f, 2.4684691f, 1.705952f, 2.2413325f);
        mPath.cubicTo(1.839114f, 2.014196f, 2.0297616f, 1.8260735f, 2.2586534f, 1.6959518f);
        mPath.cubicTo(2.4875453f, 1.5658301f, 2.746713f, 1.4982389f, 3.01f, 1.5f);
        mPath.rLineTo(33f, 0f);
        mPath.cubicTo(36.273285f, 1.5017492f, 36.53153f, 1.5727895f, 36.758667f, 1.7059513f);
        mPath.cubicTo(36.9858f, 1.8391132f, 37.173927f, 2.0297608f, 37.304047f, 2.2586527f);
        mPath.cubicTo(37.43417f, 2.4875448f, 37.501762f, 2.7467127f, 37.5f, 3.01f);
        mPath.rLineTo(0f, 24f);
        mPath.cubicTo(37.49825f, 27.273287f, 37.42721f, 27.53153f, 37.29405f, 27.758667f);
        mPath.cubicTo(37.160885f, 27.985804f, 36.970238f, 28.173925f, 36.74135f, 28.304049f);
        mPath.cubicTo(36.512455f, 28.43417f, 36.25329f, 28.50176f, 35.99f, 28.5f);
        mPath.lineTo(31.34f, 28.5f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);

        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }

        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        // Round caps finish the two open ends of the frame at x = 7.76 and 31.34.
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(0xFF03081A, 1f));
        mStrokePaint.setColorFilter(cf);
        mStrokePaint.setStrokeWidth(scale * 1f * 3);
        canvas.drawPath(mRenderPath, mStrokePaint);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);


        // A rounded triangle pointing up: its sides are the relative lines (6, 8) and (6, -8), its
        // tip is rounded near (19.5, 23.5) and its base runs along y = 34.52 between x = 13.5 and
        // 25.5.
        mPath.moveTo(20.7f, 24.11f);
        mPath.rLineTo(6.0f, 8.0f);
        mPath.cubicTo(26.860054f, 32.321045f, 26.961386f, 32.570766f, 26.993654f, 32.833664f);
        mPath.cubicTo(27.02592f, 33.09656f, 26.987986f, 33.363377f, 26.88372f, 33.606865f);
        mPath.cubicTo(26.779455f, 33.85035f, 26.612535f, 34.06193f, 26.400002f, 34.22f);
        mPath.cubicTo(26.139084f, 34.412186f, 25.824047f, 34.5172f, 25.500002f, 34.52f);
        mPath.lineTo(13.5f, 34.52f);
        mPath.cubicTo(13.235581f, 34.520008f, 12.975802f, 34.450096f, 12.747102f, 34.31738f);
        mPath.cubicTo(12.5184f, 34.184666f, 12.328807f, 33.99381f, 12.197614f, 33.76423f);
        mPath.cubicTo(12.0664215f, 33.534653f, 11.998238f, 33.274414f, 12.0f, 33.010002f);
        mPath.cubicTo(11.998536f, 32.68527f, 12.10399f, 32.368908f, 12.3f, 32.11f);
        mPath.rLineTo(6.0f, -8.0f);
        mPath.cubicTo(18.45698f, 23.898348f, 18.666998f, 23.73175f, 18.908821f, 23.627052f);
        mPath.cubicTo(19.150644f, 23.522356f, 19.415842f, 23.483208f, 19.677603f, 23.513567f);
        mPath.cubicTo(19.939363f, 23.543926f, 20.188559f, 23.642733f, 20.4f, 23.800001f);
        mPath.cubicTo(20.517076f, 23.885319f, 20.618567f, 23.99019f, 20.7f, 24.11f);
        mPath.close();
        mPath.moveTo(20.7f, 24.11f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // Created here on the first call; the band pass below uses mFillPaint with no null check
        // and so depends on this block having run.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xFF03081A, 1f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);

        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[]{
                1f, 0, 0,
                0, 1f, 0,
                0, 0, 1f
        });
        mFinalPathMatrix.postScale(scaleX, scaleY);

        // A 36x19 rectangle from (1.5, 1.5) to (37.5, 20.5), covering the frame's top along the
        // stroke's centre lines.
        mPath.moveTo(1.5f, 1.5f);
        mPath.rLineTo(36f, 0f);
        mPath.rLineTo(0f, 19f);
        mPath.rLineTo(-36f, 0f);
        mPath.close();
        mPath.moveTo(1.5f, 1.5f);

        // No fill type is set in this pass; a single rectangle contour fills the same under either
        // rule.
        mRenderPath.addPath(mPath, mFinalPathMatrix);

        mFillPaint.setColor(applyAlpha(0xFF03081A, 1f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
