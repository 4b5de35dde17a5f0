/*
 * Holds two backup settings read from JSON: whether reporting is on and a default audio count. The
 * constructor sets defaults first. For non-empty input, init parses the JSON into a second
 * instance and copies its fields over; a parse failure is logged and the defaults stay.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class ConfigBackup {
    public static final String TAG = "ConfigBackup";

    /**
     * 备份是否需要上报
     */
    @SerializedName("enable_report")
    public boolean enableReport;

    /**
     * 默认音频数量
     */
    @SerializedName("default_audio_count")
    public int defaultAudioCount;

    /**
     * The defaults are false and 10. Null or empty input keeps them, and init calls this
     * constructor with null to build the instance that Gson fills.
     */
    public ConfigBackup(String json) {
        enableReport = false;
        defaultAudioCount = 10;
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            // Without this creator, Gson would allocate the object without running a constructor,
            // so missing keys would read as false and 0.
            Gson gson = new GsonBuilder().registerTypeAdapter(ConfigBackup.class,
                    new InstanceCreator<ConfigBackup>() {
                        @Override
                        public ConfigBackup createInstance(Type type) {
                            return new ConfigBackup(null);
                        }
                    }).create();
            // The instance creator starts from the documented defaults, so fields missing from
            // the JSON keep them.
            ConfigBackup cfg = gson.fromJson(json, getClass());
            // Gson returns null for whitespace-only input or the literal null, and the defaults
            // then stay.
            if (cfg == null) {
                return;
            }
            // Fields are assigned only after parsing succeeds, so a failure never leaves a partial
            // update.
            enableReport = cfg.enableReport;
            defaultAudioCount = cfg.defaultAudioCount;
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
