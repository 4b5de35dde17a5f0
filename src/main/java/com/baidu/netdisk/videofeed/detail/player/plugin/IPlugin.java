package com.baidu.netdisk.videofeed.detail.player.plugin;

import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

import java.util.HashMap;

/**
 * A part a VideoView consults before it plays: it may add player options for the video and rewrite
 * the play URL. VideoView keeps one plugin per name.
 */
public interface IPlugin {
    String getPluginName();

    void setOptions(VideoInfo videoInfo, HashMap<String, String> options);

    String processUrl(VideoInfo videoInfo, String url);
}
