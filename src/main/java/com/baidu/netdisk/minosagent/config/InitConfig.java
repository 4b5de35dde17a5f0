/*
 * Builds the init JSON, which holds the app's files directory with a trailing slash as root and
 * the config's new name. It also derives a short hash of the device id. The hash comes from
 * reading the id through DeviceIdHelper, taking its MD5 digest and keeping only the leading bytes.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.device.DeviceIdHelper;

import java.security.MessageDigest;

public class InitConfig extends BaseConfig implements IConfigGenerator {

    public static final String TAG = "MinosInitConfig";

    public static final String KEY_ROOT = "root";
    public static final String KEY_NAME = "name";

    public InitConfig(Context context, ConfigMinosUpload uploadConfig) {
        super(context, uploadConfig);
    }

    @Override
    public String generate(Object config) {
        return buildJson((AgentConfig)config);
    }

    public String buildJson(AgentConfig agentConfig) {
        appendField(KEY_ROOT, mContext.getFilesDir().getAbsolutePath() + "/", false);
        // The name comes from newName, the config's new_name.
        appendField(KEY_NAME, agentConfig.newName, true);

        return jsonBuffer.toString();
    }

    /**
     * Returns the first four bytes of the MD5 hash of the device id,
     * an empty array when debuggable, or null on failure.
     */
    public byte[] deviceIdHash() {

        // The debuggable check runs before the device id is read, so debuggable builds never query
        // DeviceIdHelper.
        if (DebugLog.isDebuggable()) {
            return new byte[0];
        }
        String imei = DeviceIdHelper.getImei(mContext);

        MessageDigest digest = null;
        byte[] md5 = null;

        try {
            // getBytes uses the platform default charset. A null id throws here and lands in the
            // catch, which makes the method return null.
            byte[] _imei = imei.getBytes();
            digest = MessageDigest.getInstance("MD5");
            digest.update(_imei);
            md5 = digest.digest();
            // MD5 always yields 16 bytes, so copying the first 4 stays in range.
            byte[] hash = new byte[4];
            for (int i = 0; i < hash.length; i++) {
                hash[i] = md5[i];
            }

            return hash;
        } catch (Exception e) {
            DebugLog.debug(TAG, "", e);
        }

        return null;
    }
}
