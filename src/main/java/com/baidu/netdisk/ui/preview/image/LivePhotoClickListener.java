/*
 * Forwards a click on the live-photo operate button into the preview view's tap handling. Long
 * presses and finished zoom resets take the same path, so a click undoes zoom or toggles the
 * video.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 动图操作按钮的点击监听器
 *
 */
class LivePhotoClickListener implements View.OnClickListener {
    private final LivePhotoPreviewView livePhotoView;
    private final Context context;

    public LivePhotoClickListener(LivePhotoPreviewView livePhotoView, Context context) {
        this.livePhotoView = livePhotoView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        KernelLog.d(LivePhotoPreviewView.TAG, "onClick");
        LivePhotoPreviewView.handleVideoTap(livePhotoView, context);
    }
}
