/*
 * Draws a filled glyph in a 54 by 54 unit design box, scaled to the caller's width and height. The
 * glyph is an open circular ring that starts from a short angled tip at the upper left, plus a
 * separate stem-and-arm shape inside the ring. drawIcon builds both contours into mPath in design
 * units, copies them through an identity-then-scaled matrix into mRenderPath, and fills the result
 * once with a lazily created shared paint. No fill type is set here, so filling follows whatever
 * fill type mRenderPath already carries.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * 按目标尺寸缩放绘制的矢量图标
 */
public class LockIcon extends VectorIcon {

    public LockIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(54.0f);
        mHeight = dip2px(54.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // A 108 by 108 box gives 2.0 on both axes, so the ring's rightmost point (53.81, 22.75)
        // maps to about (107.6, 45.5).
        float ratio_x = width / 54.0f;
        float ratio_y = height / 54.0f;
        mPath.reset();
        mRenderPath.reset();
        mFinalPathMatrix.setValues(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                1.0f });
        mFinalPathMatrix.postScale(ratio_x, ratio_y);
        // The tip runs from (5.18, 11.19) back to (3.41, 9.42), down the left edge to (0, 19), and
        // along the bottom to (10.15, 21) after the relative 8.15 step.
        mPath.moveTo(5.18f, 11.19f);
        mPath.lineTo(3.41f, 9.42f);
        mPath.cubicTo(3.0343144f, 9.046543f, 2.52523f, 8.837229f, 1.9955046f, 8.838419f);
        mPath.cubicTo(1.4657794f, 8.839609f, 0.9576409f, 9.051209f, 0.58363754f, 9.426352f);
        mPath.cubicTo(0.20963413f, 9.801495f, -0.00042012057f, 10.310274f, 0.0f, 10.84f);
        mPath.lineTo(0.0f, 19);
        mPath.cubicTo(6.493439E-17f, 19.53023f, 0.21085753f, 20.039284f, 0.58578646f, 20.414213f);
        mPath.cubicTo(0.96071535f, 20.789143f, 1.4697704f, 21.0f, 2.0f, 21.0f);
        mPath.rLineTo(8.15f, 0.0f);
        mPath.cubicTo(10.679726f, 21.00042f, 11.188505f, 20.790365f, 11.563647f, 20.416363f);
        mPath.cubicTo(11.938789f, 20.042358f, 12.15039f, 19.53422f, 12.151581f, 19.004496f);
        mPath.cubicTo(12.152771f, 18.47477f, 11.943457f, 17.965687f, 11.57f, 17.59f);
        mPath.lineTo(9.5f, 15.51f);
        // From (9.5, 15.51), the inner edge of the ring sweeps across the top, right and bottom
        // around to (6.29, 30).
        mPath.cubicTo(12.1897f, 11.397257f, 16.239527f, 8.356306f, 20.939255f, 6.920445f);
        mPath.cubicTo(25.638985f, 5.4845843f, 30.696823f, 5.742962f, 35.225765f, 7.6502657f);
        mPath.cubicTo(39.75471f, 9.5575695f, 43.47357f, 12.995381f, 45.73017f, 17.360804f);
        mPath.cubicTo(47.986767f, 21.726227f, 48.64099f, 26.748226f, 47.57811f, 31.546083f);
        mPath.cubicTo(46.515232f, 36.34394f, 43.80124f, 40.61977f, 39.91209f, 43.623714f);
        mPath.cubicTo(36.022945f, 46.62766f, 31.200108f, 48.17321f, 26.289371f, 47.98932f);
        mPath.cubicTo(21.378635f, 47.80543f, 16.684893f, 45.903522f, 13.031294f, 42.61713f);
        mPath.cubicTo(9.377696f, 39.330738f, 6.9910827f, 34.86391f, 6.29f, 30.0f);
        // Relative curve from (6.29, 30) that ends at (2.63, 27.0), where the ring's outer edge
        // begins.
        mPath.rCubicTo(0.0f, 0.0f, -1.0f, -3.46f, -3.66f, -3.0f);
        // The outer edge runs back the other way, round to (5.18, 11.19), so the filled area lies
        // between the two edges.
        mPath.cubicTo(-0.03000021f, 27.46f, 0.0f, 29.53f, 0.39f, 31.41f);
        mPath.cubicTo(1.5427612f, 38.487057f, 5.4624395f, 44.8236f, 11.280151f, 49.014996f);
        mPath.cubicTo(17.097862f, 53.20639f, 24.349434f, 54.918224f, 31.427393f, 53.77103f);
        mPath.cubicTo(38.505352f, 52.623833f, 44.84498f, 48.70914f, 49.040947f, 42.894726f);
        mPath.cubicTo(53.23692f, 37.080315f, 54.954453f, 29.83009f, 53.812824f, 22.75123f);
        mPath.cubicTo(52.671196f, 15.67237f, 48.76149f, 9.32967f, 42.950375f, 5.1291285f);
        mPath.cubicTo(37.139263f, 0.92858696f, 29.890394f, -0.79464954f, 22.810638f, 0.3414124f);
        mPath.cubicTo(15.730883f, 1.4774743f, 9.38511f, 5.3821926f, 5.18f, 11.19f);
        mPath.close();
        mPath.moveTo(5.18f, 11.19f);
        // Second contour: a stem runs from (24, 17) down to (24, 29), then an arm runs to about
        // (30.65, 37.09) after the relative 5.76 step. The outline returns up the x = 30 edge to a
        // rounded top at y 14.
        mPath.moveTo(24.0f, 17);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.lineTo(24.0f, 29.0f);
        mPath.cubicTo(23.972546f, 29.42947f, 24.037819f, 29.85986f, 24.19138f, 30.261877f);
        mPath.cubicTo(24.344938f, 30.663893f, 24.58322f, 31.0282f, 24.89f, 31.33f);
        mPath.rLineTo(5.76f, 5.76f);
        mPath.cubicTo(31.246138f, 37.6395f, 32.032528f, 37.937305f, 32.843113f, 37.920536f);
        mPath.cubicTo(33.653698f, 37.903767f, 34.4271f, 37.573685f, 35.0f, 37.0f);
        mPath.cubicTo(35.569695f, 36.43255f, 35.89684f, 35.665127f, 35.911762f, 34.86118f);
        mPath.cubicTo(35.926685f, 34.057236f, 35.628246f, 33.278202f, 35.08f, 32.69f);
        mPath.lineTo(30.0f, 27.6f);
        mPath.lineTo(30.0f, 17);
        mPath.cubicTo(30.0f, 16.204657f, 29.683714f, 15.441073f, 29.12132f, 14.878679f);
        mPath.cubicTo(28.558928f, 14.316286f, 27.795343f, 14.0f, 27.0f, 14.0f);
        mPath.cubicTo(26.204657f, 14.0f, 25.441072f, 14.316286f, 24.87868f, 14.878679f);
        mPath.cubicTo(24.316286f, 15.441073f, 24.0f, 16.204657f, 24.0f, 17.0f);
        mPath.close();
        mPath.moveTo(24.0f, 17);
        mRenderPath.addPath(mPath, mFinalPathMatrix);
        // The paint is created on the first draw and reused. Color and filter are set on each
        // call, so a filter passed now replaces the previous one.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }

}
