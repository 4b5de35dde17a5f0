/*
 * Pauses and resumes a VideoView as the system grants or takes away audio focus. requestFocus asks
 * AudioManager for music-stream focus and registers this object as the focus listener. Focus
 * changes arrive in onAudioFocusChange, which drops repeats and posts the handling to the main
 * thread. abandonFocus releases focus and resets the state so the next request asks again. The
 * view is held weakly, so handling stops once it has been collected.
 */
package com.baidu.netdisk.videofeed.detail.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * The audio focus controller.
 */
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Bound to the main looper, so every focus change reaches the view on the UI thread.
     */
    public Handler mHandler;
    /**
     * Set when a focus request is refused, so a later gain starts playback; cleared on gain and by
     * abandonFocus.
     */
    public boolean pendingResume;
    /**
     * Set only when this class paused a playing view, so a gain never starts a video that was
     * already paused.
     */
    public boolean pausedForFocusLoss;
    /**
     * Last value seen: a focus change code, the granted request code, or AUDIOFOCUS_NONE after
     * abandonFocus.
     */
    public int focusState;

    public WeakReference<VideoView> viewRef;
    public AudioManager mAudioManager;

    public AudioFocusController(@NonNull VideoView videoView) {
        mHandler = new Handler(Looper.getMainLooper());
        pendingResume = false;
        pausedForFocusLoss = false;
        focusState = AudioManager.AUDIOFOCUS_NONE;

        viewRef = new WeakReference<>(videoView);
        Context context = videoView.getContext();

        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 音频焦点改变.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Identical change codes in a row are dropped; two LOSS_TRANSIENT callbacks pause the view
        // once.
        if (this.focusState == focusChange) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handleFocusChange(focusChange);
            }
        });
        // Recorded right after posting, before the posted handler runs, so the next callback's
        // repeat check already sees it.
        this.focusState = focusChange;
    }


    private void handleFocusChange(int focusChange) {

        final VideoView view = viewRef.get();
        if (view == null) {
            // The view has been collected, so there is nothing to pause or resume.
            return;
        }

        switch (focusChange) {

            // Gain audio focus
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: {
                // Restarts only after a refused request or a pause made here; a plain gain with
                // both flags false does nothing.
                if (pendingResume || pausedForFocusLoss) {
                    view.start("audio_focus_gain_transient");
                    pendingResume = false;
                    pausedForFocusLoss = false;
                }
                break;
            }

            // Lost audio focus
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                // A view that is not playing is left alone and the flag stays false, so the later
                // gain will not start it.
                if (view.isPlaying()) {
                    pausedForFocusLoss = true;
                    view.pause("audio_focus_loss_transient");
                }
                break;
            }
        }
    }

    /**
     * Request audio focus from the system.
     */
    public void requestFocus() {
        // Skips a new request while focus is recorded as granted.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusState) {
            return;
        }

        if (null == mAudioManager) {
            return;
        }

        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            focusState = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            // Refused: the next gain callback starts playback.
            pendingResume = true;
        }
    }

    /**
     * Abandon audio focus from the system.
     */
    public void abandonFocus() {
        if (mAudioManager == null) {
            return;
        }
        // Cleared first so a late gain cannot restart playback after focus is released.
        pendingResume = false;
        mAudioManager.abandonAudioFocus(this);
        // Reset so the next requestFocus call asks the system again.
        focusState = AudioManager.AUDIOFOCUS_NONE;
    }

}
