/*
 * Parses a description text and two display switches from a JSON config string. Non-empty input
 * goes to init, which parses a separate instance with Gson and copies all three fields as they
 * are. Keys missing from the JSON leave the text null and the switches false, which are also the
 * values when parsing is skipped or fails.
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
 * \u626b\u63cf\u641c\u7d22\u76ee\u5f55\u7ebf\u4e0a\u914d\u7f6e
 */

public class SearchLabelRecommendConfig {
    public static final String TAG = "ConfigSearchLabelRecommend";

    @SerializedName("desc_text")
    public String desc;

    @SerializedName("is_show_red_point")
    public boolean showRedPoint;

    @SerializedName("is_show_dialog_guide")
    public boolean showDialogGuide;

    public SearchLabelRecommendConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // Gson returns null for input that is only the JSON literal null, so the check below
            // keeps the fields unset.
            SearchLabelRecommendConfig configGSON = gson.fromJson(config, this.getClass());
            if (configGSON == null) {
                return;
            }
            this.desc = configGSON.desc;
            this.showRedPoint = configGSON.showRedPoint;
            this.showDialogGuide = configGSON.showDialogGuide;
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
            // Unexpected exceptions propagate only when DebugLog reports a debuggable build;
            // otherwise the fields stay null and false.
            DebugLog.w(TAG, "\u914d\u7f6e\u9879\u521d\u59cb\u5316\u9519\u8bef", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
