/*
 * Draws a fixed vector picture: a faint full-size background square, then twelve rounded capsules
 * spaced evenly around a centre near (511, 511), each filled with its own gray. All shapes are
 * defined in a 1024x1024 viewport and scaled to the requested size. Every layer reuses the same
 * inherited path, render path, matrix and fill paint, so each block must clear that shared state
 * before building its shape. The blocks run in a fixed order, and later layers paint over earlier
 * ones. The first block also creates the fill paint that all later blocks rely on.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.ui.drawable.VectorIcon;

/**
 * Holds no fields of its own. All drawing state (mPath, mRenderPath, mFinalPathMatrix, mFillPaint)
 * is inherited from VectorIcon and rebuilt on every drawIcon call.
 */
public class SegmentedRingIcon extends VectorIcon {

    /**
     * Sets the inherited mAlpha to 1, and gives width and height the same dip2px(200.0f) value, so
     * the icon's own size is square.
     */
    public SegmentedRingIcon(Context context) {
        super(context);
        mAlpha = 1;

        // Width and height come from the same call. The icon only becomes non-square if drawIcon
        // is asked for a non-square target.
        mWidth = dip2px(200.0f);
        mHeight = dip2px(200.0f);
    }

    /**
     * Builds thirteen paths one after another, starting with the background square and then going
     * clockwise from the top capsule. Each path is copied into mRenderPath through a scale-only
     * matrix and filled at once. The colorFilter argument is applied to every layer, and width and
     * height set the scale.
     */
    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Paths are defined on a 1024x1024 viewport and scaled to the target size.
        float scaleX = width / 1024f;
        // The axes are scaled separately, so a non-square target stretches the picture. For
        // example, width 200 gives scaleX = 200 / 1024 = 0.1953125, so viewport x 511.17 lands at
        // about 99.84 pixels.
        float scaleY = height / 1024f;
        {
            // mPath and mRenderPath are shared fields that keep their contents from the previous
            // block or the previous frame. Without these resets, earlier contours would be filled
            // again in the next colour.
            mPath.reset();
            mRenderPath.reset();
            // Resets the matrix to identity before scaling. postScale multiplies onto whatever the
            // matrix already holds, so without this reset a 0.195 scale would compound to about
            // 0.038 in the second block and shrink further in each block after it.
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // A closed rectangle over the whole viewport. It goes right by 1024 and down by 1024
            // with relative lines, then back along the bottom with an absolute lineTo, and close()
            // returns to the origin.
            mPath.moveTo(0, 0);
            mPath.rLineTo(1024.0f, 0);
            mPath.rLineTo(0, 1024.0f);
            mPath.lineTo(0f, 1024.0f);
            mPath.close();
            // This moveTo after close() has no segments after it before the next reset, so it adds
            // no filled area.
            mPath.moveTo(0, 0);


            // Copies mPath into mRenderPath through the scale matrix. mPath stays in 1024-unit
            // viewport coordinates, and only the render path is in target pixels.
            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // This is the only place the paint is created. Every later block calls
            // mFillPaint.setColor without a null check, so this background block must stay first.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }
            // Only this layer passes 0.014 to applyAlpha; every capsule below passes 1f. The
            // full-size square therefore differs from the capsules only in its colour and this
            // factor.
            mFillPaint.setColor(applyAlpha(0xffffffff, 0.014f));
            // The same filter is set again on every layer, because the shared paint is only
            // configured inside each block.
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Top capsule (12 o'clock). Its straight sides run at x 465.07 and 557.29, about 92.2
            // units apart, so each end is a half-round cap of radius about 46.1 made from cubic
            // segments. Its outer tip is at y 42.67 and its inner tip near y 277.7.
            mPath.moveTo(511.17f, 42.67f);
            mPath.cubicTo(519.2672f, 42.662964f, 527.225f, 44.7903f, 534.23846f, 48.836853f);
            mPath.cubicTo(541.252f, 52.883408f, 547.0766f, 58.707996f, 551.12317f, 65.72153f);
            mPath.cubicTo(555.16974f, 72.735054f, 557.29706f, 80.692825f, 557.29004f, 88.78999f);
            // A relative line straight down from (557.29, 88.79) to (557.29, 230.70), a
            // 141.91-unit straight edge. The other eleven capsules use this same length, rotated.
            mPath.rLineTo(0.0f, 141.91f);
            mPath.cubicTo(557.3208f, 240.4558f, 554.2546f, 249.97415f, 548.53516f, 257.87762f);
            mPath.cubicTo(542.81573f, 265.7811f, 534.733f, 271.66916f, 525.45654f, 274.68973f);
            mPath.cubicTo(516.18005f, 277.7103f, 506.18002f, 277.7103f, 496.90356f, 274.68973f);
            mPath.cubicTo(487.6271f, 271.66916f, 479.5443f, 265.7811f, 473.82492f, 257.87762f);
            mPath.cubicTo(468.1055f, 249.97415f, 465.0393f, 240.4558f, 465.07004f, 230.7f);
            // An absolute line back up the left side. It ends at y 88.87 instead of 88.79, and the
            // next cubic closes that small gap.
            mPath.lineTo(465.07004f, 88.87f);
            mPath.cubicTo(465.0454f, 80.76733f, 467.1593f, 72.79981f, 471.19745f, 65.77505f);
            mPath.cubicTo(475.23563f, 58.750282f, 481.05682f, 52.913906f, 488.07104f, 48.857487f);
            mPath.cubicTo(495.0853f, 44.801067f, 503.04727f, 42.66645f, 511.15f, 42.67f);
            mPath.close();
            mPath.moveTo(511.17f, 42.67f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // The top capsule gets the lightest gray. The shades darken to 0x9b9b9b at 1 o'clock
            // and then lighten step by step going clockwise, back to the top.
            mFillPaint.setColor(applyAlpha(0xffeaeaea, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 1 o'clock. Its straight edge rLineTo(-71.02, 122.99) is about
            // sqrt(71.02^2 + 122.99^2) = 142 units long, tilted 30 degrees from vertical, so the
            // top capsule is rotated by one twelfth of a turn around the centre.
            mPath.moveTo(754.28f, 112.38f);
            mPath.cubicTo(764.87134f, 118.50084f, 772.6105f, 128.58359f, 775.78503f, 140.39725f);
            mPath.cubicTo(778.9596f, 152.21092f, 777.3168f, 164.81479f, 771.22003f, 175.42f);
            mPath.rLineTo(-71.02f, 122.99f);
            mPath.cubicTo(694.07587f, 308.99792f, 683.99164f, 316.73282f, 672.1782f, 319.90353f);
            mPath.cubicTo(660.36487f, 323.07425f, 647.7628f, 321.42838f, 637.16003f, 315.33002f);
            mPath.cubicTo(626.57214f, 309.20584f, 618.8372f, 299.1216f, 615.6665f, 287.30823f);
            mPath.cubicTo(612.4958f, 275.49484f, 614.14166f, 262.8928f, 620.24005f, 252.29001f);
            mPath.rLineTo(71.0f, -122.88f);
            mPath.cubicTo(695.27856f, 122.38352f, 701.09686f, 116.54271f, 708.1077f, 112.47707f);
            mPath.cubicTo(715.1185f, 108.41144f, 723.0778f, 106.262535f, 731.1822f, 106.24725f);
            mPath.cubicTo(739.28656f, 106.231964f, 747.2539f, 108.35084f, 754.28f, 112.39f);
            mPath.close();
            mPath.moveTo(754.28f, 112.38f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // Darkest shade of the twelve. Each later capsule in clockwise order takes a lighter
            // value.
            mFillPaint.setColor(applyAlpha(0xff9b9b9b, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 2 o'clock. Its straight edges are (-122.88, 71.0) and (122.88, -71.02),
            // the 1 o'clock offsets with the axes swapped, which tilts it 60 degrees from
            // vertical.
            mPath.moveTo(908.01f, 281.39f);
            mPath.cubicTo(912.06244f, 288.40756f, 914.1947f, 296.37076f, 914.19104f, 304.47437f);
            mPath.cubicTo(914.18744f, 312.57797f, 912.0481f, 320.53925f, 907.9894f, 327.55316f);
            mPath.cubicTo(903.93066f, 334.5671f, 898.0941f, 340.38895f, 891.07f, 344.43002f);
            mPath.rLineTo(-122.88f, 71.0f);
            mPath.cubicTo(761.1741f, 419.48358f, 753.2122f, 421.6175f, 745.10944f, 421.61606f);
            mPath.cubicTo(737.00665f, 421.61462f, 729.0456f, 419.47784f, 722.03107f, 415.42178f);
            mPath.cubicTo(715.0166f, 411.36575f, 709.1933f, 405.53186f, 705.15f, 398.51f);
            mPath.cubicTo(701.0965f, 391.49405f, 698.9625f, 383.53223f, 698.964f, 375.42944f);
            mPath.cubicTo(698.9654f, 367.3267f, 701.1022f, 359.3656f, 705.1582f, 352.35107f);
            mPath.cubicTo(709.2143f, 345.33658f, 715.04816f, 339.5133f, 722.07f, 335.47f);
            mPath.rLineTo(122.88f, -71.02f);
            mPath.cubicTo(855.5583f, 258.35236f, 868.16516f, 256.70898f, 879.98206f, 259.8834f);
            mPath.cubicTo(891.799f, 263.05783f, 901.8853f, 270.79733f, 908.01f, 281.39f);
            mPath.close();
            mPath.moveTo(908.01f, 281.39f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xff9d9b9b, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 3 o'clock, lying horizontally between y 456.04 and 548.29 with its outer
            // tip near x 979. It mirrors the 9 o'clock capsule across x of about 511.
            mPath.moveTo(978.99f, 502.17f);
            mPath.cubicTo(978.997f, 510.26266f, 976.8721f, 518.2161f, 972.8298f, 525.2269f);
            mPath.cubicTo(968.78754f, 532.23773f, 962.9688f, 538.06146f, 955.96155f, 542.1098f);
            mPath.cubicTo(948.9543f, 546.1582f, 941.0026f, 548.29004f, 932.91f, 548.29004f);
            // A relative 141.93-unit line leftward along the bottom edge, matching the straight
            // length of the vertical capsules.
            mPath.rLineTo(-141.93f, 0.0f);
            mPath.cubicTo(781.2208f, 548.32104f, 771.69916f, 545.25397f, 763.7929f, 539.5327f);
            mPath.cubicTo(755.88666f, 533.81146f, 749.99646f, 525.726f, 746.97485f, 516.4464f);
            mPath.cubicTo(743.9532f, 507.16675f, 743.9532f, 497.16333f, 746.97485f, 487.8837f);
            mPath.cubicTo(749.99646f, 478.60406f, 755.88666f, 470.5186f, 763.7929f, 464.79733f);
            mPath.cubicTo(771.69916f, 459.07608f, 781.2208f, 456.00903f, 790.98f, 456.04004f);
            mPath.rLineTo(141.91f, 0.0f);
            mPath.cubicTo(940.99274f, 456.01355f, 948.96027f, 458.12985f, 955.9819f, 462.17358f);
            mPath.cubicTo(963.0035f, 466.21732f, 968.8327f, 472.04657f, 972.87646f, 479.06818f);
            mPath.cubicTo(976.9202f, 486.08978f, 979.0365f, 494.0573f, 979.01f, 502.16003f);
            mPath.close();
            mPath.moveTo(978.99f, 502.17f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffa2a0a0, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 4 o'clock. It uses the same (122.88, 71.0) offsets as 2 o'clock, with the
            // sign flipped to point toward the lower right.
            mPath.moveTo(908.01f, 740.89f);
            mPath.cubicTo(901.88574f, 751.48334f, 891.79785f, 759.2221f, 879.9797f, 762.3931f);
            mPath.cubicTo(868.1615f, 765.56415f, 855.5546f, 763.9147f, 844.95f, 757.81f);
            mPath.rLineTo(-122.88f, -71.0f);
            mPath.cubicTo(711.4821f, 680.6858f, 703.7472f, 670.60156f, 700.5765f, 658.7882f);
            mPath.cubicTo(697.40576f, 646.97485f, 699.05164f, 634.3728f, 705.15f, 623.77f);
            mPath.cubicTo(711.2709f, 613.1787f, 721.35364f, 605.4396f, 733.1673f, 602.265f);
            mPath.cubicTo(744.98096f, 599.09045f, 757.5848f, 600.73334f, 768.19f, 606.83f);
            mPath.rLineTo(122.88f, 71.02f);
            mPath.cubicTo(901.6613f, 683.9709f, 909.40045f, 694.05365f, 912.575f, 705.8673f);
            mPath.cubicTo(915.7496f, 717.68097f, 914.1067f, 730.2848f, 908.01f, 740.89f);
            mPath.close();
            mPath.moveTo(908.01f, 740.89f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // Colours step lighter by about eight units per channel from here on, up to 0xe2e2e2
            // at 11 o'clock.
            mFillPaint.setColor(applyAlpha(0xffa9a9a9, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 5 o'clock. Its straight edges (-71.0, -122.88) and (71.02, 122.88) are
            // the 1 o'clock offsets reflected top to bottom.
            mPath.moveTo(754.28f, 927.89f);
            mPath.cubicTo(747.2641f, 931.94354f, 739.30225f, 934.0775f, 731.19946f, 934.07605f);
            mPath.cubicTo(723.09674f, 934.0746f, 715.1356f, 931.93787f, 708.12115f, 927.88184f);
            mPath.cubicTo(701.1066f, 923.82574f, 695.2833f, 917.9919f, 691.24005f, 910.97003f);
            mPath.rLineTo(-71.0f, -122.88f);
            mPath.cubicTo(616.1865f, 781.0741f, 614.05255f, 773.11224f, 614.054f, 765.00946f);
            mPath.cubicTo(614.0555f, 756.90674f, 616.1922f, 748.9456f, 620.2482f, 741.93115f);
            mPath.cubicTo(624.3043f, 734.9166f, 630.1382f, 729.0933f, 637.16003f, 725.05005f);
            mPath.cubicTo(644.17596f, 720.9965f, 652.1378f, 718.86255f, 660.2406f, 718.864f);
            mPath.cubicTo(668.3433f, 718.8655f, 676.30444f, 721.0022f, 683.3189f, 725.0582f);
            mPath.cubicTo(690.33344f, 729.1143f, 696.15674f, 734.9482f, 700.2f, 741.97003f);
            mPath.rLineTo(71.02f, 122.88f);
            mPath.cubicTo(775.2689f, 871.86847f, 777.39856f, 879.8311f, 777.39374f, 887.9337f);
            mPath.cubicTo(777.3889f, 896.0363f, 775.2499f, 903.99646f, 771.1927f, 911.0101f);
            mPath.cubicTo(767.1355f, 918.0237f, 761.3015f, 923.8464f, 754.28f, 927.89f);
            mPath.close();
            mPath.moveTo(754.28f, 927.89f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffb1b1b1, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Bottom capsule (6 o'clock). It spans x 465.07 to 557.29 like the top one, with its
            // inner tip near y 744.6 and its outer tip at y 979.58. The two tips sit about equally
            // far from y 511.
            mPath.moveTo(511.17f, 979.58f);
            mPath.cubicTo(503.07736f, 979.58356f, 495.12482f, 977.45514f, 488.11578f, 973.4098f);
            mPath.cubicTo(481.10675f, 969.3645f, 475.28555f, 963.5433f, 471.24023f, 956.53424f);
            mPath.cubicTo(467.19492f, 949.52527f, 465.0665f, 941.5727f, 465.07f, 933.48004f);
            mPath.rLineTo(0.0f, -141.91f);
            mPath.cubicTo(465.039f, 781.8141f, 468.10507f, 772.29553f, 473.82446f, 764.3918f);
            mPath.cubicTo(479.54385f, 756.4881f, 487.6267f, 750.59985f, 496.90332f, 747.57916f);
            mPath.cubicTo(506.17993f, 744.55853f, 516.1801f, 744.55853f, 525.4567f, 747.57916f);
            mPath.cubicTo(534.73334f, 750.59985f, 542.8162f, 756.4881f, 548.5356f, 764.3918f);
            mPath.cubicTo(554.255f, 772.29553f, 557.32104f, 781.8141f, 557.29004f, 791.57007f);
            mPath.rLineTo(0.0f, 141.91f);
            // A relative cubic from (557.29, 933.48) by (-46.12, 46.1) ends exactly at (511.17,
            // 979.58), the start point. The rounded cap meets the start of the contour before
            // close().
            mPath.rCubicTo(0.0f, 25.43f, -20.69f, 46.1f, -46.12f, 46.1f);
            mPath.close();
            mPath.moveTo(511.17f, 979.58f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffb9b9b9, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 7 o'clock, the mirror of 5 o'clock across the vertical centre line x of
            // about 511.
            mPath.moveTo(267.99f, 927.89f);
            mPath.cubicTo(257.39868f, 921.76917f, 249.65955f, 911.6864f, 246.485f, 899.87274f);
            mPath.cubicTo(243.31046f, 888.0591f, 244.95328f, 875.45526f, 251.04999f, 864.85004f);
            mPath.rLineTo(71.0f, -122.88f);
            mPath.cubicTo(328.17416f, 731.38214f, 338.2584f, 723.6472f, 350.07178f, 720.4765f);
            mPath.cubicTo(361.88516f, 717.3058f, 374.4872f, 718.95166f, 385.09f, 725.05005f);
            mPath.cubicTo(395.6813f, 731.1709f, 403.42044f, 741.25366f, 406.59497f, 753.0673f);
            mPath.cubicTo(409.76953f, 764.881f, 408.1267f, 777.4848f, 402.03f, 788.09f);
            mPath.rLineTo(-71.0f, 122.88f);
            mPath.cubicTo(324.90582f, 921.5579f, 314.8216f, 929.29285f, 303.0082f, 932.46356f);
            mPath.cubicTo(291.19482f, 935.6343f, 278.59277f, 933.9884f, 267.99f, 927.89f);
            mPath.close();
            mPath.moveTo(267.99f, 927.89f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // Shades keep lightening clockwise. Editing one colour breaks the even step between
            // neighbours unless the others are shifted too.
            mFillPaint.setColor(applyAlpha(0xffc1c0c0, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 8 o'clock, the mirror of 4 o'clock across the vertical centre line. Its
            // straight edges use the 60-degree offsets (122.88, -71.02) and (-122.88, 71.0).
            mPath.moveTo(95.87f, 740.89f);
            mPath.cubicTo(91.81645f, 733.8741f, 89.682526f, 725.91223f, 89.68397f, 717.80945f);
            mPath.cubicTo(89.68541f, 709.7067f, 91.822174f, 701.7456f, 95.87822f, 694.73114f);
            mPath.cubicTo(99.934265f, 687.7166f, 105.768135f, 681.8933f, 112.79f, 677.85004f);
            mPath.rLineTo(122.88f, -71.02f);
            mPath.cubicTo(242.68869f, 602.7734f, 250.65445f, 600.6381f, 258.76114f, 600.64026f);
            mPath.cubicTo(266.86783f, 600.64246f, 274.83243f, 602.78204f, 281.84894f, 606.8424f);
            mPath.cubicTo(288.86545f, 610.90283f, 294.68893f, 616.7424f, 298.73f, 623.77f);
            mPath.cubicTo(302.78247f, 630.78754f, 304.91467f, 638.7508f, 304.91104f, 646.8544f);
            mPath.cubicTo(304.90744f, 654.95795f, 302.76807f, 662.91925f, 298.70935f, 669.93317f);
            mPath.cubicTo(294.65063f, 676.9471f, 288.81412f, 682.7689f, 281.79f, 686.81f);
            mPath.rLineTo(-122.88f, 71.0f);
            mPath.cubicTo(148.3072f, 763.9084f, 135.70517f, 765.55426f, 123.89179f, 762.38354f);
            mPath.cubicTo(112.078415f, 759.2128f, 101.99419f, 751.4779f, 95.87f, 740.89f);
            mPath.close();
            mPath.moveTo(95.87f, 740.89f);


            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffcac9c9, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 9 o'clock, lying horizontally between y 456.05 and 548.30. Its outer tip
            // at x 43.26 and the 3 o'clock tip near x 979 are each about 468 units from the
            // centre.
            mPath.moveTo(43.26f, 502.17f);
            mPath.cubicTo(43.252968f, 494.07285f, 45.38031f, 486.11508f, 49.426865f, 479.10156f);
            mPath.cubicTo(53.47342f, 472.088f, 59.298008f, 466.26343f, 66.31154f, 462.2169f);
            mPath.cubicTo(73.325066f, 458.17032f, 81.28283f, 456.043f, 89.38f, 456.05002f);
            // Straight top edge running right by 141.91 units to about x 231.29. There the inner
            // cap begins, reaching out to about x 278.3, roughly 233 units from the centre like
            // the other inner tips.
            mPath.rLineTo(141.91f, 0.0f);
            mPath.cubicTo(241.04898f, 456.0193f, 250.57042f, 459.08646f, 258.47647f, 464.80774f);
            mPath.cubicTo(266.3825f, 470.52902f, 272.2725f, 478.61444f, 275.29404f, 487.89392f);
            mPath.cubicTo(278.31558f, 497.1734f, 278.31558f, 507.17667f, 275.29404f, 516.4562f);
            mPath.cubicTo(272.2725f, 525.73566f, 266.3825f, 533.82104f, 258.47647f, 539.5423f);
            mPath.cubicTo(250.57042f, 545.2636f, 241.04898f, 548.3308f, 231.29001f, 548.30005f);
            // An absolute line back along the bottom edge. Its end point x 89.39 is where the
            // outer cap's two cubics start, bringing the path back to the start.
            mPath.lineTo(89.39f, 548.30005f);
            mPath.cubicTo(77.16694f, 548.2868f, 65.43587f, 543.4202f, 56.792854f, 534.7772f);
            mPath.cubicTo(48.14984f, 526.1342f, 43.28323f, 514.40314f, 43.27f, 502.18005f);
            mPath.close();
            mPath.moveTo(43.26f, 502.17f);

            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffd4d4d4, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 10 o'clock, the mirror of 2 o'clock across the vertical centre line. Its
            // offsets (122.88, 71.02) and (-122.88, -71.0) point down to the right.
            mPath.moveTo(95.87f, 281.39f);
            mPath.cubicTo(101.990845f, 270.7987f, 112.07359f, 263.05957f, 123.88726f, 259.885f);
            mPath.cubicTo(135.70093f, 256.71048f, 148.3048f, 258.3533f, 158.91f, 264.45f);
            mPath.rLineTo(122.88f, 71.02f);
            mPath.cubicTo(292.38132f, 341.59085f, 300.12045f, 351.67358f, 303.295f, 363.48727f);
            mPath.cubicTo(306.46957f, 375.30093f, 304.82672f, 387.9048f, 298.73f, 398.51f);
            mPath.cubicTo(292.60583f, 409.09793f, 282.5216f, 416.83282f, 270.70822f, 420.00357f);
            mPath.cubicTo(258.89484f, 423.1743f, 246.2928f, 421.5284f, 235.69f, 415.43002f);
            mPath.rLineTo(-122.88f, -71.0f);
            mPath.cubicTo(105.780624f, 340.39404f, 99.93904f, 334.5739f, 95.877266f, 327.55942f);
            mPath.cubicTo(91.81548f, 320.54492f, 89.67552f, 312.5813f, 89.67425f, 304.47568f);
            mPath.cubicTo(89.67297f, 296.37006f, 91.81043f, 288.4058f, 95.87f, 281.39f);
            mPath.close();
            mPath.moveTo(95.87f, 281.39f);

            mRenderPath.addPath(mPath, mFinalPathMatrix);

            mFillPaint.setColor(applyAlpha(0xffdbdbdb, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
        {
            mPath.reset();
            mRenderPath.reset();
            mFinalPathMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});

            mFinalPathMatrix.postScale(scaleX, scaleY);

            // Capsule at 11 o'clock, the mirror of 1 o'clock across the vertical centre line. It
            // is the last layer drawn.
            mPath.moveTo(267.99f, 112.38f);
            mPath.cubicTo(275.00754f, 108.327545f, 282.97073f, 106.19532f, 291.07434f, 106.19894f);
            mPath.cubicTo(299.17795f, 106.20256f, 307.13922f, 108.34191f, 314.15314f, 112.400635f);
            mPath.cubicTo(321.16705f, 116.459366f, 326.98892f, 122.29589f, 331.03f, 129.31999f);
            mPath.rLineTo(71.0f, 122.88f);
            mPath.cubicTo(406.08246f, 259.21753f, 408.2147f, 267.18073f, 408.21106f, 275.28433f);
            mPath.cubicTo(408.20743f, 283.38794f, 406.06808f, 291.3492f, 402.00937f, 298.36313f);
            mPath.cubicTo(397.95062f, 305.37708f, 392.1141f, 311.1989f, 385.09f, 315.24f);
            mPath.cubicTo(378.07245f, 319.29245f, 370.10925f, 321.42468f, 362.00565f, 321.42105f);
            mPath.cubicTo(353.90204f, 321.41742f, 345.94077f, 319.27808f, 338.92685f, 315.21936f);
            mPath.cubicTo(331.9129f, 311.1606f, 326.09106f, 305.3241f, 322.05f, 298.3f);
            mPath.rLineTo(-71.0f, -122.88f);
            mPath.cubicTo(244.95865f, 164.81352f, 243.31882f, 152.2115f, 246.49295f, 140.39938f);
            mPath.cubicTo(249.66708f, 128.58727f, 257.4027f, 118.504585f, 267.99f, 112.37998f);
            mPath.close();
            mPath.moveTo(267.99f, 112.38f);

            mRenderPath.addPath(mPath, mFinalPathMatrix);

            // Second lightest shade. Only the top capsule's 0xeaeaea is lighter, which completes
            // the clockwise ramp that began at 0x9b9b9b.
            mFillPaint.setColor(applyAlpha(0xffe2e2e2, 1f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mRenderPath, mFillPaint);
        }
    }
}
