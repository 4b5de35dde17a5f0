// Stand-in for the video player SDK (com.baidu.searchbox.player): the layer that holds the kernel.
// It starts and seeks the kernel when the session's control events ask for it, and answers for
// the kernel's source, position and settings.
package com.baidu.searchbox.player.layer;

import android.view.View;

import com.baidu.searchbox.player.AbstractVideoPlayer;
import com.baidu.searchbox.player.PlayerManager;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.kernel.VideoKernel;
import com.baidu.searchbox.player.session.PlaybackSession;

import java.util.HashMap;

public class KernelLayer extends Layer {
    public final VideoKernel kernel;
    public PlaybackSession session;
    public final HashMap<String, Object> externalInfo = new HashMap<>();
    public final HashMap<String, String> statInfo = new HashMap<>();
    public String videoTitle;
    public String videoReferer;
    public String userAgent;
    public String backupUrl;
    public int kernelType;
    public int scalingMode;
    public int rotation;
    public float radius;
    public boolean remote;

    public KernelLayer(String kernelType) {
        kernel = PlayerManager.getKernelFactory().createKernel(kernelType);
    }

    public void bindPlayer(AbstractVideoPlayer player) {
        kernel.setKernelCallBack(player);
    }

    public void bindSession(PlaybackSession session) {
        this.session = session;
    }

    @Override
    public void onVideoEvent(VideoEvent event) {
        if (event.getType() != VideoEvent.TYPE_CONTROL) {
            return;
        }
        if ("control_event_start".equals(event.getAction())) {
            kernel.start();
        } else if ("control_event_seek".equals(event.getAction())) {
            kernel.seekTo((Integer) event.getExtra(1));
        }
    }

    @Override
    public View getContentView() {
        return kernel.getContentView();
    }

    public void setVideoUrl(String url) {
        kernel.setVideoUrl(url);
    }

    public String getVideoUrl() {
        return kernel.getVideoUrl();
    }

    public void prepare() {
        kernel.prepare();
    }

    public void pause() {
        kernel.pause();
    }

    public void resume() {
        kernel.resume();
    }

    public void stop() {
        kernel.stop();
    }

    public void stopPlayback() {
        kernel.stop();
    }

    public void release() {
        kernel.release();
        onLayerRelease();
    }

    public int getDuration() {
        return kernel.getDuration();
    }

    public int getPosition() {
        return kernel.getPosition();
    }

    /** Nothing is fetched ahead of the play position, so what is buffered ends where play is. */
    public int getBufferedPosition() {
        return kernel.getPosition();
    }

    public int getBufferedTime() {
        return 0;
    }

    public int getBufferedBytes() {
        return 0;
    }

    public int getBufferedRatio() {
        int duration = kernel.getDuration();
        return duration > 0 ? (int) (kernel.getPosition() * 100L / duration) : 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setMuted(boolean muted) {
        kernel.setMuted(muted);
    }

    public void setLooping(boolean looping) {
        kernel.setLooping(looping);
    }

    public void setSpeed(float speed) {
        kernel.setSpeed(speed);
    }

    public void setOption(String key, String value) {
        kernel.setOption(key, value);
    }

    public void setExternalInfo(String key, Object value) {
        externalInfo.put(key, value);
    }

    public void setStatInfo(HashMap<String, String> info) {
        if (info != null) {
            statInfo.putAll(info);
        }
    }

    public String getExternalTag() {
        return kernel.getKernelType();
    }

    public void setVideoTitle(String title) {
        videoTitle = title;
    }

    public void setVideoReferer(String referer) {
        videoReferer = referer;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setKernelType(int kernelType) {
        this.kernelType = kernelType;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setVideoRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }
}
