package com.baidu.netdisk.widget.imageanimator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片视图；手势与矩阵由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {

    public PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** 创建 attacher；子类在此之后做自己的初始化 */
    public void init() {
        if (mAttacher == null) {
            mAttacher = new PhotoViewAttacher(this);
        }
    }

    public PhotoViewAttacher getAttacher() {
        return mAttacher;
    }

    public PhotoViewAttacher getIPhotoViewImplementation() {
        return mAttacher;
    }

    public float getScale() {
        return mAttacher == null ? 1.0F : mAttacher.getScale();
    }

    public void setScale(float scale) {
        if (mAttacher != null) {
            mAttacher.setScale(scale);
        }
    }

    public void setScale(float scale, boolean animate) {
        if (mAttacher != null) {
            mAttacher.setScale(scale, animate);
        }
    }

    public void postMatrixScale(float sx, float sy, float px, float py) {
        if (mAttacher != null) {
            mAttacher.postMatrixScale(sx, sy, px, py);
        }
    }

    public void postMatrixTranslate(float dx, float dy) {
        if (mAttacher != null) {
            mAttacher.postMatrixTranslate(dx, dy);
        }
    }

    public void applyMatrix() {
        if (mAttacher != null) {
            mAttacher.applyMatrix();
        }
    }

    public void resetSuppMatrix() {
        if (mAttacher != null) {
            mAttacher.resetSuppMatrix();
        }
    }

    /** 复位缩放与平移，图片回到适应视图的大小 */
    public void resetImageView() {
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    public void setZoomable(boolean zoomable) {
        if (mAttacher != null) {
            mAttacher.setZoomable(zoomable);
        }
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        if (mAttacher != null) {
            mAttacher.setOnScaleChangeListener(listener);
        }
    }

    public void setOnSingleFlingListener(PhotoViewAttacher.OnSingleFlingListener listener) {
        if (mAttacher != null) {
            mAttacher.setOnSingleFlingListener(listener);
        }
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        if (mAttacher != null) {
            mAttacher.setOnViewTapListener(listener);
        }
    }

    public void setOnViewMoveListener(PhotoViewAttacher.OnViewMoveListener listener) {
        if (mAttacher != null) {
            mAttacher.setOnViewMoveListener(listener);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetImageView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetImageView();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetImageView();
    }
}
