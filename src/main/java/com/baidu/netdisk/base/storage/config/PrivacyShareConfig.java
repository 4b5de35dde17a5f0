/*
 * Reads a visibility flag and two prompt strings for a share card from a JSON config string.
 * Non-empty input goes to init, which parses a separate instance with Gson and copies all three
 * fields unconditionally. Logged parse failures keep the defaults of true and two empty strings.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * @description:  \u9690\u79c1\u76f8\u518c\u7684\u5206\u4eab\u5361\u7247\u76f8\u5173\u6587\u6848
 */
public class PrivacyShareConfig {
    public static final String TAG = "ConfigShareInfo";

    @SerializedName("is_show")
    public boolean isShow = true;

    @SerializedName("privacy_card_share_prompt")
    public String privacyCardSharePrompt = "";

    @SerializedName("privacy_card_share_prompt_highlight")
    public String privacyCardSharePromptHighlight = "";

    /**
     * Null or empty input keeps isShow true and both prompts empty.
     */
    public PrivacyShareConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            PrivacyShareConfig configGSON = gson.fromJson(config, this.getClass());
            if (configGSON == null) {
                return;
            }
            // With no no-arg constructor, Gson's copy skips the field initializers, so a config
            // missing is_show copies false here and a missing prompt key copies null.
            this.isShow = configGSON.isShow;
            this.privacyCardSharePrompt = configGSON.privacyCardSharePrompt;
            this.privacyCardSharePromptHighlight = configGSON.privacyCardSharePromptHighlight;
        } catch (com.google.gson.JsonSyntaxException e) {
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
            // Rethrown only in debuggable builds; other builds log it and keep the defaults.
            DebugLog.w(TAG, "\u914d\u7f6e\u9879\u521d\u59cb\u5316\u9519\u8bef", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
