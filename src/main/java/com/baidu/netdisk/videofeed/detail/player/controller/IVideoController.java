/*
 * Drives the control panel: show, hide and fade-out timing, full-screen entry and exit, display
 * cutout queries, component data sync and teardown.
 */
package com.baidu.netdisk.videofeed.detail.player.controller;

public interface IVideoController {
    void destroy();

    int getCutoutHeight();

    boolean hasCutout();

    void hide();

    boolean isControlPanelShowing();

    boolean isDissociate(IControlComponent iControlComponent);

    void show();

    void startFadeOut();

    void startFullScreen();

    void stopFadeOut();

    void stopFullScreen();

    void synComponentData(String str, Object obj);
}
