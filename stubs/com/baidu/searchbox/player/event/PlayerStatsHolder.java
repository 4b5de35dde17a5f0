// Stand-in for the video player SDK (com.baidu.searchbox.player): keeps the figures of the current
// play (time played, stops, last error) as the player reports them.
package com.baidu.searchbox.player.event;

import android.os.SystemClock;

import com.baidu.searchbox.player.message.Messenger;

public class PlayerStatsHolder {
    private Messenger messenger;
    private long playStartedAt = -1;
    private long playedMillis;
    private int lastErrorCode;

    public void bindMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    private void startClock() {
        if (playStartedAt < 0) {
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    private void stopClock() {
        if (playStartedAt >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - playStartedAt;
            playStartedAt = -1;
        }
    }

    public void onStart() {
        startClock();
    }

    public void onResume() {
        startClock();
    }

    public void onPause() {
        stopClock();
    }

    public void onStop(int statusCode) {
        stopClock();
    }

    public void onComplete(int statusCode) {
        stopClock();
    }

    public void onError(int errorType, int errorCode, Object extra) {
        stopClock();
        lastErrorCode = errorCode;
    }

    public void onInfo(int infoType, int extra, Object object) {
    }

    public void onFullScreenChanged(boolean fullScreen) {
    }

    public long getPlayedMillis() {
        return playedMillis + (playStartedAt >= 0 ? SystemClock.elapsedRealtime() - playStartedAt : 0);
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public void release() {
        stopClock();
        messenger = null;
    }
}
