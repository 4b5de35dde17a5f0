// Stand-in for the video player SDK (com.baidu.searchbox.player): the plugins of one player.
package com.baidu.searchbox.player.plugin;

import com.baidu.searchbox.player.AbstractVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    public final AbstractVideoPlayer player;
    public final List<Plugin> plugins = new ArrayList<>();

    public PluginManager(AbstractVideoPlayer player) {
        this.player = player;
    }

    public void addPlugin(Plugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public void removePlugin(Plugin plugin) {
        plugins.remove(plugin);
    }

    public void release() {
        for (Plugin plugin : plugins) {
            plugin.detachMessenger();
        }
        plugins.clear();
    }
}
