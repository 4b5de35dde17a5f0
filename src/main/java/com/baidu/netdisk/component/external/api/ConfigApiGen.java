package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * Calls ConfigApi through CommunicationManager.
 */
@Caller("com.baidu.netdisk.component.external.ConfigApi")
@Keep
public interface ConfigApiGen {
    @CompApiMethod
    void personalConfigPutBoolean(String key, boolean value, boolean ifPre);

    @CompApiMethod
    void personalConfigPutInt(String key, int value, boolean ifPre);

    @CompApiMethod
    void personalConfigPutFloat(String key, float value, boolean ifPre);

    @CompApiMethod
    void personalConfigPutLong(String key, long value, boolean ifPre);

    @CompApiMethod
    void personalConfigPutString(String key, String value, boolean ifPre);

    @CompApiMethod
    boolean personalConfigGetBoolean(String key, boolean defaultVlue, boolean ifPre);

    @CompApiMethod
    int personalConfigGetInt(String key, int defaultVlue, boolean ifPre);

    @CompApiMethod
    float personalConfigGetFloat(String key, float defaultVlue, boolean ifPre);

    @CompApiMethod
    long personalConfigGetLong(String key, long defaultVlue, boolean ifPre);

    @CompApiMethod
    String personalConfigGetString(String key, String defaultVlue, boolean ifPre);

    @CompApiMethod
    boolean personalConfigHas(String key, boolean ifPre);

    @CompApiMethod
    void globalConfigPutBoolean(String key, boolean value, boolean ifPre);

    @CompApiMethod
    void globalConfigPutInt(String key, int value, boolean ifPre);

    @CompApiMethod
    void globalConfigPutFloat(String key, float value, boolean ifPre);

    @CompApiMethod
    void globalConfigPutLong(String key, long value, boolean ifPre);

    @CompApiMethod
    void globalConfigPutString(String key, String value, boolean ifPre);

    @CompApiMethod
    boolean globalConfigGetBoolean(String key, boolean defaultVlue, boolean ifPre);

    @CompApiMethod
    int globalConfigGetInt(String key, int defaultVlue, boolean ifPre);

    @CompApiMethod
    float globalConfigGetFloat(String key, float defaultVlue, boolean ifPre);

    @CompApiMethod
    long globalConfigGetLong(String key, long defaultVlue, boolean ifPre);

    @CompApiMethod
    String globalConfigGetString(String key, String defaultVlue, boolean ifPre);

    @CompApiMethod
    boolean globalConfigHas(String key, boolean ifPre);

    @CompApiMethod
    String serverConfigGetString(String key, String defaultValue);

    @CompApiMethod
    String getMispanConfig(String key);
}
