/*
 * Reads the document tab on/off value from the remote JSON key "open", defaulting to 1. init
 * parses the JSON with Gson into a second instance and copies the value over; errors of the listed
 * Gson and runtime types are only logged, and any other exception is rethrown in debuggable
 * builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 文档 Tab主配置
 */
public class DocumentMainSwitchConfig {

    public static final String TAG = "ConfigDocumentMainSwitch";

    @SerializedName("open")
    public int switchOpen;

    /**
     * 构造方法
     * @param jsonString 远程配置json格式字符串
     */
    public DocumentMainSwitchConfig(@Nullable String jsonString) {
        // The value 1 holds only for a null or empty string, a null parse result or a parse
        // failure.
        switchOpen = 1;
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson g = new Gson();
            DocumentMainSwitchConfig config = g.fromJson(jsonString, this.getClass());
            if (config == null) {
                return;
            }
            // With no no-arg constructor, Gson builds the copy without running the constructor
            // above, so JSON lacking "open" sets this to 0, not 1.
            this.switchOpen = config.switchOpen;
        } catch (JsonSyntaxException e) {
            KernelLog.DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            KernelLog.DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            KernelLog.DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            KernelLog.DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            KernelLog.DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            KernelLog.DebugLog.w(TAG, "配置项初始化错误", e);
            if (KernelLog.DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
