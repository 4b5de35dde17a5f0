/*
 * String constants naming the web-page functions the native side can call. They cover list refresh
 * and paging, scrolling to the top, theme change, audio and video playback state and progress,
 * download progress and state, and claiming a free card.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

/**
 * 调用h5方法名称
 *
 */
public interface ICallH5Funtion {

    public static final String REFRESH = "refresh"; // 刷新

    public static final String LOAD_MORE = "loadMore"; // 加载更多

    public static final String BACK_TO_TOP = "backToTop"; // 回滚至顶部

    public static final String CHANGE_THEME = "changeTheme"; // 皮肤修改

    /**
     * Unlike CHANGE_VIDEO_PLAY_STATE below, this name carries no video qualifier.
     */
    public static final String CHANGE_PLAY_STATE = "changePlayState"; // 播放状态修改

    public static final String CHANGE_AUDIO_PROGRESS = "changeAudioProgress"; // 更改音频播放进度

    public static final String CHANGE_DOWNLOAD_PROGRESS = "changeDownloadProgress"; // 更改下载进度

    public static final String CHANGE_DOWNLOAD_STATE = "changeDownloadState"; // 下载状态修改

    public static final String CHANGE_VIDEO_PLAY_STATE = "changeVideoPlayState"; // 更改视频播放状态

    public static final String CHANGE_VIDEO_PROGRESS = "changeVideoProgress"; // 更改视频播放进度

    public static final String RECEIVE_FREE_CARD = "receiveFreeCard"; // 领取免费卡
}
