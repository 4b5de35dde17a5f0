/*
 * Wraps each account query in a static method that asks CommunicationManager's API factory for an
 * ACCommonApiGen instance on every call and forwards to it. When the factory returns null, String
 * queries give null and boolean ones give false, so callers must handle null tokens and ids.
 */
package com.baidu.netdisk.kernel.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AccountApiInvoker {

    /**
     * @return 当前登录账号的bduss
     */
    public static String getBduss() {
        // A fresh lookup is made on each call; this class caches no instance.
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.getBduss();
        }
        return null;
    }

    public static String getOsType() {
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.getOsType();
        }
        return null;
    }

    /**
     * @return 是否已登录
     */
    public static boolean isLogin() {
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.isLogin();
        }
        // Without an account provider the user counts as not logged in.
        return false;
    }

    /**
     * @return 当前登录账号的stoken
     */
    public static String getStoken() {
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.getStoken();
        }
        return null;
    }

    /**
     * @return 当前登录账号的uid
     */
    public static String getUid() {
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.getUid();
        }
        return null;
    }

    /**
     * errNo is passed through unchanged; with no provider every code is reported as not a ban
     * code.
     */
    public static boolean isServerBanErrorCode(int errNo) {
        ACCommonApiGen api = CommunicationManager.getInstance().getApiFactory().create(ACCommonApiGen.class);
        if (api != null) {
            return api.isServerBanErrorCode(errNo);
        }
        return false;
    }
}
