/*
 * Fans player commands and player callbacks out to every bridge registered under a string key.
 * Each command (prepare, start, pause, resume, release, seekTo) passes the caller's switch mode
 * straight to the bridges and also saves it in a tag field. The matching completion callback later
 * hands that saved tag to the bridges and resets it. The current VideoView and VideoInfo are kept
 * here and pushed to the bridges whenever they are set.
 */
package com.baidu.netdisk.videofeed.detail.player.bridge;

import android.text.TextUtils;

import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.controller.IPlayerLogCallback;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;

import java.util.HashMap;
import java.util.Map;

public class ControlEventDispatcher {

    public static final String TAG = "control_event_brige";

    // Tags of pending requests, handed to the bridges with the matching callback and then cleared
    public String preparedTag = "";
    public String startTag = "";
    public String resumeTag = "";
    public String pauseTag = "";
    public String releaseTag = "";
    public String seekTag = "";

    /**
     * Last values pushed through the setters; mVideoInfo also supplies the title that logi appends
     * to every log line.
     */
    public VideoView videoView;
    public VideoInfo mVideoInfo;

    /**
     * Holds at most one bridge per key. Because this is a HashMap, the order in which bridges
     * receive each event is unspecified.
     */
    public Map<String, IControlEventBridge> bridges = new HashMap<>();

    /**
     * Replaces any bridge already bound to key, and logs then ignores an empty key or a null
     * bridge. The new bridge is not given the current VideoView, VideoInfo or log callback, so the
     * setters must run after binding for it to receive them.
     */
    public void bindBridge(String key, IControlEventBridge controlEventBridge) {
        logi("bindBridge->tag:" + key + ",bridge:" + controlEventBridge);
        if (!TextUtils.isEmpty(key) && controlEventBridge != null) {
            bridges.put(key, controlEventBridge);
        }
    }

    public IControlEventBridge getControlEventBridge(String key) {
        return bridges.get(key);
    }

    /**
     * Compares by identity, not equals, so it is true only for the exact instance stored under
     * key. A null bridge always gives false, even when nothing is bound to that key.
     */
    public boolean isBridgeBound(String key, IControlEventBridge controlEventBridge) {
        IControlEventBridge players = bridges.get(key);
        boolean isBound = controlEventBridge != null && (players == controlEventBridge);
        return isBound;
    }

