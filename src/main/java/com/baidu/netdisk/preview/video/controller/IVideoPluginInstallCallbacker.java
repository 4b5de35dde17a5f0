/*
 * Three signals for installing the video player plugin: started, succeeded and failed, each
 * without arguments.
 */
package com.baidu.netdisk.preview.video.controller;

public interface IVideoPluginInstallCallbacker {

    /**
     * 视频播放器插件安装开始
     */
    void onPluginInstallStarted();

    /**
     * 视频播放器插件安装成功
     */
    void onPluginInstallSucceeded();

    /**
     * 视频播放器插件安装失败
     */
    void onPluginInstallFailed();

}
