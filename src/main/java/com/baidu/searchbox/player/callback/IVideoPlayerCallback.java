package com.baidu.searchbox.player.callback;

/**
 * 通用的播放器核心回调
 */
public interface IVideoPlayerCallback {
    /**
     * 返回视频播放器是否处于全屏状态
     *
     * @param isFullScreen true or false
     */
    void onFullScreenChanged(boolean isFullScreen);

    /**
     * 返回视频播放状态的改变
     *
     * @param state 视频播放器状态
     */
    void onStateChanged(int state);

    /**
     * 返回视频播放器播放进度
     *
     * @param progress 视频播放器播放进度
     */
    void onProgressChanged(int progress);

    /**
     * 视频播放器缓冲开始
     */
    void onBufferStart();

    /**
     * 视频播放器缓冲结束
     */
    void onBufferEnd();

    /**
     * 视频播放器缓冲进度更新
     *
     * @param percent 缓冲进度
     * @param current 当前值
     * @param total   总值
     */
    void onBufferingUpdate(int percent, int current, int total);

    /**
     * 返回视频完播状态
     */
    void onCompletion2();

    /**
     * 返回视频播放错误回调
     *
     * @param framework_err 框架层错误
     * @param impl_err      实现层错误
     * @param extra         额外的信息，比如 String：错误描述信息
     */
    void onError(int framework_err, int impl_err, String extra);

    /**
     * 返回视频准备就绪的时候信息
     */
    void onPrepared();


    /**
     * @param width  视频宽
     * @param height 视频高
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * @param what  播放器回调的what
     * @param extra 播放器回调的额外值
     */
    void onInfo(int what, int extra);

    /**
     * PlayerCallbackDispatcher calls this for the "control_event_pause" action.
     */
    void onPause();

    /**
     * PlayerCallbackDispatcher calls this for the "control_event_resume" action.
     */
    void onResume();

    /**
     * PlayerCallbackDispatcher calls this for the "control_event_start" action. None of these
     * three gets any event extras.
     */
    void onStart();
}
