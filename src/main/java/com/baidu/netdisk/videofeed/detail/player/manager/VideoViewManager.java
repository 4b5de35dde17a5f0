package com.baidu.netdisk.videofeed.detail.player.manager;

import android.app.Application;

import com.baidu.netdisk.videofeed.detail.player.VideoView;
import com.baidu.netdisk.videofeed.detail.player.config.PlayerConfig;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;

import java.util.LinkedHashMap;

/**
 * @Description: 管理 VideoView 集合的类
 */
public class VideoViewManager {
    public static VideoViewManager instance;
    public static PlayerConfig defaultConfig;

    private VideoViewManager() {
        videoViews = new LinkedHashMap<>();
    }

    /**
     * 初始化默认的播放器配置
     *
     * @param config 为 null 时使用默认配置
     */
    public static void initDefaultConfig(PlayerConfig config) {
        // Only the first initialization wins; once defaultConfig is set, later configs, null or
        // not, are ignored.
        if (defaultConfig == null) {
            synchronized (PlayerConfig.class) {
                if (defaultConfig == null) {
                    // 如果 config 为 null，使用默认配置
                    defaultConfig = config == null ? PlayerConfig.newBuilder().build() : config;
                }
            }
        }
    }

    public static PlayerConfig getDefaultConfig() {
        // Passing null builds a default config if nothing was initialized before.
        initDefaultConfig(null);
        return defaultConfig;
    }

    // 获取单例
    public static VideoViewManager getInstance() {
        if (instance == null) {
            synchronized (VideoViewManager.class) {
                if (instance == null) {
                    instance = new VideoViewManager();
                }
            }
        }
        return instance;
    }

    public LinkedHashMap<String, VideoView> videoViews;

    /**
     * 添加一个 VideoView 到集合中，如果集合已经存在了一个 VideoView 且这两个不是同一对象，则释放集合中的那一个
     *
     * @param videoView
     * @param tag
     */
    public void addVideoView(VideoView videoView, String tag) {
        // This only logs; the view is still added.
        if (!(videoView.getContext() instanceof Application)) {
            PlayerLog.w("此处 VideoView Context 用的不是 Application Context,你必须释放之后移除它，否则将导致内存泄露.");
        }

        VideoView playerCache = getVideoView(tag);
        // Re-adding the same object under its tag releases nothing; a different object replaces
        // the old one, which is released first.
        if (playerCache != null && playerCache != videoView) {
            // 释放掉之前被录入的 VideoView
            playerCache.release("onAdd");
            remove(tag);
        }
        // Re-putting an existing key in a LinkedHashMap keeps that key's original insertion
        // position.
        videoViews.put(tag, videoView);
    }

    /**
     * 根据 tag 获取 VideoView
     *
     * @param tag LinkedHashMap 的key
     */
    public VideoView getVideoView(String tag) {
        return videoViews.get(tag);
    }

    /**
     * 从集合中移除某一个 VideoView
     */
    public void remove(String tag) {
        // Removal does not release the view; the caller must release it.
        videoViews.remove(tag);
    }

    /**
     * 清空集合中的所有 VideoView
     */
    public void removeAll() {
        // Clearing releases nothing either.
        videoViews.clear();
    }

    /**
     * 释放并从集合中移除某一 VideoView
     */
    public void releaseAndRemove(String tag) {
        releaseByTag(tag, true);
    }

    /**
     * 可以选择是否从集合中移除已经释放的 VideoView
     *
     * @param tag
     * @param remove true 移除，false 不移除
     */
    public void releaseByTag(String tag, boolean remove) {
        VideoView videoView = getVideoView(tag);
        if (videoView != null) {
            videoView.release("releaseByTag");
            // With remove false the released view stays mapped, and getVideoView still returns it.
            if (remove) {
                remove(tag);
            }
        }
    }

    /**
     * 将 Back 按键交给 tag 对应的 VideoView 处理
     *
     * @param tag LinkedHashMap 的key
     * @return 没有对应的 VideoView 时返回 false
     */
    public boolean handleBackPressed(String tag) {
        VideoView playerCache = getVideoView(tag);
        if (playerCache == null) {
            return false;
        }
        return playerCache.onBackPressed();
    }
}
