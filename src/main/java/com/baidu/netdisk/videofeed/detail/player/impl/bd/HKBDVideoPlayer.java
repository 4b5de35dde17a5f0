/*
 * Extends AbstractVideoPlayer with a TimerTaskImpl bound to the player, a single optional
 * buffering listener and a static count of players initialised but not yet released. initPlayer
 * creates the timer and increments the count. start, resume and onSeekComplete start the timer,
 * while pause, stop, onCompletion and release cancel it. Each of these calls the base method first
 * and then logs the action.
 */
package com.baidu.netdisk.videofeed.detail.player.impl.bd;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;
import com.baidu.searchbox.player.AbstractVideoPlayer;
import com.baidu.searchbox.player.helper.ITimerTask;
import com.baidu.searchbox.player.helper.TimerTaskImpl;
import com.baidu.searchbox.player.layer.KernelLayer;

import org.jetbrains.annotations.NotNull;

public class HKBDVideoPlayer extends AbstractVideoPlayer {
    public static final String TAG = "HKBDVideoPlayer";

    /**
     * Assigned only in initPlayer, so it is null until then and every lifecycle method checks for
     * null before using it.
     */
    public ITimerTask timerTask;

    public OnBufferingUpdateListener bufferingListener;

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    /**
     * Stays -1 until setBufferPercent is called, and getPlayerType returns this value as it is.
     */
    public int bufferPercent = -1;

    // Number of players initialised and not yet released
    public static volatile int instanceCount = 0;

    /**
     * Guards instanceCount so that repeated release calls on one player decrement it only once.
     */
    public boolean released = false;

    public HKBDVideoPlayer(@Nullable Context context) {
        super(context);
    }

    public HKBDVideoPlayer(@Nullable Context context, @Nullable KernelLayer layer) {
        super(context, layer);
    }

    @Override
    public void initKernel(@NonNull @NotNull Context context) {

    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        timerTask = new TimerTaskImpl(this);
        // Paired with the single decrement in release: two players initialised give 2, and
        // releasing one of them twice leaves 1.
        instanceCount ++;
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "init: " + instanceCount);
        }
    }

    @Override
    public int getPlayerType() {
        return bufferPercent;
    }

    @Override
    public void onContextReady(@NonNull @NotNull Context context) {
        super.onContextReady(context);
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        // The base class handles the update first, and the listener then gets the same percent.
        // With no listener set, only the base class sees it.
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(percent);
        }
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.bufferingListener = listener;
    }


    @Override
    public void onAudioFocusChanged(int focusChange) {
        super.onAudioFocusChanged(focusChange);
    }

    public void setLayerClickable(boolean clickable) {
        mLayerContainer.setClickable(clickable);
    }

    @Override
    public void start() {
        super.start();
        if (timerTask != null) {
            timerTask.start();
        }
        log("start:");
    }

    @Override
    public void resume() {
        super.resume();
        if (timerTask != null) {
            timerTask.start();
        }
        log("resume:");
    }

    @Override
    public void pause() {
        super.pause();
        if (timerTask != null) {
            timerTask.cancel();
        }
        log("pause:");
    }

    @Override
    public void stop() {
        super.stop();
        if (timerTask != null) {
            timerTask.cancel();
        }
        log("stop:");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (timerTask != null) {
            timerTask.cancel();
        }
        log("onCompletion:");
    }

    @Override
    public void release() {
        // The flag is checked and set before super.release, so the count drops on the first call
        // even though the base release runs on every call.
        if (!released) {
            released = true;
            instanceCount --;
        }
        super.release();
        if (timerTask != null) {
            timerTask.cancel();
        }
        log("release: " + instanceCount);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        if (timerTask != null) {
            // The timer restarts after any completed seek, whatever state playback was in before
            // it.
            timerTask.start();
        }
        log("onSeekComplete:");
    }

    private void log(String action) {
        DebugLog.i(TAG, action);
    }
}
