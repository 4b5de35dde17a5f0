// Stand-in for the passport sign-in SDK (com.baidu.sapi2): sign-in is not rebuilt. The manager
// keeps the session of this process; PassportSDK's stand-in signs a local test account in,
// checking nothing, and logout ends the session.
package com.baidu.sapi2;

import android.text.TextUtils;

import com.baidu.sapi2.callback.OneKeyLoginCallback;
import com.baidu.sapi2.result.OneKeyLoginResult;
import com.baidu.sapi2.share.ShareStorage;

import java.util.ArrayList;
import java.util.List;

public class SapiAccountManager {
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    private final SapiAccountService accountService = new SapiAccountService(this);
    private final SapiConfiguration configuration = new SapiConfiguration();
    private volatile SapiAccount session;

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    public SapiConfiguration getConfignation() {
        return configuration;
    }

    public SapiAccount getSession() {
        return session;
    }

    /** One field of the session by its key (bduss, uid, displayname, ptoken, stoken). */
    public String getSession(String key) {
        SapiAccount account = session;
        if (account == null || key == null) {
            return null;
        }
        switch (key) {
            case "bduss":
                return account.bduss;
            case "uid":
                return account.uid;
            case "displayname":
                return account.displayname;
            case "username":
                return account.username;
            case "ptoken":
                return account.ptoken;
            case "stoken":
                return account.stoken;
            default:
                return null;
        }
    }

    public boolean isLogin() {
        SapiAccount account = session;
        return account != null && !TextUtils.isEmpty(account.bduss);
    }

    void setSession(SapiAccount account) {
        session = account;
    }

    public void logout() {
        session = null;
    }

    /** No carrier one-key login here: the number is never available. */
    public void getOneKeyLoginIsAvailable(OneKeyLoginCallback callback) {
        OneKeyLoginResult result = new OneKeyLoginResult();
        result.enable = false;
        callback.unAvailable(result);
    }

    /** No other app on this machine shares its sign-in. */
    public List<ShareStorage.StorageModel> getV2ShareModelList() {
        return new ArrayList<ShareStorage.StorageModel>();
    }
}
