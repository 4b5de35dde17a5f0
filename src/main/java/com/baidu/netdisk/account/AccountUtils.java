package com.baidu.netdisk.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalInfoBanInfo;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountStorage;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * The signed-in account: uid, bduss, tokens, names and the cloud profile. It is read from the
 * account provider (AccountStorage) on first use, kept in memory, written back on every change,
 * and cleared on logout.
 */
public class AccountUtils {
    public static final String TAG = "AccountUtils";

    /** How requests authenticate. */
    public enum AuthType {
        BDUSS
    }

    public static final AuthType authType = AuthType.BDUSS;
    public static final AuthType currentAuthType = authType;

    private static final String DEFAULT_TPL = "netdisk";
    private static final String PASSPORT_APP_ID = "1";
    private static final String PASSPORT_KEY = "netdisk-local";

    /** Set by a third-party login, read once by the file list to show the first-login guide. */
    public static boolean isOtherAccountLogin;
    public static int loginFirstFlag;

    private static volatile AccountUtils instance;

    private final AccountStorage storage = new AccountStorage();

    private String uid;
    private String accountName;
    private String bduss;
    private String pToken;
    private String stoken;
    private String auth;
    private String weakPass;
    private String osType;
    private String osSex;
    private String osHeadUrl;
    private int osIsBinded;
    private String osUsername;
    private int accountType;
    private int firstLogin;

    private long uk;
    private String cloudName;
    private String nickName;
    private String displayName;
    private String intro;
    private String cloudAvatarUrl;
    private String remark;
    private String personalPageInfo;

    private volatile boolean ptokenInvalid;
    private volatile boolean loginFinished;
    private volatile long serverTimeMillis;
    private PersonalInfoBanInfo banInfo;

    private AccountUtils() {
    }

    public static AccountUtils getInstance() {
        if (instance == null) {
            synchronized (AccountUtils.class) {
                if (instance == null) {
                    AccountUtils accountUtils = new AccountUtils();
                    accountUtils.load();
                    instance = accountUtils;
                }
            }
        }
        return instance;
    }

    public static AccountUtils getAccountInfo() {
        return getInstance();
    }

    public static AccountUtils getCurrentAccount() {
        return getInstance();
    }

    public static String getDefaultTpl() {
        return DEFAULT_TPL;
    }

    public static String getPassportKey() {
        return PASSPORT_KEY;
    }

    public static String getPassportAppId() {
        return PASSPORT_APP_ID;
    }

