/*
 * Draws a 1024-unit vector icon in a single fill of 0xff000000. The shape is a rounded triangle
 * outline with a triangular hole, and inside the hole a rounded vertical bar above a round dot.
 * All four outlines are appended to mPath, so one addPath and one drawPath paint them together.
 * The public constructor asks the Titan runtime through interceptInit whether to take over.
 * Otherwise the private constructor sets alpha factor 1.0 and a 60 dp square size. The inherited
 * path, matrix and paint fields are reset and reused on every draw.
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

public class WarningIcon2 extends VectorIcon {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public WarningIcon2(Context context) {
        // interceptInit is evaluated before the superclass constructor runs; null means normal
        // construction.
        this(context, interceptInit(context));
    }

    // A non-null init context means the hotfix runtime takes over the constructor body.
    private WarningIcon2(Context context, InitContext initContext) {
        // The takeover path passes the runtime-supplied context from callArgs[0] to the
        // superclass.
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            // The runtime needs the instance before invokeInitBody, and returning skips the
            // defaults.
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        // Default size 60 dp square, converted by dip2px; draw maps the 1024-unit grid onto
        // whatever size it is given.
        mAlpha = 1.0f;
        mWidth = dip2px(60.0f);
        mHeight = dip2px(60.0f);
    }

    /**
     * Gives back a context only when $ic is installed and sets bit 0 of flag; otherwise null.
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
            // At width 60 the factor is 60/1024 = 0.05859375, so the dot center (511.6, 697.4)
            // lands near (29.98, 40.87).
            float scaleX = width / 1024f;
            float scaleY = height / 1024f;

            // Clearing both paths stops the previous draw's subpaths from being painted again.
            mPath.reset();
            mRenderPath.reset();
            // The identity reset keeps postScale from compounding onto the previous draw's scale.
            mFinalPathMatrix.setValues(new float[]{
                    1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 1.0f
            });

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Outer outline, running clockwise on screen from the top corner to the right, bottom
            // and left corners, with rounded corners.
            mPath.moveTo(468.08F, 163.82F);
            mPath.cubicTo(488.96753F, 151.68372F, 513.84686F, 148.33748F, 537.1987F, 154.52365F);
            mPath.cubicTo(560.5506F, 160.70984F, 580.5103F, 175.93443F, 592.64996F, 196.82F);
            mPath.rLineTo(312.86F, 538.26F);
            mPath.cubicTo(916.28705F, 753.62415F, 920.1789F, 775.3907F, 916.4955F, 796.5203F);
            mPath.cubicTo(912.812F, 817.65F, 901.7846F, 836.81573F, 885.3684F, 850.6193F);
            mPath.cubicTo(868.9522F, 864.423F, 848.17834F, 871.9975F, 826.73F, 872.0F);
            mPath.lineTo(197.27F, 872.0F);
            mPath.cubicTo(175.76933F, 871.99603F, 154.94862F, 864.3831F, 138.51646F, 850.5172F);
            mPath.cubicTo(122.08432F, 836.6513F, 111.077934F, 817.40765F, 107.45778F, 796.2139F);
            mPath.cubicTo(103.83762F, 775.0202F, 107.83221F, 753.21423F, 118.73F, 734.68F);
            mPath.lineTo(435.32F, 196.41F);
            mPath.cubicTo(443.25674F, 182.90974F, 454.54108F, 171.68054F, 468.08002F, 163.81F);
            mPath.close();
            mPath.moveTo(468.08F, 163.82F);

            // The inner outline runs the other way (top, left, bottom, right), so nonzero winding
            // cancels the outer one and cuts a hole. Even-odd cuts the same hole. The result
            // therefore does not depend on the fill type left on mRenderPath, which reset() does
            // not change.
            mPath.moveTo(524.43F, 267.05F);
            mPath.cubicTo(521.3479F, 265.27853F, 517.853F, 264.3495F, 514.2981F, 264.3567F);
            mPath.cubicTo(510.74323F, 264.3639F, 507.2521F, 265.30704F, 504.17722F, 267.09097F);
            mPath.cubicTo(501.10233F, 268.8749F, 498.55072F, 271.43747F, 496.78F, 274.52F);
            mPath.lineTo(224.79F, 747.54F);
            mPath.cubicTo(222.42108F, 751.662F, 221.57784F, 756.4895F, 222.40907F, 761.17053F);
            mPath.cubicTo(223.24031F, 765.85156F, 225.69408F, 770.09357F, 229.33736F, 773.148F);
            mPath.cubicTo(232.98064F, 776.2024F, 237.58574F, 777.8783F, 242.34F, 777.88F);
            mPath.rLineTo(543.99F, 0.0F);
            mPath.cubicTo(791.0842F, 777.8783F, 795.68933F, 776.2024F, 799.3326F, 773.14795F);
            mPath.cubicTo(802.9759F, 770.09357F, 805.4296F, 765.85156F, 806.26086F, 761.17053F);
            mPath.cubicTo(807.0921F, 756.4895F, 806.24884F, 751.662F, 803.87994F, 747.54F);
            mPath.lineTo(531.89F, 274.52F);
            mPath.cubicTo(530.1105F, 271.4157F, 527.5395F, 268.83786F, 524.44F, 267.05F);
            mPath.close();
            mPath.moveTo(524.43F, 267.05F);

            // Dot: a circle of radius about 38.5 centered near (511.6, 697.4). It is wound
            // clockwise like the outer outline, so it is filled inside the hole under either fill
            // rule.
            mPath.moveTo(511.6F, 659.0F);
            mPath.rCubicTo(21.3F, 0.0F, 38.55F, 17.2F, 38.55F, 38.43F);
            mPath.cubicTo(550.1315F, 707.6325F, 546.05707F, 717.4204F, 538.8306F, 724.6225F);
            mPath.cubicTo(531.6041F, 731.8246F, 521.80255F, 735.8659F, 511.60004F, 735.85F);
            mPath.cubicTo(501.3975F, 735.8659F, 491.59592F, 731.8246F, 484.36945F, 724.6225F);
            mPath.cubicTo(477.14297F, 717.4204F, 473.0686F, 707.6325F, 473.05005F, 697.43F);
            mPath.cubicTo(473.06058F, 690.6741F, 474.84964F, 684.0386F, 478.23672F, 678.19305F);
            mPath.cubicTo(481.62378F, 672.34753F, 486.49094F, 667.4955F, 492.347F, 664.12665F);
            mPath.cubicTo(498.20303F, 660.7578F, 504.84415F, 658.98944F, 511.60004F, 659.0F);
            mPath.close();
            mPath.moveTo(511.6F, 659.0F);

            // Bar: from y 361.23 down to about 620.58 and x 473 to 550, with rounded ends. It has
            // the same winding as the dot, so it too is filled inside the hole.
            mPath.moveTo(511.6F, 361.23F);
            mPath.rCubicTo(19.65F, 0.0F, 35.88F, 14.85F, 38.25F, 34.05F);
            mPath.rLineTo(0.3F, 4.89F);
            mPath.rLineTo(0.0F, 181.46F);
            mPath.rCubicTo(0.0F, 21.51F, -17.25F, 38.95F, -38.55F, 38.95F);
            mPath.cubicTo(502.17166F, 620.5384F, 493.07605F, 617.0527F, 486.03467F, 610.7826F);
            mPath.cubicTo(478.9933F, 604.5126F, 474.48032F, 595.88043F, 473.34998F, 586.52F);
            mPath.rLineTo(-0.3F, -4.89F);
            mPath.lineTo(473.04F, 400.17F);
            mPath.rCubicTo(0.0F, -21.51F, 17.25F, -38.94F, 38.55F, -38.94F);
            mPath.close();
            mPath.moveTo(511.6F, 361.23F);

            // A single addPath carries all four subpaths through the scale matrix at once.
            mRenderPath.addPath(mPath, mFinalPathMatrix);
            // The paint is made once, on the first draw, and kept for later draws.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            // Color 0xff000000 at factor 1.0, with the caller's filter reapplied to the shared
            // paint.
            mFillPaint.setColor(applyAlpha(0xff000000, 1.0f));
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
    }
}
