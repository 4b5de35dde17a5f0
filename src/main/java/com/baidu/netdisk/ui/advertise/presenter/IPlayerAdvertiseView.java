package com.baidu.netdisk.ui.advertise.presenter;

/**
 * Ad view interface for the video.
 */
public interface IPlayerAdvertiseView extends IDSPAdvertiseView {

    /**
     * The video ad surface starts.
     */
    void onSurfaceStart();

    /**
     * The video ad is complete.
     */
    void onSurfaceComplete();

    /**
     * The video ad is paused.
     */
    void onSurfacePause();

    /**
     * The video ad surface is destroyed.
     */
    void onSurfaceDestroyed();

}
