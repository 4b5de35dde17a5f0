/*
 * Reads a backup quota count from JSON config and answers whether it is nonzero. The constructor
 * zeroes the count and overwrites it only when the string is non-empty and Gson parses it into a
 * temporary instance. Failures are logged and keep zero, and unexpected exceptions are rethrown on
 * debuggable builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class FileBackupSettings {
    public static final String TAG = "ConfigFileBackupSetting";

    @SerializedName("free")
    public int freeLimit;

    public FileBackupSettings() {
        freeLimit = 0;
    }

    public FileBackupSettings(@Nullable String json) {
        freeLimit = 0;
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * free为0时视为未命中限免
     */
    public boolean hasFreeQuota() {
        // Only exactly 0 means no quota; any other value, negative ones included, returns true.
        // For example, {"free":5} gives true, while {} leaves 0 and gives false.
        if (freeLimit == 0) {
            DebugLog.i(TAG, "未命中限免");
            return false;
        }
        return true;
    }

    private void init(String json) {
        try {
            // Gson builds the temporary instance through the no-argument constructor, so a JSON
            // object without a "free" key yields 0.
            FileBackupSettings settings = new Gson().fromJson(json, this.getClass());
            // A blank string makes Gson return null, so the zero default is kept.
            if (settings == null) {
                return;
            }
            freeLimit = settings.freeLimit;
        } catch (JsonSyntaxException exception) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            // Only exceptions outside the Gson, null-pointer and argument cases reach here;
            // release builds log them and carry on with the default.
            DebugLog.w(TAG, "配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw exception;
            }
        }
    }
}
