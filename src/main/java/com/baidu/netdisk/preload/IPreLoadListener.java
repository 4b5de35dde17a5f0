package com.baidu.netdisk.preload;

/**
 * 预加载回调
 */
public interface IPreLoadListener {
    // 预加载开始
    void onPreLoadStart();

    // 网络状态变化
    void onNetworkChanged(boolean isAvailable);

    // 播放状态变化
    void onPlayStateChanged(boolean isStart);

    // 预加载完成
    void onPreLoadFinish();
}
