/*
 * Stand-in for the cloud service's account-side APIs (part of CloudServer): the carrier card
 * ("singkil") bind query, the device check, the device registry (register, bind, unbind, and ckreg:
 * is this device address new), the captcha and the real-name check (an account is certified only
 * when a test sets it). No carrier
 * card can be bound on this machine, so every signed-in account answers as not bound, without a
 * data package and not on a free network. The captcha hands out a token, its image's address and
 * the keys of the on-screen keyboard; the answer (four of those keys) is kept by token. The second
 * password (sbox/...) is kept per account in memory: set once, then it unlocks the safe box and card
 * package; while the safe box is locked, listing a folder in it is refused. The
 * device-model guide lists the phone settings the store holds for every device. The account
 * switches (account/getswitch, setswitch) are bits kept with the account. The open platform's
 * check of an outside app (openapp/auth) answers the apps CloudStore.openApps holds.
 */
package com.baidu.netdisk.stubserver;

import com.baidu.netdisk.stubserver.CloudServer.Call;
import com.baidu.netdisk.utils.crypto.RC4Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AccountRoutes {

    /** openapp/auth: the app is not one the open platform approved (the app's ERROR_APP_AUTH_FAILED). */
    static final int ERR_APP_NOT_APPROVED = 5002;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    private final CloudServer server;
    /** Each registered device's token, by device id. */
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** The device addresses registered (register's device_addr), which ckreg asks about. */
    private final Set<String> deviceAddresses = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    /** Each captcha token's answer. */
    final Map<String, String> captchaAnswers = new ConcurrentHashMap<>();
    /** Each account's second password, by uk. */
    private final Map<Long, String> secondPasswords = new ConcurrentHashMap<>();
    /** The areas (unlocktype: 0 safe box, 1 card package) each account has unlocked, by uk. */
    private final Map<Long, Set<Integer>> unlocked = new ConcurrentHashMap<>();

    AccountRoutes(CloudServer server) {
        this.server = server;
    }

    void register() {
        server.route(this::singkilBindQuery, "/api/singkil/bindquery", "/rest/2.0/pcs/singkil/bindquery");
        server.route(this::deviceAntiCheck, "/api/device/anticheck");
        server.route(this::deviceRegister, "/rest/2.0/pcs/device#register");
        server.route(this::deviceCheckRegistered, "/rest/2.0/pcs/device#ckreg");
        server.route(this::deviceBind, "/rest/2.0/pcs/device#bind");
        server.route(this::deviceUnbind, "/rest/2.0/pcs/device#unbind");
        server.route(this::realNameCheck, "/api/auth/check");
        server.route(this::openAppAuth, "/api/openapp/auth");
        server.route(this::captcha, "/api/getcaptcha");
        server.route(this::deviceModelConfig, "/api/devicemodel/getconfig");
        server.route(this::secondPwdInit, "/sbox/user/init");
        server.route(this::secondPwdQuery, "/sbox/user/query");
        server.route(this::unlockBox, "/sbox/auth/unlockbox");
        server.route(this::lockBox, "/sbox/auth/lockbox");
        server.route(this::getSwitch, "/api/account/getswitch");
        server.route(this::setSwitch, "/api/account/setswitch");
        CloudServer.Route list = server.route("/api/list");
        server.route(call -> safeBoxLocked(call) ? server.error(ERR_TOKEN_INVALID) : list.answer(call), "/api/list");
    }

    private static final String SAFE_BOX_DIR = "/_pcs_.safebox";
    private static final String CARD_PACKAGE_DIR = "/_pcs_.cardcatalog";
    /** The errnos SecondPwdErrorHandler tells apart. */
    private static final int ERR_NO_CONTACT = 22;
    private static final int ERR_WRONG_PASSWORD = 26;
    private static final int ERR_TOKEN_INVALID = 27;
    private static final int ERR_ALREADY_SET = 28;
    private static final int ERR_PASSWORD_FORMAT = 30;

    /** Sets the second password once; the account needs a bound phone to recover it by. */
    private Object secondPwdInit(Call call) {
        CloudStore.Account account = call.account();
        String passwd = call.param("passwd", "");
        if (passwd.isEmpty()) {
            return server.error(ERR_PASSWORD_FORMAT);
        }
        if (account.mobile == null) {
            return server.error(ERR_NO_CONTACT);
        }
        if (secondPasswords.putIfAbsent(account.uk, passwd) != null) {
            return server.error(ERR_ALREADY_SET);
        }
        account.mkdirs(SAFE_BOX_DIR, call.now);
        return server.ok();
    }

    /** As UserInfoSecondPwd reads it. */
    private Object secondPwdQuery(Call call) {
        CloudStore.Account account = call.account();
        Map<String, Object> json = server.ok();
        json.put("init", secondPasswords.containsKey(account.uk) ? 1 : 0);
        json.put("dir", SAFE_BOX_DIR);
        json.put("cc_dir", CARD_PACKAGE_DIR);
        json.put("mobi", account.mobile);
        json.put("useface", 0);
        return json;
    }

    /** Unlocks the area of "type" (0 safe box, 1 card package) when the password is the account's. */
    private Object unlockBox(Call call) {
        CloudStore.Account account = call.account();
        String passwd = secondPasswords.get(account.uk);
        if (passwd == null || !passwd.equals(call.param("passwd", ""))) {
            return server.error(ERR_WRONG_PASSWORD);
        }
        unlocked.computeIfAbsent(account.uk, uk -> ConcurrentHashMap.newKeySet()).add(call.intParam("type", 0));
        return server.ok();
    }

    /** Locks the area of "type", or every area when the request names none. */
    private Object lockBox(Call call) {
        Set<Integer> areas = unlocked.get(call.account().uk);
        if (areas != null) {
            int type = call.intParam("type", -1);
            if (type < 0) {
                areas.clear();
            } else {
                areas.remove(type);
            }
        }
        return server.ok();
    }

    /** The account's switches, as AccountSwitchBean reads them: 1 where the field's bit is on. */
    private Object getSwitch(Call call) {
        int on = call.account().switches;
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Object[] field : SWITCH_FIELDS) {
            fields.put((String) field[0], (on & (int) field[1]) != 0 ? 1 : 0);
        }
        Map<String, Object> json = server.ok();
        json.put("switch", fields);
        return json;
    }

    /** Turns the bits of switch_on on, or those of switch_off off. */
    private Object setSwitch(Call call) {
        CloudStore.Account account = call.account();
        synchronized (account) {
            account.switches = (account.switches | call.intParam("switch_on", 0)) & ~call.intParam("switch_off", 0);
        }
        return server.ok();
    }

    /** AccountSwitchBean's fields and their bits, as SetAccountSwitchJob and AccountSwitchJob map them. */
    private static final Object[][] SWITCH_FIELDS = {
            {"save_success_remind_notification", 8}, {"show_card_package", 131072}, {"show_novel", 262144},
            {"show_safebox", 524288}, {"show_classification_reminder", 2097152}, {"show_purchased", 4194304},
            {"display_home_page_story", 8388608}, {"creator_new_stories", 16777216},
            {"recommend_friends", 33554432}, {"new_friend_notification", 67108864},
            {"share_feedback_notification", 134217728}, {"share_expire_remind_notification", 1073741824}};

    /** The bits of the named switches. */
    static int switchBits(String... names) {
        int bits = 0;
        for (Object[] field : SWITCH_FIELDS) {
            bits |= Arrays.asList(names).contains(field[0]) ? (int) field[1] : 0;
        }
        return bits;
    }

    /** A listing inside the safe box of an account whose second password is set and not unlocked. */
    private boolean safeBoxLocked(Call call) {
        CloudStore.Account account = call.account();
        String dir = call.param("dir", "/");
        Set<Integer> areas = unlocked.get(account.uk);
        return (dir.equals(SAFE_BOX_DIR) || dir.startsWith(SAFE_BOX_DIR + "/"))
                && secondPasswords.containsKey(account.uk) && (areas == null || !areas.contains(0));
    }

    /** A new device id and token, as DeviceRegisterResponse reads them. */
    private Object deviceRegister(Call call) {
        call.account();
        String deviceId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        deviceTokens.put(deviceId, token);
        deviceAddresses.add(call.param("device_addr", ""));
        Map<String, Object> json = server.ok();
        json.put("device_id", deviceId);
        json.put("device_token", token);
        return json;
    }

    /** Whether a device address is new (error_code 0, as IsNewDeviceJob reads it) or was registered before (refused). */
    private Object deviceCheckRegistered(Call call) {
        return deviceAddresses.contains(call.param("device_addr", "")) ? server.pcsError(400, 31371, "device registered")
                : server.ok();
    }

    /** Binds a registered device to the account; an unknown id or a wrong token is refused. */
    private Object deviceBind(Call call) {
        CloudStore.Account account = call.account();
        String deviceId = call.param("device_id", "");
        if (!deviceId.equals("") && call.param("device_token", "").equals(deviceTokens.get(deviceId))) {
            account.devices.add(deviceId);
            return server.ok();
        }
        return server.pcsError(400, 31370, "device not registered");
    }

    /** Unbinds a registered device from the caller's account (a logout); an unknown id or a wrong token is refused. */
    private Object deviceUnbind(Call call) {
        CloudStore.Account account = call.account();
        String deviceId = call.param("device_id", "");
        if (!deviceId.equals("") && call.param("device_token", "").equals(deviceTokens.get(deviceId))) {
            account.devices.remove(deviceId);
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

    /**
     * The open platform's check of an outside app, as OpenApi sends it and AuthenticateParser reads
     * it: an app of store().openApps with its package name and signature (package_sign) gets its
     * app_info with its actions of the module types asked (action: [{"type": sign}, …]), in the
     * RC4 of the key the app shares with the service (the app's RC4Util), Base64-coded; any other
     * app is refused with errno 5002.
     */
    private Object openAppAuth(Call call) {
        Map<String, Object> app = server.store().openApps.get(call.param("open_app_id"));
        if (app == null || !String.valueOf(app.get("package_name")).equals(call.param("package_name"))
                || !String.valueOf(app.get("package_sign")).equals(call.param("package_sign"))) {
            return server.error(ERR_APP_NOT_APPROVED);
        }
        Map<String, Object> info = new LinkedHashMap<>(app);
        info.remove("package_sign");
        info.put("open_app_id", call.param("open_app_id"));
        Map<?, ?> actions = (Map<?, ?>) app.get("app_actions");
        Map<String, Object> granted = new LinkedHashMap<>();
        for (JsonElement asked : server.gson().fromJson(call.param("action", "[]"), com.google.gson.JsonArray.class)) {
            for (String type : ((JsonObject) asked).keySet()) {
                if (actions != null && actions.containsKey(type)) {
                    granted.put(type, actions.get(type));
                }
            }
        }
        info.put("app_actions", granted);
        byte[] plain = server.gson().toJson(info).getBytes(StandardCharsets.UTF_8);
        Map<String, Object> json = server.ok();
        json.put("app_info", Base64.getEncoder().encodeToString(RC4Util.encrypt(plain)));
        return json;
    }

    /** The real-name check, as CheckRealNameCertificationResponse reads it: flag 1 for a certified account, else 0. */
    private Object realNameCheck(Call call) {
        Map<String, Object> json = server.ok();
        json.put("flag", call.account().realName ? 1 : 0);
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

    /** As ListPermissionsParser reads it: the settings are the conf_info of the list's first entry. */
    private Object deviceModelConfig(Call call) {
        call.account();
        Map<String, Object> entry = new LinkedHashMap<>();
        synchronized (server.store()) {
            entry.put("conf_info", new ArrayList<>(server.store().devicePermissions));
        }
        Map<String, Object> json = server.ok();
        json.put("list", Collections.singletonList(entry));
        return json;
    }

    /** As GetCaptchaResponse reads it: nine distinct keys, the answer made of four of them. */
    private Object captcha(Call call) {
        call.account();
        StringBuilder keys = new StringBuilder();
        while (keys.length() < 9) {
            char c = CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length()));
            if (keys.indexOf(String.valueOf(c)) < 0) {
                keys.append(c);
            }
        }
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            answer.append(keys.charAt(random.nextInt(9)));
        }
        String vcode = UUID.randomUUID().toString().replace("-", "");
        captchaAnswers.put(vcode, answer.toString());
        Map<String, Object> json = server.ok();
        json.put("vcode", vcode);
        json.put("img", server.baseUrl() + "/captcha/" + vcode + ".png");
        json.put("raw_ans", keys.toString());
        return json;
    }
}
