/*
 * Exposes account operations to other components through annotated methods, most of which delegate
 * to the account module's own AccountUtils singleton. That singleton shares this class's simple
 * name but lives in another package. The token getters read that singleton's cached stoken or
 * ptoken first. When the cached value is empty, they fall back to the SAPI login library and write
 * any value found back into the cache, so later calls skip the fallback. Logout and listener
 * registration go through SapiAccountManager and AccountManager.
 */
package com.baidu.netdisk.account.external;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.PassportTemplate;
import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.openbduss.OpenBdussManager;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiAccountService;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;

import java.util.ArrayList;
import java.util.List;

@Keep
@Provider("com.baidu.netdisk.account.external.AccountUtils")
public class AccountUtils {
	public static final String TAG = "AccountUtils";


	@CompApiMethod
	public void startLoginActivity(){
        DebugLog.i(TAG, "startLoginActivity");
        // Launches the login and register screen from the application context, passing 0 and null
        // for the remaining arguments.
        LoginRegisterActivity.startActivityForResult(AccountApplicationLike.getContext(), 0, null);
        return;
	}

    @CompApiMethod
    public String getBduss() {
        DebugLog.i(TAG, "getBduss");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getBduss();
    }

    @CompApiMethod
    public String getUid() {
        DebugLog.i(TAG, "getUid");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getUid();
    }

    @CompApiMethod
    public boolean isLogin() {
        DebugLog.i(TAG, "isLogin");
        return com.baidu.netdisk.account.AccountUtils.getInstance().isLogin();
    }

    @CompApiMethod
    public String getUserName() {
        DebugLog.i(TAG, "getUserName");
        return com.baidu.netdisk.account.AccountUtils.getInstance().getUserName();
    }

    @CompApiMethod
    public void logout() {
        // The SAPI logout runs first and outside the try block, so its exceptions reach the
        // caller. A failure of the local logout below is only logged and swallowed, after the SAPI
        // session is already gone.
        SapiAccountManager.getInstance().logout();
        try {
            com.baidu.netdisk.account.AccountUtils.getInstance().logout(AccountApplicationLike.getContext());
        } catch (Exception e) {
            DebugLog.e(TAG, "logout error:" + e.toString(), e);
        }
    }

    @CompApiMethod
    public void getStoken(final TplStokenCallback callback) {
        DebugLog.i(TAG, "getStoken");
        // A cached non-empty stoken is delivered synchronously through the callback, and no
        // network request is made.
        String stoken = com.baidu.netdisk.account.AccountUtils.getInstance().getStoken();
        if (!TextUtils.isEmpty(stoken)) {
            callback.onSuccess(stoken);

        } else {
            SapiAccountService sapiAccountService = SapiAccountManager.getInstance().getAccountService();
            // The request asks for the stoken of exactly one passport template.
            List<String> tpl = new ArrayList<String>(1);
            tpl.add(PassportTemplate.getPassportTemplate());

            sapiAccountService.getTplStoken(new GetTplStokenCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(GetTplStokenResult result) {
                    // The token is looked up in the result map by the same template that was
                    // requested. An empty template at this point reports failure instead.
                    String tpl = PassportTemplate.getPassportTemplate();
                    if (!TextUtils.isEmpty(tpl)) {
                        String stoken = result.tplStokenMap.get(tpl);
                        // Caching before notifying lets the next getStoken call take the
                        // synchronous path.
                        com.baidu.netdisk.account.AccountUtils.getInstance().setStoken(stoken);
                        callback.onSuccess(stoken);
                    }else {
                        callback.onFailure("tpl is null");
                    }
                }

                @Override
                public void onFailure(GetTplStokenResult result) {
                    // The SAPI result is dropped; callers only receive this fixed reason.
                    callback.onFailure("failure");
                }

                @Override
                public void onFinish() {

                }
            }, com.baidu.netdisk.account.AccountUtils.getInstance().getBduss(), tpl);
        }
    }

    @CompApiMethod
    public String getPToken() {
        DebugLog.i(TAG, "getPToken");
        String ptoken = com.baidu.netdisk.account.AccountUtils.getInstance().getPToken();
        // With no SAPI session, the empty cached value is returned. Otherwise the session's ptoken
        // is returned even when empty, but only a non-empty one is cached.
        if (TextUtils.isEmpty(ptoken)) {
            SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
            if (sapiAccount != null) {
                ptoken = sapiAccount.getPtoken();
                DebugLog.i(TAG, "getPToken from sapi");
                if (!TextUtils.isEmpty(ptoken)) {
                    com.baidu.netdisk.account.AccountUtils.getInstance().setPToken(ptoken);
                }
            }
        }
        return ptoken;
    }

    @CompApiMethod
    public int getVipLevel() {
        DebugLog.i(TAG, "getVipLevel");
        return AccountPrivilegeManager.getLevel();
    }

    @CompApiMethod
    public String getDisplayName() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().getDisplayName();
    }

    @CompApiMethod
    public String getCloudAvatarURL() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().getCloudAvatarURL();
    }

    @CompApiMethod
    public boolean isThirdAccount() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().isThirdAccount();
    }

    @CompApiMethod
    public boolean isAnonymous() {
        return com.baidu.netdisk.account.AccountUtils.getInstance().isAnonymous();
    }

    @CompApiMethod
    public void addAccountChangeCallback(AccountChangeCallback callback) {
        // Listeners are held by the AccountManager singleton rather than this provider, so removal
        // must go through the same manager with the same instance.
        AccountManager.getInstance().addAccountChangeCallback(callback);
    }

    @CompApiMethod
    public void removeAccountChangeCallback(AccountChangeCallback callback) {
        AccountManager.getInstance().removeAccountChangeCallback(callback);
    }

    @CompApiMethod
    public void getOpenBduss(String bizScene, List<String> bduss, OpenBdussCallback callback) {
        // A new OpenBdussManager is created for each request and receives the scene, bduss list
        // and callback unchanged.
        new OpenBdussManager().getOpenBduss(bizScene, bduss, callback);
    }
}
