/*
 * Stand-in for the cloud service's business platform (part of CloudServer): the membership guide
 * config of a scene (membership/product?method=guideconfig) from CloudStore.guideConfigs, and the
 * skin in use of a skin type (act/v2/skin/inuse) from CloudStore.skins.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.Map;

class BusinessRoutes {

    private final CloudServer server;

    BusinessRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::guideConfig, "/rest/2.0/membership/product#guideconfig");
        server.route(this::skinInUse, "/act/v2/skin/inuse");
    }

    /** As GuideConfigResponse reads it: the scene's (sid) config under "config"; none for a scene the store lacks. */
    private Object guideConfig(Call call) {
        Map<String, Object> json = server.ok();
        Object config = server.store().guideConfigs.get(call.param("sid"));
        if (config != null) {
            json.put("config", config);
        }
        return json;
    }

    /** As GetSkinResponse reads it: the skin of the type (stype) under "data"; none for a type the store lacks. */
    private Object skinInUse(Call call) {
        Map<String, Object> json = server.ok();
        Object skin = server.store().skins.get(call.param("stype"));
        if (skin != null) {
            json.put("data", skin);
        }
        return json;
    }
}
