/*
 * Lets a long press on the photo act as a tap, but only when no play-button transition is active
 * and more than 500 ms have passed since hidePlayButton last ran.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;

import com.baidu.netdisk.kernel.KernelLog;

class LivePhotoLongClickListener implements View.OnLongClickListener {

    private final LivePhotoPreviewView livePhotoView;

    private final Context context;


    public LivePhotoLongClickListener(LivePhotoPreviewView livePhotoView, Context context) {
        this.livePhotoView = livePhotoView;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        KernelLog.d(LivePhotoPreviewView.TAG, "onLongClick mActivePlayAnimation\uff1a" + LivePhotoPreviewView.isActivePlayAnimation(livePhotoView));
        // Returning false leaves the press unconsumed, so other handlers on the view may still
        // react to it.
        if (LivePhotoPreviewView.isActivePlayAnimation(livePhotoView)) {
            return false;
        }

        // Example: the layout is restored at t=1000 ms and the press comes at t=1400, which gives
        // 400. That is not above 500, so the press is ignored. Before the first hidePlayButton the
        // stored time is zero, so any press passes.
        if (System.currentTimeMillis() - LivePhotoPreviewView.getLastPlayEndTime(livePhotoView) > 500L) {
            LivePhotoPreviewView.handleVideoTap(livePhotoView, context);
            return true;
        }
        return false;
    }
}