    /**
     * Only the bridges bound at this moment get the view; bridges bound later keep whatever view
     * they had.
     */
    public void setVideoView(VideoView videoView) {
        logi("setVideoView:" + videoView);
        this.videoView = videoView;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.setVideoView(videoView);
        }

    }

    public void setVideoInfo(VideoInfo mVideoInfo) {
        logi("setVideoInfo:" + mVideoInfo);
        this.mVideoInfo = mVideoInfo;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.setVideoInfo(mVideoInfo);
        }

    }

    /**
     * The callback is forwarded but not stored here, so a bridge bound after this call never
     * receives it.
     */
    public void setPlayerLogCallback(IPlayerLogCallback IPlayerLogCallback) {
        logi("setIPlayerLogCallback:" + IPlayerLogCallback);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.setLogCallback(IPlayerLogCallback);
        }
    }

    /**
     * No tag is kept for reset, so no later callback hands this switch mode back.
     */
    public void reset(String switchMode) {
        logi("reset:" + switchMode);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onDetach(switchMode);
        }
    }

    /**
     * Saving the mode before notifying the bridges lets onPrepared return the same mode. A second
     * prepare before onPrepared overwrites the first mode.
     */
    public void prepare(String switchMode) {
        logi("prepare:" + switchMode);
        preparedTag = switchMode;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onAttach(switchMode);
        }
    }

    public void start(String switchMode) {
        logi("start:" + switchMode);
        startTag = switchMode;
        // This loop, like every dispatch loop here, iterates the live map. If a bridge binds a new
        // key from inside the callback, the HashMap iterator throws
        // ConcurrentModificationException.
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.start(switchMode);
        }
    }

    public void pause(String switchMode) {
        logi("pause:" + switchMode);
        pauseTag = switchMode;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.pause(switchMode);
        }
    }

    public void resume(String switchMode) {
        logi("resume:" + switchMode);
        resumeTag = switchMode;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.resume(switchMode);
        }
    }

    public void release(String switchMode) {
        logi("release:" + switchMode);
        releaseTag = switchMode;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.release(switchMode);
        }
    }

    public void seekTo(long position, String switchMode) {
        logi("seekTo:pos," + switchMode);
        seekTag = switchMode;
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.seekTo(position, switchMode);
        }
    }

    /**
     * Example: prepare("x") followed by onPrepared() gives each bridge "x". A second onPrepared()
     * with no new prepare gives each bridge the empty tag.
     */
    public void onPrepared() {
        logi("onPrepared:" + preparedTag);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onMuteChanged(preparedTag);
        }
        preparedTag = "";
    }

    /**
     * Width and height reach only the log; the bridges are notified without them.
     */
    public void onPreRender(int width, int height) {
        logi("onPreRender:" + width + "," + height);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onPreRender();
        }
    }

    public void onFirstFrame(int width, int height) {
        logi("onFirstFrame:" + width + "," + height);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onFirstFrame();
        }
    }

    /**
     * The tag comes from the last start; an onStart with no start before it passes the empty tag.
     */
    public void onStart() {
        logi("onStart:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onStart(startTag);
        }
        startTag = "";
    }

    public void onPause() {
        logi("onPause:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onReplay(pauseTag);
        }
        pauseTag = "";
    }

    public void onResume() {
        logi("onResume:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onSwitchMode(resumeTag);
        }
        resumeTag = "";
    }

    public void onStop() {
        logi("onStop:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onStop();
        }
    }

    public void onBufferUpdate(int percent) {
        logi("onBufferUpdate:" + percent);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onBufferUpdate(percent);
        }
    }

    public void onProgressChange(long position, long duration) {
        logi("onProgressChange:" + position + "," + duration);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onProgressChange(position, duration);
        }
    }

    public void onSeekComplete() {
        logi("onSeekComplete:" + seekTag);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onVideoChanged(seekTag);
        }
        seekTag = "";
    }

    public void onCompletion(boolean isCarouser) {
        logi("onCompletion:" + isCarouser);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onCompletion(isCarouser);
        }
    }

    public void onError(int what, int extra, String s) {
        logi("onError:" + what + "," + extra + "," + s);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onError(what, extra, s);
        }
    }

    public void onInfo(int what, int extra) {
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onInfo(what, extra);
        }
    }

    public void onBufferStart() {
        logi("onBufferStart:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onBufferStart();
        }
    }

    public void onBufferEnd() {
        logi("onBufferEnd:");
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onBufferEnd();
        }
    }

    public void onPlayStateChanged(int mCurPlayState) {
        logi("onPlayStateChanged:" + mCurPlayState);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onPlayStateChanged(mCurPlayState);
        }
    }

    /**
     * The switch mode goes only to the bridges. It is not stored or logged, and no later callback
     * hands it back.
     */
    public void changeSpeed(float oldSpeed, float curSpeed, String switchMode) {
        logi("changeSpeed->oldSpeed:" + oldSpeed + ",curSpeed:" + curSpeed);
        for (IControlEventBridge controlEventBridge : bridges.values()) {
            controlEventBridge.onScaleChanged(oldSpeed, curSpeed, switchMode);
        }
    }

    /**
     * Prefixes each message with the bridge count at call time, giving for example
     * "(2)->start:x=====" followed by the title. The log therefore shows how many bridges received
     * each event.
     */
    private void logi(String log) {
        PlayerLog.i(TAG, "(" + bridges.size() + ")->" + log + "=====" + getTitle());
    }

    /**
     * Returns an empty string while no VideoInfo is set, including after setVideoInfo(null).
     */
    private String getTitle() {
        if (mVideoInfo != null) {
            return mVideoInfo.getTitle();
        } else {
            return "";
        }
    }

}
