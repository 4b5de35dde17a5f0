/*
 * Acts when a zoom ends: if the preview view flagged a pending reset, it clears the flag and
 * replays the tap, so the video toggle runs after unzooming.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;

import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;

/**
 * LivePhotoPreviewView scale事件监听
 *
 */
class LivePhotoScaleListener implements PhotoViewAttacher.OnScaleChangeListener {
    private final LivePhotoPreviewView livePhotoView;
    private final Context context;

    public LivePhotoScaleListener(LivePhotoPreviewView livePhotoView, Context context) {
        this.livePhotoView = livePhotoView;
        this.context = context;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
    }

    @Override
    public void onScaleBegin(float focusX, float focusY) {

    }

    @Override
    public void onScaleEnd(float focusX, float focusY) {
        // The flag is cleared before the replay, so onPhotoTap can set it again if the scale is
        // still above 1.
        if (LivePhotoPreviewView.getNeedResetScale(livePhotoView)) {
            LivePhotoPreviewView.setNeedResetScale(livePhotoView, false);
            // 缩放复位完成后再处理点击
            LivePhotoPreviewView.handleVideoTap(livePhotoView, context);
        }
    }
}
