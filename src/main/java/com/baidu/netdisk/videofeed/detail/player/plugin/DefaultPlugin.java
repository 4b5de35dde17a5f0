package com.baidu.netdisk.videofeed.detail.player.plugin;

import com.baidu.netdisk.videofeed.detail.player.model.VideoInfo;

import java.util.HashMap;

/**
 * The plugin every VideoView has: it adds no options and plays the URL as given.
 */
public class DefaultPlugin implements IPlugin {
    public static final String NAME = "default_plugin";

    @Override
    public String getPluginName() {
        return NAME;
    }

    @Override
    public void setOptions(VideoInfo videoInfo, HashMap<String, String> options) {
    }

    @Override
    public String processUrl(VideoInfo videoInfo, String url) {
        return url;
    }
}
