/*
 * Gives other components typed reads, writes and existence checks over two key-value stores,
 * PersonalConfig and GlobalConfig, plus read-only access to a server-delivered component config
 * and to EncryptConfig. Every personal and global method takes ifPre; when it is true, the key
 * gets PRE_KEY in front, which keeps external keys apart from unprefixed ones. Each put is
 * followed at once by a commit on the same store, so each write is committed on its own. Reads
 * pass defaultVlue to the store unchanged.
 */
package com.baidu.netdisk.component.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ExternalComponentConfig;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.config.EncryptConfig;

/**
 * 配置业务 API
 */
@Keep
@Provider("com.baidu.netdisk.component.external.ConfigApi")
public class ConfigApi {
    /**
     * Prefix added when ifPre is true: key "count" becomes "EXTERNAL_PRE_count". A value written
     * with ifPre true is only found by reads and has checks that also pass true.
     */
    public static final String PRE_KEY = "EXTERNAL_PRE_";

    @CompApiMethod
    public void personalConfigPutBoolean(String key, boolean value, boolean ifPre) {
        // Both branches make the same put call; ifPre only changes which key is stored, because
        // the prefixed branch rewrites key first.
        if (ifPre) {
            key = PRE_KEY + key;
            PersonalConfig.getInstance().putBoolean(key, value);
        } else {
            PersonalConfig.getInstance().putBoolean(key, value);
        }
        // The commit runs after every single put, so a caller writing several values triggers one
        // commit per value.
        PersonalConfig.getInstance().commit();
    }

