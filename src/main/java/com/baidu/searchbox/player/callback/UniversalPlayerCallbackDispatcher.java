/*
 * Extends the base dispatcher with a third, separate target, an IUniversalPlayerCallback, for
 * playback, ad, seek, replay and mute notices. Each method here forwards only when that target is
 * set and does nothing otherwise. None of them touch the base class's two callbacks, and the
 * inherited dispatchEvent never reaches this target. release clears the inherited callbacks
 * through super and then this one.
 */
package com.baidu.searchbox.player.callback;

import com.baidu.searchbox.player.annotation.PublicMethod;

public class UniversalPlayerCallbackDispatcher extends PlayerCallbackDispatcher {

    /**
     * 设置视频核心回调
     *
     * @param universalPlayerCallback 视频核心回调
     */
    public void setUniversalPlayerCallback(IUniversalPlayerCallback universalPlayerCallback) {
        this.universalPlayerCallback = universalPlayerCallback;
    }

    public IUniversalPlayerCallback getUniversalPlayerCallback() {
        return universalPlayerCallback;
    }

    @PublicMethod
    public void onPlayStart() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onPlayStart();
        }
    }

    @PublicMethod
    public void onPlayPause() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onPlayPause();
        }
    }

    @PublicMethod
    public void onPlayResume() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onPlayResume();
        }
    }

    @PublicMethod
    public void onPlayStop() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onPlayStop();
        }
    }

    @PublicMethod
    public void onAdStart() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onAdStart();
        }
    }

    @PublicMethod
    public void onAdEnd() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onAdEnd();
        }
    }

    @PublicMethod
    public void onSeekStart() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onSeekStart();
        }
    }

    @PublicMethod
    public void onSeekEnd() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onSeekEnd();
        }
    }

    @PublicMethod
    public void onReplay() {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onReplay();
        }
    }

    /**
     * The mute flag is forwarded as given, whether or not it differs from any earlier value.
     */
    @PublicMethod
    public void onMuteChanged(boolean isMute) {
        if (universalPlayerCallback != null) {
            universalPlayerCallback.onMuteChanged(isMute);
        }
    }

    @Override
    @PublicMethod
    public void release() {
        // Calling super first clears the video and layer callbacks, so once this returns no target
        // of either class is left set.
        super.release();
        universalPlayerCallback = null;
    }

    public IUniversalPlayerCallback universalPlayerCallback;
}
