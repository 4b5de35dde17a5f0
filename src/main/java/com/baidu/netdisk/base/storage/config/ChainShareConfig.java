/*
 * Carries the flag and the two guide-page texts for the chain-share prompt, parsed from a JSON
 * config string on top of built-in defaults. The constructor assigns the defaults first, then
 * calls init for non-empty input. init deserializes a separate instance with Gson and copies all
 * three fields only after parsing succeeds, so a parse failure leaves every default in place.
 * Expected parse errors are only logged; others are rethrown in debuggable builds.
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

/**
 * 链专配置
 *
 */
public class ChainShareConfig {

    /**
     * 日志标签
     */
    public static final String TAG = "ConfigChainShare";

    /**
     * 是否展示链专提示
     */
    @SerializedName("is_show_c2c")
    public boolean isShowC2c;

    /**
     * 向导页的主要文案内容
     */
    @SerializedName("release_content_text")
    public String releaseContentText;

    /**
     * 向导页的次要文案内容
     */
    @SerializedName("release_assist_text")
    public String releaseAssistText;

    /**
     * 构造函数
     *
     * @param chainShareConfig 分享覆盖层Config
     */
    public ChainShareConfig(@Nullable String chainShareConfig) {
        isShowC2c = true;
        releaseContentText = "发布资源到发现频道，帮助更多盘友";
        releaseAssistText = "支持音视频、文档及图片4种单类文件";
        if (!TextUtils.isEmpty(chainShareConfig)) {
            init(chainShareConfig);
        }
    }

    /**
     * 初始化配置项
     *
     * @param config 配置串
     */
    private void init(String config) {
        try {
            // Without a no-argument constructor, Gson skips the defaults for data. A key missing
            // from the JSON gives false or null there, and the lines below copy that over the
            // default text.
            ChainShareConfig data = new Gson().fromJson(config, this.getClass());
            // Gson returns null for whitespace-only input or the literal "null", which keeps all
            // defaults.
            if (null == data) {
                return;
            }
            isShowC2c = data.isShowC2c;
            releaseContentText = data.releaseContentText;
            releaseAssistText = data.releaseAssistText;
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
