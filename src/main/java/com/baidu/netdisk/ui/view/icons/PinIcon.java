/*
 * Draws a 39-unit vector icon in two fills of 0xff06a7ff. The first is a thick arc with rounded
 * ends around (19.3, 20), open on its left side. The second is a small separate rounded triangle
 * near the arc's upper-left end that forms an arrowhead. The public constructor routes through
 * interceptInit, and the private constructor either lets the Titan runtime run its body or sets a
 * 39 dp square size. draw rebuilds the inherited mPath, mRenderPath and mFinalPathMatrix for each
 * fill and shares one lazily created mFillPaint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PinIcon extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PinIcon(Context context) {
        // interceptInit runs before the superclass constructor; its result picks the takeover or
        // the default path below.
        this(context, interceptInit(context));
    }

    // A non-null init context means the hotfix runtime takes over the constructor body.
    private PinIcon(Context context, InitContext initContext) {
        // On the takeover path the context comes from the runtime's callArgs[0].
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // The instance is published to the runtime before its body runs, and the default setup
            // is skipped.
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        // Default size 39 dp matches the 39-unit design grid used by draw.
        mAlpha = 1.0f;
        mWidth = dip2px(39.0f);
        mHeight = dip2px(39.0f);
    }

    /**
     * Returns a context only when $ic is set and bit 0 of flag comes back set; otherwise null.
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
            // At width 78 the factor is 78/39 = 2, so the start point (19.3194, 2.00) maps to
            // (38.64, 4.00). The two axes scale independently.
            float scaleX = width / 39f;
            float scaleY = height / 39f;

            // Both paths are emptied so earlier subpaths are not drawn again.
            mPath.reset();
            mRenderPath.reset();
            // Reset to identity first, since postScale multiplies onto whatever the matrix already
            // holds.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Outer arc of radius 18 (y from 2 to 38) runs clockwise from the top round to the
            // lower left. A rounded cap joins the inner arc of radius 12 (y from 8 to 32), which
            // runs back to the upper left and caps again to the start.
            mPath.moveTo(19.3194F, 2.00F);
            mPath.cubicTo(29.1744F, 2.00F, 37.1495F, 10.0665F, 37.1495F, 20.00F);
            mPath.cubicTo(37.1495F, 29.9335F, 29.1744F, 38.00F, 19.3194F, 38.00F);
            mPath.cubicTo(14.3988F, 38.00F, 9.7926F, 35.9740F, 6.4545F, 32.4631F);
            mPath.cubicTo(5.3128F, 31.2623F, 5.3608F, 29.3634F, 6.5615F, 28.2218F);
            mPath.cubicTo(7.7623F, 27.0801F, 9.6612F, 27.1281F, 10.8028F, 28.3288F);
            mPath.cubicTo(13.0215F, 30.6624F, 16.0627F, 32.00F, 19.3194F, 32.00F);
            mPath.cubicTo(25.8453F, 32.00F, 31.1495F, 26.6350F, 31.1495F, 20.00F);
            mPath.cubicTo(31.1495F, 13.3650F, 25.8453F, 8.00F, 19.3194F, 8.00F);
            mPath.cubicTo(15.4454F, 8.00F, 11.8875F, 9.8995F, 9.6773F, 13.0453F);
            mPath.cubicTo(8.7247F, 14.4009F, 6.8536F, 14.7278F, 5.4979F, 13.7753F);
            mPath.cubicTo(4.1422F, 12.8227F, 3.8154F, 10.9516F, 4.7679F, 9.5959F);
            mPath.cubicTo(8.0875F, 4.8713F, 13.4656F, 2.00F, 19.3194F, 2.00F);
            mPath.close();
            mPath.moveTo(19.3194F, 2.00F);

            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // Path.reset() does not clear the fill type, so WINDING is set on every draw.
            // Otherwise the EVEN_ODD left on mRenderPath by the second fill would carry into this
            // fill on the next draw.
            mRenderPath.setFillType(Path.FillType.WINDING);
            // The paint is created on the first draw only; color and filter are reapplied for each
            // fill.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            mFillPaint.setColor(applyAlpha(0xff06a7ff, 1.0f));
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

            // Arrowhead: one closed rounded triangle with corners near (0.07, 10.9), (11.9, 13.5)
            // and (4.8, 19.8). It is added to mRenderPath separately from the arc.
            mPath.moveTo(1.9172F, 18.2414F);
            mPath.lineTo(0.0677F, 10.8923F);
            mPath.cubicTo(-0.2318F, 9.7021F, 0.4902F, 8.4944F, 1.6804F, 8.1949F);
            mPath.cubicTo(2.2471F, 8.0523F, 2.8472F, 8.1386F, 3.3507F, 8.4353F);
            mPath.lineTo(11.8727F, 13.4557F);
            mPath.cubicTo(12.9301F, 14.0787F, 13.2824F, 15.4409F, 12.6594F, 16.4984F);
            mPath.cubicTo(12.3925F, 16.9515F, 11.9735F, 17.2952F, 11.4769F, 17.4685F);
            mPath.lineTo(4.8045F, 19.7971F);
            mPath.cubicTo(3.6457F, 20.2015F, 2.3785F, 19.59F, 1.9741F, 18.4312F);
            mPath.cubicTo(1.9523F, 18.3688F, 1.9333F, 18.3055F, 1.9172F, 18.2414F);
            mPath.close();
            mPath.moveTo(1.9172F, 18.2414F);

            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // For this single closed triangle, even-odd fills the same area as winding would.
            mRenderPath.setFillType(Path.FillType.EVEN_ODD);

            // Same color as the arc; the filter is set again on the shared paint.
            mFillPaint.setColor(applyAlpha(0xff06a7ff, 1.0f));
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
    }
}
