/*
 * Stand-in for the cloud service's dynamic plug-in list (part of CloudServer): plugin/get answers
 * the plug-ins of CloudStore.plugins changed since the client's last sync, and drops the ones the
 * client holds that the store no longer offers.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PluginRoutes {

    private final CloudServer server;

    PluginRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::pluginList, "/api/plugin/get");
    }

    /**
     * As OnlinePluginListResponse reads it: "result" holds the plug-ins whose modifytime is after
     * querytime, "droplist" the ids of "current" (the client's plug-ins, comma-separated) that the
     * store lacks, "modifytime" the newest time the client has now seen.
     */
    private Object pluginList(Call call) {
        long since = Long.parseLong(call.param("querytime", "0"));
        String current = call.param("current", "");
        Map<String, Map<String, Object>> plugins = server.store().plugins;
        List<Object> result = new ArrayList<>();
        List<String> dropped = new ArrayList<>();
        long modified = since;
        synchronized (plugins) {
            for (Map<String, Object> plugin : plugins.values()) {
                Object time = plugin.get("modifytime");
                long modifyTime = time instanceof Number ? ((Number) time).longValue() : 0L;
                if (modifyTime > since) {
                    result.add(plugin);
                }
                modified = Math.max(modified, modifyTime);
            }
            for (String id : current.split(",")) {
                if (!id.isEmpty() && !plugins.containsKey(id)) {
                    dropped.add(id);
                }
            }
        }
        Map<String, Object> json = server.ok();
        json.put("result", result);
        json.put("droplist", dropped);
        json.put("modifytime", modified);
        return json;
    }
}
