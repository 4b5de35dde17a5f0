/*
 * Parses an optional JSON config string into one int flag, support_ppt, which stays 0 when the
 * input is null, empty or unparseable. The constructor sets that default before calling init, so a
 * failed parse leaves it in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigOfficeRead {

    public static final String TAG = "ConfigOfficeRead";

    public ConfigOfficeRead(String json){
        supportPpt = 0;
        if(!TextUtils.isEmpty(json)){
            init(json);
        }
    }

    @SerializedName("support_ppt")
    public int supportPpt;

    private void init(String content) {
        try {
            final Gson gson = new Gson();
            // Gson builds a separate instance here, and since this class has no no-arg constructor
            // Gson does not run the one above, so a missing support_ppt key reads as 0.
            final ConfigOfficeRead configOfficeRead = gson.fromJson(content, getClass());

            // fromJson returns null for the JSON literal null, and returning keeps the default.
            if(configOfficeRead == null){
                return;
            }

            supportPpt = configOfficeRead.supportPpt;

        } catch (final JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (final JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (final NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (final JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (final IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (final Exception e) {
            DebugLog.warn(TAG, "配置项初始化错误", e);
            // rethrown only in debuggable builds
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

}
