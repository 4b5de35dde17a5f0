/*
 * Holds the top notice text for chain sharing, taken from a JSON config string, with the empty
 * string as the default. The constructor sets that default and hands non-empty input to init,
 * which parses a separate instance and copies its text. It logs under the same tag as the
 * chain-share config class, so both appear together in filtered logs.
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
public class ChainShareNoticeConfig {

    /**
     * 日志标签
     */
    public static final String TAG = "ConfigChainShare";

    /**
     * 顶部通知消息
     */
    @SerializedName("chain_share_notice_text")
    public String chainShareNoticeText;

    /**
     * 构造函数
     *
     * @param chainShareConfig 分享覆盖层Config
     */
    public ChainShareNoticeConfig(@Nullable String chainShareConfig) {
        chainShareNoticeText = "";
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
            // Gson cannot run the one-argument constructor, so when chain_share_notice_text is
            // absent, data's field is null and that null replaces the empty default.
            ChainShareNoticeConfig data = new Gson().fromJson(config, this.getClass());
            if (null == data) {
                return;
            }
            chainShareNoticeText = data.chainShareNoticeText;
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
            // The try body throws no checked exceptions, so Java lets e be rethrown without a
            // throws clause. In release builds the exception is swallowed and the default text
            // stays.
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
