/*
 * Holds the agent's tuning values with built-in defaults and replaces them from a JSON string when
 * one is given. Gson parses the JSON into a separate instance that an InstanceCreator builds by
 * calling the constructor with null. That way, keys missing from the JSON keep the field defaults
 * instead of Gson's zero values. The parsed fields are then copied onto this instance. A parse
 * failure is logged and leaves every default in place, because the copying starts only after
 * fromJson returns.
 */
package com.baidu.netdisk.minosagent.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class AgentConfig {

    public static final String TAG = "ConfigMinosAgent";

    @SerializedName("init_name")
    public String initName = "at";

    @SerializedName("new_name")
    public String newName = "at1";

    @SerializedName("write_interval")
    public long writeInterval = 30000L;

    @SerializedName("write_cache_count")
    public int writeCacheCount = 100;

    @SerializedName("cache_file_days")
    public int cacheFileDays = 15;

    @SerializedName("cache_file_size")
    public long cacheFileSize = 8192000L;

    @SerializedName("cache_file_count")
    public int cacheFileCount = 5;

    @SerializedName("cache_line_count")
    public int cacheLineCount = 20000;

    @SerializedName("log_line_size")
    public long logLineSize = 1024;

    @SerializedName("upload_interval")
    public int uploadInterval = 30;

    @SerializedName("upload_count")
    public int uploadCount = 500;

    @SerializedName("upload_server_url")
    public String uploadServerUrl = "https://logs.example/traces/set";

    @SerializedName("upload_key")
    public String uploadKey = "YOUR_UPLOAD_KEY";

    /**
     * Null or empty content skips parsing and leaves all defaults. The InstanceCreator relies on
     * this to build a default-filled instance without recursing into init.
     */
    public AgentConfig(@Nullable String content){
        if (!TextUtils.isEmpty(content)){
            init(content);
        }
    }

    private void init(String content) {
        try {
            AgentConfig config = new GsonBuilder()
                    .registerTypeAdapter(AgentConfig.class, new InstanceCreator<AgentConfig>() {
                        @Override
                        public AgentConfig createInstance(Type type) {
                            return new AgentConfig(null);
                        }
                    })
                    .create()
                    .fromJson(content, AgentConfig.class);
            // fromJson returns null for input such as the JSON literal null, and in that case the
            // defaults stay.
            if (config == null) return;

            // All fields are copied. A key absent from the JSON carries over the default the
            // creator set. A String key given as JSON null sets that field to null, while Gson
            // skips null for the primitive fields.
            this.initName = config.initName;
            this.newName = config.newName;

            this.writeInterval = config.writeInterval;
            this.writeCacheCount = config.writeCacheCount;
            this.cacheFileDays = config.cacheFileDays;
            this.cacheFileSize = config.cacheFileSize;
            this.cacheFileCount = config.cacheFileCount;
            this.cacheLineCount = config.cacheLineCount;
            this.logLineSize = config.logLineSize;
            this.uploadInterval = config.uploadInterval;
            this.uploadCount = config.uploadCount;
            this.uploadServerUrl = config.uploadServerUrl;
            this.uploadKey = config.uploadKey;

        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        }catch (JsonIOException e){
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        }catch (NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        }catch (JsonParseException e){
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        }catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        }
    }

}
