// Stand-in for the video player SDK's kernel (com.baidu.searchbox.player), the video renderer,
// which is not rebuilt: it takes a source, goes through the states a real kernel reports
// (prepared, first frame, playing, paused, seek done, completion when the length is known),
// keeps the position by the clock while playing, and renders nothing.
package com.baidu.searchbox.player.kernel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.baidu.cyberplayer.sdk.CyberPlayer;
import com.baidu.cyberplayer.sdk.CyberVideoView;
import com.baidu.searchbox.player.PlayerManager;

public class VideoKernel {
    /** Reported through onError when there is no source to play. */
    public static final int ERROR_NO_SOURCE = -10000;
    /** Reported through onInfo when play first starts after a prepare (the first frame is out). */
    public static final int INFO_FIRST_FRAME = 904;

    private final String kernelType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CyberPlayer cyberPlayer = new CyberPlayer();
    private IKernelPlayer listener;
    private CyberVideoView contentView;
    private String videoUrl = "";
    private boolean prepared;
    private boolean started;
    private boolean playing;
    private boolean looping;
    private boolean muted;
    private float speed = 1f;
    private int duration;
    private int basePosition;
    private long playingSince;

    public VideoKernel(String kernelType) {
        this.kernelType = kernelType;
    }

    public String getKernelType() {
        return kernelType;
    }

    public void setKernelCallBack(IKernelPlayer listener) {
        this.listener = listener;
    }

    public View getContentView() {
        Context context = PlayerManager.getAppContext();
        if (contentView == null && context != null) {
            contentView = new CyberVideoView(context);
        }
        return contentView;
    }

    public void setVideoUrl(String url) {
        videoUrl = url == null ? "" : url;
        prepared = false;
        started = false;
        playing = false;
        basePosition = 0;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The length of the source in milliseconds, where the host knows it; 0 plays without an end. */
    public void setDuration(int duration) {
        this.duration = Math.max(0, duration);
    }

    public void prepare() {
        if (prepared) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(0, ERROR_NO_SOURCE, "no source");
                }
            });
            return;
        }
        prepared = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }

    public void start() {
        prepare();
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.elapsedRealtime();
        scheduleCompletion();
        if (!started) {
            started = true;
            handler.post(() -> {
                if (listener != null) {
                    listener.onInfo(INFO_FIRST_FRAME, 0, null);
                }
            });
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void resume() {
        start();
    }

    public void stop() {
        pause();
        prepared = false;
        started = false;
        basePosition = 0;
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void seekTo(int position) {
        basePosition = duration > 0 ? Math.min(Math.max(0, position), duration) : Math.max(0, position);
        playingSince = SystemClock.elapsedRealtime();
        scheduleCompletion();
        handler.post(() -> {
            if (listener != null) {
                listener.onSeekComplete();
            }
        });
    }

    public int getPosition() {
        if (!playing) {
            return basePosition;
        }
        int position = basePosition + (int) ((SystemClock.elapsedRealtime() - playingSince) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setSpeed(float speed) {
        if (speed > 0) {
            basePosition = getPosition();
            playingSince = SystemClock.elapsedRealtime();
            this.speed = speed;
            scheduleCompletion();
        }
    }

    public void setOption(String key, String value) {
        cyberPlayer.setOption(key, value);
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (looping) {
                basePosition = 0;
                playingSince = SystemClock.elapsedRealtime();
                scheduleCompletion();
                return;
            }
            basePosition = duration;
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, (long) ((duration - getPosition()) / speed));
        }
    }
}
