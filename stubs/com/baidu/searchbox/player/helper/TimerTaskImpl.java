// Stand-in for the video player SDK (com.baidu.searchbox.player): once a second, while started,
// hands the player's position and duration to its callback.
package com.baidu.searchbox.player.helper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.player.AbstractVideoPlayer;

public class TimerTaskImpl implements ITimerTask, Runnable {
    public static final long INTERVAL_MS = 1000;

    private final AbstractVideoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public TimerTaskImpl(AbstractVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    @Override
    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        player.getPlayerCallback().onBufferingUpdate(player.getBufferedRatio(), player.getPosition(),
                player.getDuration());
        handler.postDelayed(this, INTERVAL_MS);
    }
}
