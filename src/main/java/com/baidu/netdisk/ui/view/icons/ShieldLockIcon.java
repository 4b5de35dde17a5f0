/*
 * Draws a single-color icon from path data laid out in a 39.74 x 44.71 viewport, scaled separately
 * in x and y to the requested w x h. One outer contour and three inner contours are traced into
 * mPath in viewport units, copied into mRenderPath through a scale-only matrix, and filled once
 * with the even-odd rule. Under that rule the inner contours decide which parts of the outline
 * show as holes. The lazily created mFillPaint gets its color and the caller's filter on every
 * draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Vector icon drawn from path data in a 39.74 x 44.71 viewport.
 */
public class ShieldLockIcon extends VectorIcon {

    /**
     * The intrinsic size keeps the viewport's 39.74 : 44.71 proportions, so drawing at mWidth x
     * mHeight scales both axes equally.
     */
    public ShieldLockIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(39.74f);
        mHeight = dip2px(44.71f);
    }

    @Override
    public void drawIcon(Canvas canvas, int w, int h, ColorFilter cf) {
        float baseWidth = 39.74f;
        float baseHeight = 44.71f;
        // For example, w = 80 and h = 90 give about 2.013 and 2.013, an even scale; any other
        // ratio distorts the shape.
        float scaleWidth = w / baseWidth;
        float scaleHeight = h / baseHeight;

        // Both paths are fields reused across draws, so they must be emptied first or earlier
        // geometry would be filled again.
        mPath.reset();
        mRenderPath.reset();
        // Resetting to the identity before postScale keeps the transform a pure scale, anchoring
        // viewport (0, 0) at the canvas origin.
        mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mFinalPathMatrix.postScale(scaleWidth, scaleHeight);

        // The outer outline starts at (22.3, 44.24) near the bottom point, sweeps up the left side
        // to a flat edge at x = 0 between y = 18.53 and 10.91, runs along the top edge from (4.65,
        // 4.54) to (35.1, 4.54), and comes back down the right side.
        mPath.moveTo(22.3f, 44.24f);
        mPath.cubicTo(21.50325f, 44.559002f, 20.651152f, 44.717068f, 19.793f, 44.705055f);
        mPath.cubicTo(18.934845f, 44.69304f, 18.087507f, 44.511185f, 17.3f, 44.170002f);
        mPath.cubicTo(12.201792f, 42.090424f, 7.834524f, 38.54237f, 4.7549057f, 33.978127f);
        // An x of 3.5527137e-15 is effectively zero, so this curve ends on the left edge just like
        // the lineTo after it.
        mPath.cubicTo(1.6752878f, 29.413883f, 0.019983359f, 24.035994f, 3.5527137e-15f, 18.53f);
        mPath.lineTo(0.0f, 10.91f);
        mPath.cubicTo(0.0064225546f, 9.494255f, 0.45942014f, 8.116f, 1.2941568f, 6.9725003f);
        mPath.cubicTo(2.1288934f, 5.829001f, 3.3035493f, 4.9775457f, 4.65f, 4.54f);
        mPath.lineTo(16.22f, 0.6f);
        // The control points sit at y = -0.2, so this top curve bulges slightly past the
        // viewport's upper edge.
        mPath.cubicTo(18.590548f, -0.20004262f, 21.15945f, -0.20004262f, 23.529999f, 0.6f);
        mPath.lineTo(35.1f, 4.54f);
        mPath.cubicTo(36.4454f, 4.977934f, 37.618736f, 5.829787f, 38.451782f, 6.973433f);
        mPath.cubicTo(39.284832f, 8.117079f, 39.735786f, 9.495123f, 39.739998f, 10.91f);
        mPath.rLineTo(0.0f, 7.62f);
        mPath.cubicTo(39.72391f, 24.064291f, 38.054977f, 29.469618f, 34.948193f, 34.049633f);
        mPath.cubicTo(31.841408f, 38.629646f, 27.436172f, 42.178844f, 22.3f, 44.24f);
        mPath.close();
        mPath.moveTo(22.3f, 44.24f);
        // This inner contour combines a ring centered near (12.8, 24.3) with radius about 6.6, a
        // short bar to a loop near (26.9, 24.3), and an arch that rises to about y = 9.2 above a
        // center near (19.9, 16.6).
        mPath.moveTo(12.81f, 17.76f);
        mPath.cubicTo(11.093516f, 17.757032f, 9.442014f, 18.424814f, 8.210001f, 19.62f);
        mPath.cubicTo(7.214641f, 20.585894f, 6.551047f, 21.843203f, 6.3152475f, 23.209984f);
        mPath.cubicTo(6.0794477f, 24.576763f, 6.2833943f, 25.983744f, 6.8975735f, 27.227316f);
        mPath.cubicTo(7.511752f, 28.47089f, 8.505036f, 29.48803f, 9.733685f, 30.131544f);
        mPath.cubicTo(10.962334f, 30.775059f, 12.364078f, 31.012333f, 13.736069f, 30.809032f);
        mPath.cubicTo(15.108059f, 30.605732f, 16.380762f, 29.97216f, 17.37f, 29.0f);
        mPath.rLineTo(7.17f, -7.0f);
        mPath.cubicTo(25.06774f, 21.483572f, 25.755592f, 21.161451f, 26.490185f, 21.086735f);
        mPath.cubicTo(27.224775f, 21.012016f, 27.963398f, 21.189045f, 28.584309f, 21.588642f);
        mPath.cubicTo(29.20522f, 21.988237f, 29.67232f, 22.58717f, 29.908619f, 23.286718f);
        mPath.cubicTo(30.14492f, 23.986269f, 30.136683f, 24.745766f, 29.885265f, 25.440025f);
        mPath.cubicTo(29.633848f, 26.134283f, 29.153868f, 26.722944f, 28.524435f, 27.10898f);
        mPath.cubicTo(27.895004f, 27.495014f, 27.152716f, 27.655981f, 26.419918f, 27.56535f);
        mPath.cubicTo(25.68712f, 27.474716f, 25.006416f, 27.137754f, 24.490002f, 26.61f);
        mPath.cubicTo(24.249586f, 26.361687f, 23.936455f, 26.195967f, 23.595924f, 26.136822f);
        mPath.cubicTo(23.255394f, 26.077677f, 22.904722f, 26.128105f, 22.594656f, 26.280807f);
        mPath.cubicTo(22.28459f, 26.433512f, 22.030844f, 26.68075f, 21.87014f, 26.986746f);
        mPath.cubicTo(21.709436f, 27.292742f, 21.64992f, 27.641987f, 21.700201f, 27.983938f);
        mPath.cubicTo(21.750483f, 28.32589f, 21.908014f, 28.643219f, 22.150002f, 28.890001f);
        mPath.cubicTo(23.155426f, 29.920542f, 24.473991f, 30.590189f, 25.899235f, 30.794086f);
        mPath.cubicTo(27.324478f, 30.997986f, 28.777912f, 30.724907f, 30.031956f, 30.01761f);
        mPath.cubicTo(31.286f, 29.310312f, 32.27159f, 28.207748f, 32.83441f, 26.882559f);
        mPath.cubicTo(33.39723f, 25.557367f, 33.506275f, 24.08253f, 33.144478f, 22.688972f);
        mPath.cubicTo(32.78268f, 21.295418f, 31.969963f, 20.059889f, 30.833582f, 19.175848f);
        mPath.cubicTo(29.697199f, 18.291805f, 28.299732f, 17.807936f, 26.86f, 17.800001f);
        mPath.cubicTo(27.167625f, 16.145712f, 26.879078f, 14.434757f, 26.045918f, 12.972857f);
        mPath.cubicTo(25.212759f, 11.510958f, 23.887753f, 10.390698f, 22.307655f, 9.812251f);
        mPath.cubicTo(20.727558f, 9.233805f, 18.992443f, 9.233805f, 17.412346f, 9.812251f);
        mPath.cubicTo(15.83225f, 10.390698f, 14.507243f, 11.510958f, 13.674083f, 12.972857f);
        mPath.cubicTo(12.840922f, 14.434757f, 12.552376f, 16.145712f, 12.860001f, 17.800001f);
        mPath.close();
        mPath.moveTo(12.81f, 17.76f);
        // A loop of radius about 3.3 around (12.8, 24.3), nested inside the left ring of the
        // previous contour.
        mPath.moveTo(15.08f, 26.62f);
        mPath.cubicTo(14.550914f, 27.1387f, 13.860925f, 27.462486f, 13.123845f, 27.53795f);
        mPath.cubicTo(12.3867655f, 27.613415f, 11.645479f, 27.436167f, 11.02226f, 27.035442f);
        mPath.cubicTo(10.399041f, 26.63472f, 9.930148f, 26.033834f, 9.692925f, 25.331905f);
        mPath.cubicTo(9.455702f, 24.629974f, 9.46395f, 23.867836f, 9.71631f, 23.171204f);
        mPath.cubicTo(9.968669f, 22.474573f, 10.450456f, 21.883976f, 11.082202f, 21.496836f);
        mPath.cubicTo(11.713947f, 21.109694f, 12.458897f, 20.94853f, 13.19417f, 21.03993f);
        mPath.cubicTo(13.929444f, 21.131329f, 14.612264f, 21.46997f, 15.13f, 22.0f);
        mPath.cubicTo(15.732615f, 22.620686f, 16.065857f, 23.45525f, 16.056496f, 24.320297f);
        mPath.cubicTo(16.047134f, 25.185347f, 15.695908f, 26.012503f, 15.08f, 26.62f);
        mPath.close();
        mPath.moveTo(15.08f, 26.62f);
        // A loop of radius about 3.84 around (19.83, 16.63), nested under the arch of the earlier
        // contour.
        mPath.moveTo(23.67f, 16.62f);
        mPath.cubicTo(23.672266f, 17.49023f, 23.378645f, 18.335907f, 22.837584f, 19.017492f);
        mPath.cubicTo(22.296522f, 19.699078f, 21.539513f, 20.176903f, 20.69146f, 20.372128f);
        mPath.cubicTo(19.843407f, 20.56735f, 18.95367f, 20.46861f, 18.169056f, 20.0922f);
        mPath.cubicTo(17.384441f, 19.715788f, 16.750614f, 19.083612f, 16.372158f, 18.299982f);
        mPath.cubicTo(15.993701f, 17.516352f, 15.892642f, 16.626875f, 16.085653f, 15.778316f);
        mPath.cubicTo(16.278666f, 14.929756f, 16.754515f, 14.171503f, 17.434687f, 13.628666f);
        mPath.cubicTo(18.114859f, 13.08583f, 18.959766f, 12.790004f, 19.83f, 12.790001f);
        mPath.cubicTo(20.84804f, 12.790001f, 21.825426f, 13.194847f, 22.54529f, 13.91471f);
        mPath.cubicTo(23.265154f, 14.634573f, 23.67f, 15.6119585f, 23.67f, 16.63f);
        mPath.close();
        mPath.moveTo(23.67f, 16.62f);

        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // With even-odd, a point is filled only when an odd number of contours enclose it. The
        // contour at (12.81, 17.76) therefore cuts a hole in the outline, and the two small loops
        // inside it become filled again. Path.reset does not change the fill type, and setting it
        // here on every draw keeps it even-odd.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created once; style and anti-aliasing are set only on creation and stay as
        // they are on later draws.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // Color, alpha factor and filter are applied on every call, so a cf of null clears any
        // filter from a previous draw.
        mFillPaint.setColor(applyAlpha(0xffafb3bf, 0.6f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