    /**
     * Reads the current account row and its cloud profile. Nothing is read when no account is
     * marked current.
     */
    private void load() {
        Cursor cursor = null;
        try {
            cursor = storage.queryAccounts();
            if (cursor != null && cursor.moveToFirst()) {
                uid = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_UID);
                accountName = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_NAME);
                bduss = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_BDUSS);
                auth = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_AUTH);
                pToken = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_PTOKEN);
                stoken = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_STOKEN);
                weakPass = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_WEAKPASS);
                osIsBinded = cursor.getInt(AccountContract.Query.COLUMN_ACCOUNT_OS_IS_BINDED);
                osType = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_OS_TYPE);
                osSex = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_OS_SEX);
                osHeadUrl = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_OS_HEADURL);
                osUsername = cursor.getString(AccountContract.Query.COLUMN_ACCOUNT_OS_USERNAME);
                accountType = cursor.getInt(AccountContract.Query.COLUMN_ACCOUNT_TYPE);
                firstLogin = cursor.getInt(AccountContract.Query.COLUMN_IS_FIRST_LOGIN);
                uk = cursor.getLong(AccountContract.Query.COLUMN_UK);
                cloudName = cursor.getString(AccountContract.Query.COLUMN_NAME);
                nickName = cursor.getString(AccountContract.Query.COLUMN_NICK_NAME);
                intro = cursor.getString(AccountContract.Query.COLUMN_INTRO);
                cloudAvatarUrl = cursor.getString(AccountContract.Query.COLUMN_AVATAR_URL);
                displayName = cursor.getString(AccountContract.Query.COLUMN_DISPLAY_NAME);
                remark = cursor.getString(AccountContract.Query.COLUMN_REMARK);
                personalPageInfo = cursor.getString(AccountContract.Query.COLUMN_PERSONAL_PAGE_USERNAME);
                loginFinished = !TextUtils.isEmpty(bduss);
            }
        } catch (RuntimeException e) {
            DebugLog.warn(TAG, "load account failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores a login result as the current account. Returns false, changing nothing, when the bean
     * lacks the bduss or the uid.
     */
    public synchronized boolean login(AuthBean authBean) {
        if (authBean == null || TextUtils.isEmpty(authBean.bduss) || TextUtils.isEmpty(authBean.bduid)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account_uid", authBean.bduid);
        bundle.putString("account_name", authBean.passportUname);
        bundle.putString("account_bduss", authBean.bduss);
        bundle.putString("account_ptoken", authBean.pToken);
        bundle.putString("account_stoken", authBean.stoken);
        bundle.putInt("account_os_is_binded", authBean.isBinded);
        bundle.putString("account_os_sex", authBean.osSex);
        bundle.putString("account_os_headurl", authBean.osHeadurl);
        bundle.putInt("account_os_type", parseInt(authBean.osType));
        bundle.putString("account_os_username", authBean.osUsername);
        bundle.putInt("account_type", parseInt(authBean.accountType));
        bundle.putInt("is_first_login", parseInt(authBean.firstLogin));
        try {
            storage.saveAccount(bundle);
        } catch (Exception e) {
            DebugLog.warn(TAG, "save account failed", e);
        }
        clear();
        load();
        if (TextUtils.isEmpty(bduss)) {
            // The provider did not keep the row: the account holds for this run only.
            uid = authBean.bduid;
            accountName = authBean.passportUname;
            bduss = authBean.bduss;
            pToken = authBean.pToken;
            stoken = authBean.stoken;
            osType = authBean.osType;
            osUsername = authBean.osUsername;
            osHeadUrl = authBean.osHeadurl;
        }
        loginFinished = true;
        return true;
    }

    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Ends the session: the provider row is no longer current, the app's account-change receivers
     * are told (BroadcastParams.ACTION_LOGOUT) while the account and its settings are still there,
     * then the fields are cleared in the background.
     */
    public void logout(Context context) {
        storage.logout(context);
        loginFinished = false;
        if (context == null) {
            new AccountUtils$1(this).execute();
            return;
        }
        context.sendOrderedBroadcast(new Intent(BroadcastParams.ACTION_LOGOUT).setPackage(context.getPackageName()),
                null, new ClearAfterLogout(this), null, 0, null, null);
    }

    /** Clears the account once every receiver of the logout has run. */
    private static class ClearAfterLogout extends BroadcastReceiver {
        private final AccountUtils accountUtils;

        ClearAfterLogout(AccountUtils accountUtils) {
            this.accountUtils = accountUtils;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            new AccountUtils$1(accountUtils).execute();
        }
    }

    /** The body of the logout task. */
    static void clearAccount(AccountUtils accountUtils) {
        if (accountUtils != null) {
            synchronized (accountUtils) {
                // A login that came after the logout keeps its account.
                if (!accountUtils.loginFinished) {
                    accountUtils.clear();
                }
            }
        }
    }

    private synchronized void clear() {
        uid = null;
        accountName = null;
        bduss = null;
        pToken = null;
        stoken = null;
        auth = null;
        weakPass = null;
        osType = null;
        osSex = null;
        osHeadUrl = null;
        osIsBinded = 0;
        osUsername = null;
        accountType = 0;
        firstLogin = 0;
        uk = 0;
        cloudName = null;
        nickName = null;
        displayName = null;
        intro = null;
        cloudAvatarUrl = null;
        remark = null;
        personalPageInfo = null;
        ptokenInvalid = false;
        serverTimeMillis = 0;
        banInfo = null;
    }

    /** Removes the account keys an older version kept in the global settings. */
    public void clearLegacyPreferences() {
        new AccountUtils$2(this).execute();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid);
    }

    public boolean isLoginFinished() {
        return loginFinished && isLogin();
    }

    /** No anonymous session is kept: a session always has a passport account. */
    public boolean isAnonymous() {
        return false;
    }

    /** A third-party (social) login has an os type. */
    public boolean isThirdAccount() {
        return !TextUtils.isEmpty(osType) && !"0".equals(osType);
    }

    /** The passport rejected the session's ptoken, so the bduss can no longer be trusted. */
    public boolean isBdussExpired() {
        return ptokenInvalid;
    }

    public String getBduss() {
        return bduss;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    public String getPassUid() {
        return uid;
    }

    public String getUserName() {
        return accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPhone() {
        return accountName != null && accountName.matches("\\d{11}") ? accountName : null;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsTypeName() {
        return osType == null ? "" : osUsername == null ? osType : osUsername;
    }

    public long getUk() {
        return uk;
    }

    public long getUK() {
        return uk;
    }

    public long getBaiduUid() {
        return uk;
    }

    public long getAccountId() {
        return uk;
    }

    public String getUserKey() {
        return uid;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return TextUtils.isEmpty(cloudName) ? accountName : cloudName;
    }

    public String getCloudAvatarURL() {
        return TextUtils.isEmpty(cloudAvatarUrl) ? osHeadUrl : cloudAvatarUrl;
    }

    public String getPersonalPageInfo() {
        return personalPageInfo;
    }

    public String getPToken() {
        return pToken;
    }

    public void setPToken(String pToken) {
        this.pToken = pToken;
        saveField("account_ptoken", pToken);
    }

    public void setPtokenInvalid(boolean invalid) {
        ptokenInvalid = invalid;
    }

    /** The stoken of the passport template, as passport last gave it. */
    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        if (TextUtils.isEmpty(stoken)) {
            return;
        }
        this.stoken = stoken;
        saveField("account_stoken", stoken);
    }

    /** Takes over a bduss that passport renewed; an empty one is ignored. */
    public void updateBduss(Context context, String newBduss) {
        if (TextUtils.isEmpty(newBduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        bduss = newBduss;
        stoken = null;
        storage.updateBduss(context, uid, newBduss);
    }

    private void saveField(String column, String value) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account_uid", uid);
        bundle.putString(column, value);
        try {
            storage.saveAccount(bundle);
        } catch (Exception e) {
            DebugLog.warn(TAG, "save " + column + " failed", e);
        }
    }

    public long getServerTimeMillis() {
        return serverTimeMillis;
    }

    /**
     * Stores the cloud profile of the signed-in account and marks the server time as known.
     * Returns whether the provider took it.
     */
    public boolean refreshAccountUsedInfo(Context context, CloudUserInfoBean info) {
        if (info == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        boolean result = storage.updateCloudUserInfo(context, uid, info);
        uk = info.mUK;
        if (!TextUtils.isEmpty(info.mUName)) {
            cloudName = info.mUName;
        }
        if (!TextUtils.isEmpty(info.mNickName)) {
            nickName = info.mNickName;
        }
        if (!TextUtils.isEmpty(info.mDisplayName)) {
            displayName = info.mDisplayName;
        }
        if (!TextUtils.isEmpty(info.mIntro)) {
            intro = info.mIntro;
        }
        if (!TextUtils.isEmpty(info.mAvatarUrl)) {
            cloudAvatarUrl = info.mAvatarUrl;
        }
        if (!TextUtils.isEmpty(info.mRemark)) {
            remark = info.mRemark;
        }
        serverTimeMillis = System.currentTimeMillis();
        return result;
    }

    public boolean savePersonalPageUserInfo(Context context, PersonalPageUserInfo info) {
        if (info == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        boolean result = storage.updatePersonalPage(context, uid, info);
        if (result) {
            personalPageInfo = info.name;
        }
        return result;
    }

    public PersonalInfoBanInfo getBanInfo() {
        return banInfo;
    }

    public void setBanInfo(PersonalInfoBanInfo banInfo) {
        this.banInfo = banInfo;
    }

    /** The server alert text is for a signed-in account whose session holds. */
    public boolean shouldShowAlertText() {
        return isLogin() && !ptokenInvalid;
    }
}
