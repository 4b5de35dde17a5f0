/*
 * Reads the refresh interval of the document PDF tool from the remote JSON key "refresh_time", in
 * milliseconds per the field comment, defaulting to seven days. Parsing follows the same steps and
 * error handling as DocumentMainSwitchConfig: Gson fills a second instance, and its value is
 * copied over.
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
 * 文档 更多-> PDF转换工具 配置
 */
public class DocumentMorePdfToolConfig {

    public static final String TAG = "ConfigDocumentMorePDFTool";

    /**
     * 文档 更多-> PDF转换工具 刷新时间(毫秒)
     */
    @SerializedName("refresh_time")
    public long refreshTime;

    /**
     * 构造方法
     * @param jsonString 远程配置json格式字符串
     */
    public DocumentMorePdfToolConfig(@Nullable String jsonString) {
        // 7 × 24 × 3600 × 1000 = 604,800,000 is computed in int arithmetic, which stays below
        // Integer.MAX_VALUE, and is then widened to long.
        refreshTime = 7 * 24 * 3600 * 1000;
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson g = new Gson();
            DocumentMorePdfToolConfig config = g.fromJson(jsonString, this.getClass());
            if (config == null) {
                return;
            }
            // Gson builds the copy without this class's constructor, so a JSON object lacking
            // refresh_time gives 0 here and replaces the seven-day default.
            this.refreshTime = config.refreshTime;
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
