/*
 * Defines a pluggable player UI piece: it is attached to and detached from a
 * VideoControllerDelegate and exposes a key, an optional view with its FrameLayout parameters and
 * a supported mode type. It also receives playback events such as buffering, progress, errors,
 * play state and window mode changes and control panel visibility.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;

public interface IControlComponent {
    void attach(@NonNull VideoControllerDelegate videoControllerDelegate);

    void detach(@NonNull VideoControllerDelegate videoControllerDelegate);

    String getKey();

    int getSupportModeType();

    /**
     * May return null, so callers must check it before adding it to a layout.
     */
    @Nullable
    View getView();

    FrameLayout.LayoutParams getViewLayoutParams();

    boolean isDissociate();

    void onBufferingUpdate(int i);

    void onCompletion(boolean z);

    void onControlPanelVisibilityChanged(boolean z, Animation animation);

    void onError(int i, int i2);

    void onFirstFrame();

    void onLoadStateChanged(int i);

    void onPause();

    void onPlayStateChanged(int i);

    void onPreRender();

    void onProgress(long j, long j2, int i);

    void onResume();

    void onSeekCompletion();

    void onStart();

    void onStop();

    void onVideoSizeChanged(int i, int i2);

    void onVideoWindowModeChanged(int i);

    void synComponentData(String str, Object obj);
}
