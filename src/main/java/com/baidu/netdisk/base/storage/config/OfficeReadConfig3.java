/*
 * Builds a settings holder from a JSON string. The constructor sets the default first. For
 * non-empty input, init parses the text with Gson into a second instance and copies its
 * support_word value over. Any parse failure is logged and leaves the default in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class OfficeReadConfig3 {
    public static final String TAG = "ConfigOfficeRead";

    @SerializedName("support_word")
    public int supportWord;

    /**
     * Null or empty input skips parsing, so supportWord stays 0.
     */
    public OfficeReadConfig3(String configString) {
        super();
        supportWord = 0;
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String config) {
        try {
            // Gson builds a separate instance of the runtime class, and the copy below runs only
            // after parsing succeeds, so a failure never leaves a partial value. Example:
            // {"support_word":1} gives 1, and a missing key gives 0.
            OfficeReadConfig3 configOfficeRead = new Gson().fromJson(config, getClass());
            if (configOfficeRead == null) {
                return;
            }
            supportWord = configOfficeRead.supportWord;
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e2) {
            DebugLog.debug(TAG, "init.IOException.e:" + e2.getMessage());
        } catch (NullPointerException e3) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e3.getMessage());
        } catch (JsonParseException e4) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e4.getMessage());
        } catch (IllegalArgumentException e5) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e5.getMessage());
        } catch (Exception e6) {
            // Other exceptions are logged as warnings; debuggable builds rethrow them, and release
            // builds keep the default.
            DebugLog.warn(TAG, "配置项初始化错误", e6);
            if (DebugLog.isDebuggable()) {
                throw e6;
            }
        }
    }
}
