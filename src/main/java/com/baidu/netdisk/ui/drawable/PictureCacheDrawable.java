/*
 * Records the vector icon into an android.graphics.Picture and replays that recording on later
 * draws. Each draw first replaces the picture if its size no longer matches, which marks the cache
 * dirty. If the dirty flag or an alpha change rules out reuse, it re-records and saves the new
 * cache state, then replays the picture into subRect.
 */
package com.baidu.netdisk.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Picture;
import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * <p>使用Picture作为绘图缓存的Drawable</p>
 */
public class PictureCacheDrawable extends CacheableDrawable {

    public Picture picture;

    public PictureCacheDrawable(VectorIcon vectorIcon) {
        super(vectorIcon);
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, int width, int height, @Nullable ColorFilter colorFilter,
            @Nullable Rect subRect) {
        // This must come first: a new Picture sets mCacheDirty, which makes canReuseCache fail so
        // the fresh picture gets recorded.
        ensurePicture(width, height);
        if (!canReuseCache()) {
            recordPicture(width, height, colorFilter);
            // Saves the alpha used for this recording; without it, the next draw would record
            // again.
            updateCacheStates();
        }
        paintPicture(canvas, subRect);
    }

    /**
     * 画图层预先绘制好的Picture到画布上
     */
    private void paintPicture(@androidx.annotation.NonNull Canvas canvas, Rect subRect) {
        // drawPicture with a Rect scales the recording to fill that rectangle.
        canvas.drawPicture(picture, subRect);
    }


    private void recordPicture(int width, int height, @Nullable ColorFilter colorFilter) {
        Canvas newPictureCanvas = picture.beginRecording(width, height);
        // The icon applies the filter to its paints, and its own alpha through applyAlpha.
        vectorIcon.draw(newPictureCanvas, width, height, colorFilter);
        picture.endRecording();
    }

    private void ensurePicture(int width, int height) {
        // 检查缓存大小变化，如果尺寸变化，改变缓存实例
        if (picture == null || !matchesPictureSize(width, height)) {
            picture = new Picture();
            mCacheDirty = true;
        }
    }

    private boolean matchesPictureSize(int width, int height) {
        return (width == picture.getWidth() &&
                height == picture.getHeight());
    }
}
