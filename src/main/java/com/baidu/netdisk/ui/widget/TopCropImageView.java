/*
 * Shows its drawable scaled to cover the whole padded content area, pinned at the top-left, so any
 * overflow is cut from the bottom or right. The constructors switch to matrix scaling, and each
 * frame change and layout pass rebuilds the image matrix from the current sizes.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 类描述: 顶部裁剪
 *
 */
public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        recomputeImgMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Runs before the frame is applied, so it still sees the old size; the call in onLayout
        // repeats it with the new one.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        final Matrix matrix = getImageMatrix();
        final int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = drawable.getIntrinsicWidth();
        final int dheight = drawable.getIntrinsicHeight();

        final float scale;
        // Cross-multiplied aspect test: a 100x200 view with a 50x50 drawable gives 10000 > 5000,
        // so scale is 200/50 = 4 and the 200-wide image is cropped at the right.
        if (dwidth * vheight > dheight * vwidth) {
            scale = (float) vheight / (float) dheight;
        } else {
            scale = (float) vwidth / (float) dwidth;
        }
        matrix.setScale(scale, scale);

        setImageMatrix(matrix);
    }
}
