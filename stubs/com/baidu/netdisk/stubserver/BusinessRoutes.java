/*
 * Stand-in for the cloud service's business platform (part of CloudServer): the membership guide
 * config of a scene (membership/product?method=guideconfig) from CloudStore.guideConfigs, the
 * skin in use of a skin type (act/v2/skin/inuse) from CloudStore.skins, and the membership order
 * (membership/product?method=purchase), kept unpaid in CloudStore.orders.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class BusinessRoutes {

    private final CloudServer server;

    BusinessRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::guideConfig, "/rest/2.0/membership/product#guideconfig");
        server.route(this::skinInUse, "/act/v2/skin/inuse");
        server.route(this::purchase, "/rest/2.0/membership/product#purchase");
    }

    /**
     * As GetOrderInfoParser and the wallet read it: a new order made from the request's parameters
     * (the buy page's product, price …) and kept unpaid; "purchase" hands the wallet its orderId,
     * and netdisk_pay_channel 0 names the aggregate pay.
     */
    private Object purchase(Call call) {
        Map<String, Object> order = new LinkedHashMap<>(call.params);
        order.remove("method");
        String orderNo = String.valueOf(server.store().newId());
        order.put("order_no", orderNo);
        order.put("uk", call.account().uk);
        order.put("pay_status", 0);
        server.store().orders.put(orderNo, order);
        Map<String, Object> json = server.ok();
        json.put("purchase", Collections.singletonMap("orderId", orderNo));
        json.put("netdisk_pay_channel", 0);
        return json;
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
