/*
 * Forwards player events to at most one IVideoPlayerCallback and one ILayerActionCallback, each
 * held in a public field and set through its setter. Every forwarding method checks its target for
 * null first, so events that arrive before a callback is set, or after release, are dropped
 * silently. dispatchEvent turns a VideoEvent into one of these calls by its action string and
 * pulls integer arguments out of the event's extras. release clears both targets, and a caller
 * must set them again to resume delivery.
 */
package com.baidu.searchbox.player.callback;

import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.layer.ILayer;

/**
 * 回调分发
 */
public class PlayerCallbackDispatcher {

    /**
     * 设置视频核心回调
     *
     * @param videoPlayerCallback 视频核心回调
     */
    @PublicMethod
    public void setVideoPlayerCallback(IVideoPlayerCallback videoPlayerCallback) {
        this.videoPlayerCallback = videoPlayerCallback;
    }

    /**
     * 获取视频播放器回调
     *
     * @return 播放回调
     */
    @PublicMethod
    public IVideoPlayerCallback getVideoPlayerCallback() {
        return videoPlayerCallback;
    }

    /**
     * 设置 KernelLayer 操作回调
     *
     * @param layerActionCallback KernelLayer 操作回调
     */
    public void setLayerActionCallback(ILayerActionCallback layerActionCallback) {
        this.layerActionCallback = layerActionCallback;
    }

    public void onStart() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onStart();
        }
    }

    public void onPause() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onPause();
        }
    }

    public void onResume() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onResume();
        }
    }

    public void onStateChanged(int state) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onStateChanged(state);
        }
    }

    public void onBufferStart() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onBufferStart();
        }
    }

    public void onBufferEnd() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onBufferEnd();
        }
    }

    public void onProgressChanged(int playProgress) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onProgressChanged(playProgress);
        }
    }

    public void onCompletion() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onCompletion2();
        }
    }

    /**
     * A null payload becomes an empty string, so the callback's extra is never null; otherwise the
     * payload's toString text is passed.
     */
    public void onError(int what, int extra, Object object) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onError(what, extra, object == null ? "" : object.toString());
        }
    }

    /**
     * The object payload is dropped here, since IVideoPlayerCallback.onInfo takes only the two
     * ints.
     */
    public void onInfo(int what, int extra, Object object) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onInfo(what, extra);
        }
    }

    public void onPrepared() {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onPrepared();
        }
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onFullScreenChanged(isFullScreen);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onVideoSizeChanged(width, height);
        }
    }

    public void onBufferingUpdate(int percent, int current, int total) {
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onBufferingUpdate(percent, current, total);
        }
    }

    /**
     * The layer argument is passed through unchanged, and nothing is sent when no layer callback
     * is set.
     */
    public void onLayerShow(ILayer ILayer) {
        if (layerActionCallback != null) {
            layerActionCallback.onLayerShow(ILayer);
        }
    }

    public void onLayerHide(ILayer ILayer) {
        if (layerActionCallback != null) {
            layerActionCallback.onLayerHide(ILayer);
        }
    }

    /**
     * 按事件 action 分发到对应的回调
     */
    public void dispatchEvent(VideoEvent event) {
        // Only events whose type is 4 or 2 are considered; any other type, or an action not listed
        // below, is ignored.
        if (event.getType() == 4 || event.getType() == 2) {
            switch (event.getAction()) {
                case "player_event_on_info":
                    // Info and error extras must hold Integers at keys 1 and 2, or the cast and
                    // unboxing throw, while key 3 may be any object or null.
                    onInfo((Integer) event.getExtra(1), (Integer) event.getExtra(2), event.getExtra(3));
                    break;
                case "player_event_on_error":
                    onError((Integer) event.getExtra(1), (Integer) event.getExtra(2), event.getExtra(3));
                    break;
                case "player_event_on_prepared":
                    onPrepared();
                    break;
                case "player_event_on_complete":
                    // Completion is reported as a state change with the value 307 rather than
                    // through onCompletion2.
                    onStateChanged(307);
                    break;
                case "player_event_video_size_changed":
                    // Width and height come from extra keys 5 and 6.
                    onVideoSizeChanged((Integer) event.getExtra(5), (Integer) event.getExtra(6));
                    break;
                case "control_event_start":
                    onStart();
                    break;
                case "control_event_resume":
                    onResume();
                    break;
                case "control_event_pause":
                    onPause();
                    break;
                case "control_event_stop":
                    // Stop is likewise reported as state 0, with no separate stop callback.
                    onStateChanged(0);
                    break;
                case "player_event_seek_complete":
                    // Seek completion goes through onCompletion, which calls onCompletion2 on the
                    // callback.
                    onCompletion();
                    break;
                default:
                    break;
            }
        }
    }

    public void release() {
        videoPlayerCallback = null;
        layerActionCallback = null;
    }

    public IVideoPlayerCallback videoPlayerCallback;

    public ILayerActionCallback layerActionCallback;
}
