package com.baidu.netdisk.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * <p>使用Picture作为绘图缓存的Drawable</p>
 */
public class PictureCacheDrawable extends CacheableDrawable {

    public Picture picture;
    public Paint mPaint;

    public PictureCacheDrawable(VectorIcon vectorIcon) {
        super(vectorIcon);
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, int width, int height, @Nullable ColorFilter colorFilter,
            @Nullable Rect subRect) {
        // The size check must come first: a replaced Picture sets mCacheDirty, which forces the
        // re-record below.
        ensurePicture(width, height);
        if (!canReuseCache()) {
            recordPicture(width, height, colorFilter);
            updateCacheStates();
        }
        paintPicture(canvas, subRect);
    }

    /**
     * 画图层预先绘制好的Picture到画布上
     */
    private void paintPicture(@androidx.annotation.NonNull Canvas canvas, Rect subRect) {
        canvas.drawPicture(picture, subRect);
    }


    private void recordPicture(int width, int height, @Nullable ColorFilter colorFilter) {
        Canvas newPictureCanvas = picture.beginRecording(width, height);
        Paint paint = getPaint(colorFilter);
        if (paint != null) {
            // The paint fills the recording before the icon is drawn. The icon itself is drawn
            // with a null filter.
            newPictureCanvas.drawPaint(paint);
        }
        vectorIcon.draw(newPictureCanvas, width, height, null);
        picture.endRecording();
    }

    private Paint getPaint(@Nullable ColorFilter colorFilter) {
        // A paint is needed only for a translucent root or a given filter. Otherwise null is
        // returned and nothing is drawn before the icon.
        if (hasTranslucentRoot() || colorFilter != null) {
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setFilterBitmap(true);
            }
            // Alpha from 0 to 1 is scaled to 0 to 255 with truncation, e.g. 0.5 gives 127.
            mPaint.setAlpha((int) (vectorIcon.mAlpha * 255));
            mPaint.setColorFilter(colorFilter);
            return mPaint;
        }

        return null;
    }

    private void ensurePicture(int width, int height) {
        // 检查缓存大小变化，如果尺寸变化，改变缓存实例
        if (picture == null || !matchesPictureSize(width, height)) {
            // This runs on the first draw, or when the size differs from the last recording. For
            // example, 48x48 after 24x24 gets a new Picture.
            picture = new Picture();
            mCacheDirty = true;
        }
    }

    private boolean matchesPictureSize(int width, int height) {
        return (width == picture.getWidth() &&
                height == picture.getHeight());
    }
}
