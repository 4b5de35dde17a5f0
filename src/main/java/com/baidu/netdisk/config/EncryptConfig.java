package com.baidu.netdisk.config;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.crypto.RC4Util;

import java.nio.charset.StandardCharsets;

/**
 * Settings kept encrypted on disk (RC4 with the app's key, then Base64), in a file of their own
 * beside GlobalConfig's, opened on first use once GlobalConfig is initialised.
 */
public class EncryptConfig extends ConfigBase {
    public static final String FILE_NAME = "ntdk_hook_encrypt.ini";
    private static final String TAG = "EncryptConfig";
    public static volatile EncryptConfig instance;

    private EncryptConfig() {
    }

    public static EncryptConfig getInstance() {
        if (instance == null) {
            synchronized (EncryptConfig.class) {
                if (instance == null) {
                    instance = new EncryptConfig();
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
            store = new ConfigStore(FILE_NAME, parameter);
        }
        return store;
    }

    @Override
    public String getString(String key, String defValue) {
        String value = super.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return new String(RC4Util.decrypt(Base64Codec.decode(value)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            DebugLog.w(TAG, "not an encrypted value: " + key, e);
            return defValue;
        }
    }

    @Override
    public void putString(String key, String value) {
        super.putString(key, value == null ? null
                : Base64Codec.encode(RC4Util.encrypt(value.getBytes(StandardCharsets.UTF_8))));
    }
}
