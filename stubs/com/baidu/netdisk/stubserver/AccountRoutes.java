/*
 * Stand-in for the cloud service's account-side APIs (part of CloudServer): the carrier card
 * ("singkil") bind query, the device check and the membership query. No carrier card can be bound
 * on this machine, so every signed-in account answers as not bound, without a data package and not
 * on a free network; and no membership can be bought here, so every account answers unpaid.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.ArrayList;
import java.util.Map;

class AccountRoutes {

    private final CloudServer server;

    AccountRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::singkilBindQuery, "/api/singkil/bindquery", "/rest/2.0/pcs/singkil/bindquery");
        server.route(this::deviceAntiCheck, "/api/device/anticheck");
        server.route(this::membershipQuery, "/rest/2.0/membership/user#query");
    }

    /** As VipIdentityParser reads it: no membership product, so the account is not a member. */
    private Object membershipQuery(Call call) {
        call.account();
        Map<String, Object> json = server.ok();
        json.put("product_infos", new ArrayList<Object>());
        json.put("currenttime", call.now);
        return json;
    }

    /**
     * The device check, as AntiCheckResponse reads it: every session here runs on this one machine,
     * its main device, so no account is judged shared.
     */
    private Object deviceAntiCheck(Call call) {
        call.account();
        Map<String, Object> json = server.ok();
        json.put("ischeat", 0);
        json.put("next_query", 60);
        json.put("hasmaindevice", 1);
        json.put("ismaindevice", 1);
        json.put("device_num", 1);
        return json;
    }

    /** As SingkilResponse reads it. */
    private Object singkilBindQuery(Call call) {
        Map<String, Object> json = server.ok();
        json.put("checkerrno", 0);
        json.put("bind_status", 0);
        json.put("freeisp", 0);
        json.put("haspackage", 0);
        json.put("needh5", 0);
        return json;
    }
}
