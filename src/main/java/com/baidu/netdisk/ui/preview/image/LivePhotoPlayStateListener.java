/*
 * Maps player callbacks for one live-photo view onto its operate-button states. Buffering start
 * shows the spinning loading icon, and buffering end or playback start shows the pause icon.
 * Completion hides the video and shows play, while an error stops and hides it and shows the
 * failed icon with a toast. playVideo creates a new instance for each start.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * LivePhotoPreviewView 播放状态管理监听器.
 *
 */
class LivePhotoPlayStateListener implements VideoPlayerView.IVideoPlayStatesListener {

    private final LivePhotoPreviewView livePhotoView;

    public LivePhotoPlayStateListener(LivePhotoPreviewView livePhotoView) {
        this.livePhotoView = livePhotoView;
    }

    @Override
    public void onStart() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onStart");
    }

    @Override
    public void onCacheStart() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onLoadBegin " + livePhotoView.mPosition);
        LivePhotoPreviewView.showLoadingState(livePhotoView);
    }

    @Override
    public void onCacheEnd() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onLoadEnd " + livePhotoView.mPosition);
        LivePhotoPreviewView.showPauseState(livePhotoView);
    }

    @Override
    public void onCompletion() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onCompletion " + livePhotoView.mPosition);
        LivePhotoPreviewView.showPlayState(livePhotoView);
    }

    @Override
    public void onCompletionWithError() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onCompletionWithError " + livePhotoView.mPosition);
        LivePhotoPreviewView.showLoadFailedState(livePhotoView);
    }

    @Override
    public void onPlayStart() {
        KernelLog.d(LivePhotoPreviewView.TAG, "onStartPlay");
        LivePhotoPreviewView.showVideoState(livePhotoView);
    }

}
