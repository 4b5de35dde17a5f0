package com.baidu.netdisk.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;

/**
 * The settings of the signed-in account: a file of its own per account uid, opened on first use
 * once GlobalConfig is initialised. release() drops it when the account changes, so the next
 * getInstance() opens the new account's file.
 */
public class PersonalConfig extends ConfigBase {
    public static final String FILE_PREFIX = "ntdk_hook_personal_";
    private static volatile PersonalConfig instance;

    private String uid;

    private PersonalConfig() {
    }

    public static PersonalConfig getInstance() {
        if (instance == null) {
            synchronized (PersonalConfig.class) {
                if (instance == null) {
                    instance = new PersonalConfig();
                }
            }
        }
        return instance;
    }

    @Override
    protected synchronized ConfigStore getStore() {
        if (store == null) {
            IParameter parameter = GlobalConfig.getInstance().parameter;
            if (parameter == null) {
                return null;
            }
            uid = AccountApiInvoker.getUid();
            String name = FILE_PREFIX + (TextUtils.isEmpty(uid) ? "anonymous" : uid) + ".ini";
            store = new ConfigStore(name, parameter);
        }
        return store;
    }

    /** Forgets the account's settings in memory (they stay in its file). */
    public void release() {
        synchronized (PersonalConfig.class) {
            instance = null;
        }
    }
}
