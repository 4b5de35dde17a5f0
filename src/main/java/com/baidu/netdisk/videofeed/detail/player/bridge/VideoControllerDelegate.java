/*
 * Combines a playback control and a control-panel controller behind one object, so callers can
 * drive both through a single reference. Playback methods forward to playerControl and panel
 * methods forward to videoController, with no added logic. Only two methods combine behaviour.
 * pauseWithControls pauses and, when the pause comes from the controls, shows the panel and calls
 * stopFadeOut. toggleControlPanel flips the panel's visibility based on its current state.
 */
package com.baidu.netdisk.videofeed.detail.player.bridge;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.videofeed.detail.player.controller.IControlComponent;
import com.baidu.netdisk.videofeed.detail.player.controller.IVideoController;
import com.baidu.netdisk.videofeed.detail.player.controller.MediaPlayerControl;
import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

/**
 * 能够获取播放控制信息的委托类
 */
public class VideoControllerDelegate implements IVideoController, MediaPlayerControl {

    /**
     * Public and non-final, so callers can read or replace either target after construction; every
     * forwarding method reads the field at call time.
     */
    public MediaPlayerControl playerControl;
    public IVideoController videoController;

    /**
     * Both targets are marked non-null, but the constructor does not check them, so a null only
     * surfaces as a NullPointerException on the first forwarded call.
     */
    public VideoControllerDelegate(@NonNull MediaPlayerControl playerControl,
            @NonNull IVideoController videoController) {
        this.playerControl = playerControl;
        this.videoController = videoController;
    }

    @Override
    public void start(String reason) {
        playerControl.start(reason);
    }

    /**
     * Pausing always happens first. Only when isFromControl is true is the panel shown and
     * stopFadeOut called, so a pause from the controls leaves the panel visible, while any other
     * pause leaves the panel state as it is.
     */
    public void pauseWithControls(String reason, boolean isFromControl) {
        playerControl.pause(reason);
        if (isFromControl) {
            show();
            stopFadeOut();
        }
    }

    @Override
    public void pause(String reason) {
        // The interface pause counts as not coming from the controls, so it never touches the
        // panel.
        pauseWithControls(reason, false);
    }

    @Override
    public long getDuration() {
        return playerControl.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return playerControl.getCurrentPosition();
    }

    @Override
    public void seekTo(long msec, String scene) {
        playerControl.seekTo(msec, scene);
    }

    @Override
    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return playerControl.getBufferedPercentage();
    }

    @Override
    public void setMute(boolean isMute) {
        playerControl.setMute(isMute);
    }

    @Override
    public boolean isMute() {
        return playerControl.isMute();
    }

    @Override
    public void setLooping(boolean looping) {
        playerControl.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return playerControl.isLooping();
    }

    @Override
    public void setRenderScaleType(int renderScaleType) {
        playerControl.setRenderScaleType(renderScaleType);
    }

    @Override
    public void setSpeed(float speed, String scene) {
        playerControl.setSpeed(speed, scene);
    }

    @Override
    public float getSpeed() {
        return playerControl.getSpeed();
    }

    @Override
    public int[] getVideoSize() {
        return playerControl.getVideoSize();
    }

    @Override
    public Bitmap getScreenShotBitmap() {
        return playerControl.getScreenShotBitmap();
    }

    @Override
    public void setVideoRotation(float degree) {
        playerControl.setVideoRotation(degree);
    }

    @Override
    public VideoInfo getVideoInfo() {
        return playerControl.getVideoInfo();
    }

    /**
     * From here on, panel methods go to videoController rather than the player.
     */
    @Override
    public void startFadeOut() {
        videoController.startFadeOut();
    }

    @Override
    public void stopFadeOut() {
        videoController.stopFadeOut();
    }

    @Override
    public boolean isControlPanelShowing() {
        return videoController.isControlPanelShowing();
    }

    @Override
    public void hide() {
        videoController.hide();
    }

    @Override
    public void show() {
        videoController.show();
    }

    @Override
    public void startFullScreen() {
        videoController.startFullScreen();
    }

    @Override
    public void stopFullScreen() {
        videoController.stopFullScreen();
    }

    @Override
    public boolean hasCutout() {
        return videoController.hasCutout();
    }

    @Override
    public int getCutoutHeight() {
        return videoController.getCutoutHeight();
    }

    /**
     * destroy reaches only the controller; releasing the player is a separate call to release.
     */
    @Override
    public void destroy() {
        videoController.destroy();
    }

    @Override
    public boolean isDissociate(IControlComponent component) {
        return videoController.isDissociate(component);
    }

    @Override
    public void synComponentData(String type, Object object) {
        videoController.synComponentData(type, object);
    }

    /**
     * Reads visibility through isControlPanelShowing and then calls hide or show. If the panel
     * reports showing, one call hides it and the next call shows it again.
     */
    public void toggleControlPanel() {
        if (isControlPanelShowing()) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Lifecycle, source and state methods go back to playerControl.
     */
    @Override
    public void resume(String scene) {
        playerControl.resume(scene);
    }

    @Override
    public void release(String scene) {
        playerControl.release(scene);
    }

    @Override
    public void replay(boolean isReplay, String reason) {
        playerControl.replay(isReplay, reason);
    }

    @Override
    public void setVideoUrl(String url) {
        playerControl.setVideoUrl(url);
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        playerControl.setVideoInfo(videoInfo);
    }

    @Override
    public int getCurrentPlayState() {
        return playerControl.getCurrentPlayState();
    }

    @Override
    public int getCurrentPlayMode() {
        return playerControl.getCurrentPlayMode();
    }

    @Override
    public View getView() {
        return playerControl.getView();
    }
}