    @CompApiMethod
    public void personalConfigPutInt(String key, int value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            PersonalConfig.getInstance().putInt(key, value);
        } else {
            PersonalConfig.getInstance().putInt(key, value);
        }
        PersonalConfig.getInstance().commit();

    }

    @CompApiMethod
    public void personalConfigPutFloat(String key, float value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            PersonalConfig.getInstance().putFloat(key, value);
        } else {
            PersonalConfig.getInstance().putFloat(key, value);
        }
        PersonalConfig.getInstance().commit();

    }

    /**
     * 存入配置
     */
    @CompApiMethod
    public void personalConfigPutLong(String key, long value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            PersonalConfig.getInstance().putLong(key, value);
        } else {
            PersonalConfig.getInstance().putLong(key, value);
        }
        PersonalConfig.getInstance().commit();

    }

    /**
     * 存入配置
     */
    @CompApiMethod
    public void personalConfigPutString(String key, String value, boolean ifPre) {
        // Keys are not checked: with ifPre true a null key becomes the string "EXTERNAL_PRE_null"
        // through string concatenation, and an empty key becomes just "EXTERNAL_PRE_".
        if (ifPre) {
            key = PRE_KEY + key;
            PersonalConfig.getInstance().putString(key, value);
        } else {
            PersonalConfig.getInstance().putString(key, value);
        }
        PersonalConfig.getInstance().commit();

    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public boolean personalConfigGetBoolean(String key, boolean defaultVlue, boolean ifPre) {
        // Reads must pass the same ifPre as the write: reading "count" with false looks up
        // "count", not "EXTERNAL_PRE_count", so a value stored only under the prefixed key is not
        // seen.
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().getBoolean(key, defaultVlue);
        } else {
            return PersonalConfig.getInstance().getBoolean(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public int personalConfigGetInt(String key, int defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().getInt(key, defaultVlue);
        } else {
            return PersonalConfig.getInstance().getInt(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public float personalConfigGetFloat(String key, float defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().getFloat(key, defaultVlue);
        } else {
            return PersonalConfig.getInstance().getFloat(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public long personalConfigGetLong(String key, long defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().getLong(key, defaultVlue);
        } else {
            return PersonalConfig.getInstance().getLong(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public String personalConfigGetString(String key, String defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().getString(key, defaultVlue);
        } else {
            return PersonalConfig.getInstance().getString(key, defaultVlue);
        }
    }

    /**
     * 判断配置是否存在
     */
    @CompApiMethod
    public boolean personalConfigHas(String key, boolean ifPre) {
        // Checks presence under the same key rule, so it reports on the prefixed entry only when
        // ifPre is true.
        if (ifPre) {
            key = PRE_KEY + key;
            return PersonalConfig.getInstance().has(key);
        } else {
            return PersonalConfig.getInstance().has(key);
        }
    }

    /**
     * 存入并提交配置
     */
    @CompApiMethod
    public void globalConfigPutBoolean(String key, boolean value, boolean ifPre) {
        // The global methods mirror the personal ones, with the same prefix rule and
        // commit-per-write, but they write to and commit GlobalConfig.
        if (ifPre) {
            key = PRE_KEY + key;
            GlobalConfig.getInstance().putBoolean(key, value);
        } else {
            GlobalConfig.getInstance().putBoolean(key, value);
        }
        GlobalConfig.getInstance().commit();
    }

    /**
     * 存入并提交配置
     */
    @CompApiMethod
    public void globalConfigPutInt(String key, int value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            GlobalConfig.getInstance().putInt(key, value);
        } else {
            GlobalConfig.getInstance().putInt(key, value);
        }
        GlobalConfig.getInstance().commit();
    }

    /**
     * 存入并提交配置
     */
    @CompApiMethod
    public void globalConfigPutFloat(String key, float value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            GlobalConfig.getInstance().putFloat(key, value);
        } else {
            GlobalConfig.getInstance().putFloat(key, value);
        }
        GlobalConfig.getInstance().commit();
    }

    /**
     * 存入并提交配置
     */
    @CompApiMethod
    public void globalConfigPutLong(String key, long value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            GlobalConfig.getInstance().putLong(key, value);
        } else {
            GlobalConfig.getInstance().putLong(key, value);
        }
        GlobalConfig.getInstance().commit();
    }

    /**
     * 存入并提交配置
     */
    @CompApiMethod
    public void globalConfigPutString(String key, String value, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            GlobalConfig.getInstance().putString(key, value);
        } else {
            GlobalConfig.getInstance().putString(key, value);
        }
        GlobalConfig.getInstance().commit();
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public boolean globalConfigGetBoolean(String key, boolean defaultVlue, boolean ifPre) {
        // As with personal reads, the ifPre used here must match the one used when the value was
        // stored.
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().getBoolean(key, defaultVlue);
        } else {
            return GlobalConfig.getInstance().getBoolean(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public int globalConfigGetInt(String key, int defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().getInt(key, defaultVlue);
        } else {
            return GlobalConfig.getInstance().getInt(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public float globalConfigGetFloat(String key, float defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().getFloat(key, defaultVlue);
        } else {
            return GlobalConfig.getInstance().getFloat(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public long globalConfigGetLong(String key, long defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().getLong(key, defaultVlue);
        } else {
            return GlobalConfig.getInstance().getLong(key, defaultVlue);
        }
    }

    /**
     * 获取配置
     */
    @CompApiMethod
    public String globalConfigGetString(String key, String defaultVlue, boolean ifPre) {
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().getString(key, defaultVlue);
        } else {
            return GlobalConfig.getInstance().getString(key, defaultVlue);
        }
    }

    /**
     * 判断配置是否存在
     */
    @CompApiMethod
    public boolean globalConfigHas(String key, boolean ifPre) {
        // Same prefix rule as personalConfigHas, applied to GlobalConfig.
        if (ifPre) {
            key = PRE_KEY + key;
            return GlobalConfig.getInstance().has(key);
        } else {
            return GlobalConfig.getInstance().has(key);
        }
    }

    @CompApiMethod
    public String serverConfigGetString(String key, String defaultValue) {
        // A new ExternalComponentConfig is built on every call from the key for
        // EXTERNAL_COMPONENT_CONFIG, so nothing is cached between calls, and ifPre does not apply
        // here.
        ExternalComponentConfig config = new ExternalComponentConfig(ServerConfigKey.getKey(
                ServerConfigKey.ConfigType.EXTERNAL_COMPONENT_CONFIG));
        // getValue looks up key in that config, and getJsonString receives defaultValue first and
        // the looked-up value second.
        return config.getJsonString(defaultValue, config.getValue(key));
    }

    @CompApiMethod
    public String getMispanConfig(String key) {
        // Reads from EncryptConfig with no default and no prefix; this class has no matching write
        // method.
        return EncryptConfig.getInstance().getString(key);
    }
}
