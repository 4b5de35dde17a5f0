/*
 * Draws a vector icon on a 1024-unit grid in two fills. The first fill covers the whole grid. The
 * second is a thick arc that almost closes into a ring, with a rounded triangular arrowhead at its
 * upper-left end. The public constructor first calls interceptInit to ask the Titan runtime
 * whether to take over construction. The private constructor then either hands its body to the
 * runtime or sets a default 200 dp size. draw reuses the mPath, mRenderPath, mFinalPathMatrix and
 * mFillPaint fields from VectorIcon, so each fill clears and rebuilds them before painting.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ClockIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ClockIcon(Context context) {
        // interceptInit runs as an argument expression, before any superclass constructor, so the
        // runtime decides before the object is built; a non-null result selects the takeover path
        // in the private constructor.
        this(context, interceptInit(context));
    }

    // A non-null init context means the hotfix runtime takes over the constructor body.
    private ClockIcon(Context context, InitContext initContext) {
        // On the takeover path the superclass gets the context the runtime put in callArgs[0], not
        // the caller's argument.
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // thisArg is set before invokeInitBody so the replacement body can reach the new
            // instance, and the return skips the default field setup.
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        // Default path: alpha factor 1.0 and a 200 dp square intrinsic size, converted to pixels
        // by dip2px.
        mAlpha = 1.0f;
        mWidth = dip2px(200.0f);
        mHeight = dip2px(200.0f);
    }

    /**
     * Returns the context only when $ic is non-null and bit 0 of flag is set after invokeUnInit;
     * in every other case it returns null and construction runs normally.
     */
    private static InitContext interceptInit(Context context) {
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

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        Interceptable interceptable = $ic;
        // The hotfix runtime may replace the drawing; a null result means draw as usual.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{canvas, Integer.valueOf(width), Integer.valueOf(height), filter}) == null) {
            // These factors map the 1024-unit grid onto the requested size. For width 120 the
            // factor is 120/1024 = 0.1171875, so (516.61, 39.47) lands near (60.54, 4.63). Width
            // and height scale separately, so a non-square size stretches the icon.
            float scaleX = width / 1024f;
            float scaleY = height / 1024f;

            // The shared paths must be emptied, or subpaths from the previous fill or previous
            // draw would be painted again.
            mPath.reset();
            mRenderPath.reset();
            // The matrix goes back to identity because postScale multiplies onto the current
            // matrix; without this the scale would compound on every fill and every draw.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // A closed square from (0, 0) to (1024, 1024), so the first fill spans the full
            // drawing bounds.
            mPath.moveTo(0.00F, 0.00F);
            mPath.rLineTo(1024.00F, 0.00F);
            mPath.rLineTo(0.00F, 1024.00F);
            mPath.lineTo(0.00F, 1024.00F);
            mPath.close();
            mPath.moveTo(0.00F, 0.00F);

            // addPath copies mPath through the scale matrix, so mPath stays in grid units while
            // mRenderPath holds pixel coordinates.
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // The paint is created once and kept across draws; color and filter are set again on
            // every fill instead.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            // Color 0xffffffff passes through applyAlpha with factor 0.009 for the full-square
            // fill.
            mFillPaint.setColor(applyAlpha(0xffffffff, 0.009f));
            // The caller's filter is reapplied on each fill because the paint is shared; a null
            // filter clears any filter on the paint.
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mRenderPath, mFillPaint);

            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Outer edge: an arc of radius about 468 around (516.6, 512). It runs clockwise from
            // the top round to the lower left, where a rounded end turns onto the inner edge.
            mPath.moveTo(516.61F, 39.47F);
            mPath.cubicTo(775.23F, 39.47F, 984.53F, 251.22F, 984.53F, 512.00F);
            mPath.rCubicTo(0.0F, 260.78F, -209.28F, 472.53F, -467.93F, 472.53F);
            mPath.rCubicTo(-129.13F, 0.0F, -250.03F, -53.18F, -337.62F, -145.37F);
            mPath.cubicTo(164.59628F, 824.0266F, 156.80443F, 803.7779F, 157.33307F, 782.90607F);
            mPath.cubicTo(157.86171F, 762.03424F, 166.66862F, 742.20593F, 181.80005F, 727.82007F);
            mPath.cubicTo(191.8149F, 718.29865F, 204.1625F, 711.58F, 217.5965F, 708.3424F);
            mPath.cubicTo(231.03049F, 705.10474F, 245.08311F, 705.4608F, 258.3359F, 709.37463F);
            mPath.cubicTo(271.58868F, 713.28845F, 283.5802F, 720.6237F, 293.10004F, 730.6401F);
            // Inner edge, radius about 310. It runs back up to (516.61, 196.97) and then down-left
            // toward the arrowhead.
            mPath.rCubicTo(58.24F, 61.27F, 138.03F, 96.38F, 223.51F, 96.38F);
            mPath.rCubicTo(171.26F, 0.0F, 310.46F, -140.84F, 310.46F, -315.03F);
            mPath.cubicTo(827.07007F, 337.8001F, 687.87F, 196.97F, 516.61F, 196.97F);
            mPath.rCubicTo(-94.89F, 0.0F, -182.53F, 43.43F, -240.96F, 116.35F);
            // From here to the 41.49 step the outline traces the rounded arrowhead. The final
            // rCubicTo then rejoins the start at (516.61, 39.47).
            mPath.rLineTo(45.53F, 26.88F);
            mPath.cubicTo(334.01987F, 347.77103F, 343.48297F, 359.98154F, 347.61072F, 374.3044F);
            mPath.cubicTo(351.73846F, 388.62726F, 350.22504F, 404.00116F, 343.3836F, 417.2442F);
            mPath.cubicTo(336.54218F, 430.4872F, 324.8797F, 440.61807F, 310.80997F, 445.54F);
            mPath.lineTo(135.68F, 506.67F);
            mPath.cubicTo(125.45901F, 510.24268F, 114.442024F, 510.89835F, 103.86943F, 508.5632F);
            mPath.cubicTo(93.296844F, 506.22806F, 83.5809F, 500.99313F, 75.81551F, 493.44785F);
            mPath.cubicTo(68.05013F, 485.90256F, 62.538094F, 476.34113F, 59.899994F, 465.84003F);
            mPath.lineTo(11.37F, 272.90F);
            mPath.cubicTo(7.62914F, 257.95102F, 9.958425F, 242.11249F, 17.844736F, 228.87346F);
            mPath.cubicTo(25.731047F, 215.63445F, 38.5494F, 206.0441F, 53.47604F, 202.21512F);
            mPath.cubicTo(68.40268F, 198.38612F, 84.25468F, 200.62193F, 97.54F, 208.43F);
            mPath.rLineTo(41.49F, 24.45F);
            mPath.rLineTo(0.79F, -1.07F);
            mPath.rCubicTo(87.47F, -119.81F, 226.13F, -192.32F, 376.79F, -192.32F);
            mPath.close();
            mPath.moveTo(516.61F, 39.47F);

            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // The second fill reuses the same paint, now with color 0xff06a7ff at factor 1.0.
            mFillPaint.setColor(applyAlpha(0xff06a7ff, 1.0f));
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
    }
}
