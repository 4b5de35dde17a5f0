/*
 * Stand-in for the cloud service's account-side APIs (part of CloudServer): the carrier card
 * ("singkil") bind query, the device check, and the device registry (register, bind, unbind). No
 * carrier card can be bound on this machine, so every signed-in account answers as not bound,
 * without a data package and not on a free network.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AccountRoutes {

    private final CloudServer server;
    /** Each registered device's token, by device id. */
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** The account (uk) each bound device is bound to, by device id. */
    private final Map<String, Long> boundDevices = new ConcurrentHashMap<>();

    AccountRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::singkilBindQuery, "/api/singkil/bindquery", "/rest/2.0/pcs/singkil/bindquery");
        server.route(this::deviceAntiCheck, "/api/device/anticheck");
        server.route(this::deviceRegister, "/rest/2.0/pcs/device#register");
        server.route(this::deviceBind, "/rest/2.0/pcs/device#bind");
        server.route(this::deviceUnbind, "/rest/2.0/pcs/device#unbind");
    }

    /** A new device id and token, as DeviceRegisterResponse reads them. */
    private Object deviceRegister(Call call) {
        call.account();
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        deviceTokens.put(deviceId, token);
        Map<String, Object> json = server.ok();
        json.put("device_id", deviceId);
        json.put("device_token", token);
        return json;
    }

    /** Binds a registered device to the account; an unknown id or a wrong token is refused. */
    private Object deviceBind(Call call) {
        CloudStore.Account account = call.account();
        String deviceId = call.param("device_id", "");
        if (!deviceId.equals("") && call.param("device_token", "").equals(deviceTokens.get(deviceId))) {
            boundDevices.put(deviceId, account.uk);
            return server.ok();
        }
        return server.pcsError(400, 31370, "device not registered");
    }

    private Object deviceUnbind(Call call) {
        String deviceId = call.param("device_id", "");
        if (call.param("device_token", "").equals(deviceTokens.get(deviceId))) {
            boundDevices.remove(deviceId);
            return server.ok();
        }
        return server.pcsError(400, 31370, "device not registered");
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
