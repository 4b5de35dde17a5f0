/*
 * Forwards login, registration, logout, VIP and account-center requests to whatever
 * LoginRegisterGen implementation the CommunicationManager's API factory produces. Every static
 * method repeats the same pattern: look up the implementation, delegate to it if the factory
 * returned one, and otherwise do nothing. When no implementation is available, the boolean queries
 * return false and saveAuthBean returns null. No state is kept between calls, so the lookup
 * happens again on each invocation.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;

public final class LoginRegisterFacade {
    public LoginRegisterFacade(){};
    public static void addLoginCallBack(LoginRegisterCallBack loginCallBack) {
        // Because nothing is cached, the implementation current at call time receives the
        // callback; if the factory yields null the callback is silently dropped and will never
        // fire.
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.addLoginCallBack(loginCallBack);
        }
    }

    public static void addVipChangeCallback(VipChangeCallBack vipChangeCallBack) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.addVipChangeCallback(vipChangeCallBack);
        }
    }

    /**
     * All arguments, including rquestCode, are passed through unchanged, so their meaning is
     * defined entirely by the implementation.
     */
    public static void handleWXLoginResp(Activity act, String code, String state, int rquestCode) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.handleWXLoginResp(act, code, state, rquestCode);
        }
    }

    public static boolean isLoginActivityFront() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        // A false result is ambiguous: it can mean the login screen is not in front or that no
        // implementation was available.
        if (gen != null)
            return gen.isLoginActivityFront();
        return false;
    }

    public static boolean isSamsungBindBaidu() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        // Same fallback as isLoginActivityFront: a missing implementation reads as "not bound".
        if (gen != null)
            return gen.isSamsungBindBaidu();
        return false;
    }

    public static void loadQrLogin(QrCallback qrCallback, String url) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null)
            gen.loadQrLogin(qrCallback,url);
    }

    public static void loadAccountCenter() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null)
            gen.loadAccountCenter();
    }

    /**
     * The answer arrives through the receiver rather than a return value; with no implementation
     * the receiver is never called, so a caller waiting on it gets no reply.
     */
    public static void isVip(BaseResultReceiver receiver) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.isVip(receiver);
        }
    }

    public static void removeLoginCallBack(LoginRegisterCallBack loginCallBack) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.removeLoginCallBack(loginCallBack);
        }
    }

    /**
     * Selects the overload carrying a QuickSettingExtra; the two-argument form below delegates to
     * the implementation's matching overload.
     */
    public static void startLoginRegister(Activity act, int requestCode, QuickSettingExtra extra) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.startLoginRegister(act, requestCode, extra);
        }
    }

    public static void startLoginRegister(Activity act, int requestCode) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            gen.startLoginRegister(act, requestCode);
        }
    }

    public static void startLogout() {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null)
            gen.startLogout();
    }

    /**
     * Callers must null-check the result, since null is returned both when the implementation
     * returns null and when none exists.
     */
    public static AuthBean saveAuthBean(AuthBean bean) {
        LoginRegisterGen gen = CommunicationManager.getInstance().getApiFactory().create(LoginRegisterGen.class);
        if (gen != null) {
            return gen.saveAuthBean(bean);
        }
        return null;
    }
}
