package com.baidu.netdisk.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.provider.LoginRegisterCallBack;
import com.baidu.netdisk.account.provider.VipChangeCallBack;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hub of the login flow: the login screens report here, a successful login is stored as the
 * signed-in account (AccountUtils) and every registered LoginRegisterCallBack is told. It also
 * keeps the account-change and VIP-change listeners of the other components.
 */
public class AccountManager {
    public static final String TAG = "AccountManager";

    private static final AccountManager INSTANCE = new AccountManager();

    private final List<LoginRegisterCallBack> loginCallBacks = new CopyOnWriteArrayList<>();
    private final List<AccountChangeCallback> accountChangeCallbacks = new CopyOnWriteArrayList<>();
    private volatile VipChangeCallBack vipChangeCallBack;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The login callback the social login helper reports to: this manager itself. */
    public static AccountManager getLoginCallback() {
        return INSTANCE;
    }

    public void addLoginCallBack(LoginRegisterCallBack callBack) {
        if (callBack != null && !loginCallBacks.contains(callBack)) {
            loginCallBacks.add(callBack);
        }
    }

    public void removeLoginCallBack(LoginRegisterCallBack callBack) {
        loginCallBacks.remove(callBack);
    }

    public void addAccountChangeCallback(AccountChangeCallback callback) {
        if (callback != null && !accountChangeCallbacks.contains(callback)) {
            accountChangeCallbacks.add(callback);
        }
    }

    public void removeAccountChangeCallback(AccountChangeCallback callback) {
        accountChangeCallbacks.remove(callback);
    }

    public List<AccountChangeCallback> getAccountChangeCallbacks() {
        return accountChangeCallbacks;
    }

    public void addVipChangeCallback(VipChangeCallBack callback) {
        vipChangeCallBack = callback;
    }

    public VipChangeCallBack getVipChangeCallBack() {
        return vipChangeCallBack;
    }

    /**
     * Stores the login as the signed-in account and tells the app's account-change receivers
     * (BroadcastParams.ACTION_LOGIN). Returns the bean when it was stored, null when it lacks the
     * bduss or the uid.
     */
    public AuthBean saveAuthBean(AuthBean authBean) {
        if (authBean == null || !AccountUtils.getInstance().login(authBean)) {
            DebugLog.warn(TAG, "login not stored");
            return null;
        }
        Context context = AccountApplicationLike.getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(BroadcastParams.ACTION_LOGIN).setPackage(context.getPackageName()));
        }
        return authBean;
    }

    /** The passport session as a login result. */
    private static AuthBean fromSession() {
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        if (session == null) {
            return null;
        }
        AuthBean authBean = new AuthBean();
        authBean.bduss = session.bduss;
        authBean.bduid = session.uid;
        authBean.passportUname = session.displayname;
        authBean.pToken = session.ptoken;
        authBean.stoken = session.stoken;
        if (session.isSocialAccount()) {
            authBean.osType = String.valueOf(session.getSocialType().getType());
            authBean.osHeadurl = session.getSocialPortrait();
        }
        return authBean;
    }

    /**
     * A login succeeded: a null bean is taken from the passport session. The login is stored and
     * the callbacks get the bean with the host activity.
     */
    public void onSuccess(AuthBean authBean, Activity activity) {
        AuthBean bean = authBean != null ? authBean : fromSession();
        if (bean == null || TextUtils.isEmpty(bean.bduss)) {
            DebugLog.warn(TAG, "login success without a session");
            return;
        }
        if (saveAuthBean(bean) == null) {
            return;
        }
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onSuccess(bean, activity);
        }
    }

    /** The second success notice of a login: the callbacks are told with no parameters. */
    public void onSuccess() {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onSuccess(new AccountLoginParams());
        }
    }

    public void onFailed(int errorCode, String message) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.onFailed(errorCode, message);
        }
    }

    /** True when a callback opened the forgotten-password screen. */
    public boolean onForgetPwd() {
        boolean handled = false;
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            handled |= callBack.onForgetPwd();
        }
        return handled;
    }

    public void isNewDevice() {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.isNewDevice();
        }
    }

    public void showPrivacyPolicy(Context context, boolean isNoAgree) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.showPrivacyPolicy(context, isNoAgree);
        }
    }

    public void showOperatorPolicy(Context context, String url) {
        for (LoginRegisterCallBack callBack : loginCallBacks) {
            callBack.showOperatorPolicy(context, url);
        }
    }
}
