package com.baidu.netdisk.videofeed.detail.player.render;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.netdisk.videofeed.detail.player.AbstractPlayer;

/**
 * The view a VideoView shows its picture in. It hands its surface to the player it is attached to
 * and lays the picture out by the video size, rotation and scale type.
 */
public interface IRenderView {
    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    void setScaleType(int scaleType);

    View getView();

    Bitmap doScreenShot(int width, int height);

    void release();
}
