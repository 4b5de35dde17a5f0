/*
 * Parses a list of recommended label strings from a JSON config string and keeps only the
 * non-empty labels. Non-empty input goes to init, which parses a separate instance with Gson and
 * passes its list through filterEmptyLabels before storing it. A logged parse failure leaves the
 * list null.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * \u626b\u63cf\u641c\u7d22\u76ee\u5f55\u9875 - \u7ebf\u4e0a\u914d\u7f6e
 */

public class RecommendLabelConfig {
    /**
     * Same tag string as SearchLabelRecommendConfig, so log lines from both classes share one tag.
     */
    public static final String TAG = "ConfigSearchLabelRecommend";

    @SerializedName("recommend_label_list")
    public ArrayList<String> recommendLabelList;

    public RecommendLabelConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            RecommendLabelConfig configGSON = gson.fromJson(config, this.getClass());
            if (configGSON == null) {
                return;
            }
            // If the JSON lacks recommend_label_list, the parsed list is null and the loop in
            // filterEmptyLabels throws NullPointerException, which the catch below logs, leaving
            // this field null.
            this.recommendLabelList = filterEmptyLabels(configGSON.recommendLabelList);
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
            DebugLog.w(TAG, "\u914d\u7f6e\u9879\u521d\u59cb\u5316\u9519\u8bef", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * \u53bb\u9664\u914d\u7f6e\u4e2d\u4e3a\u7a7a\u7684\u6807\u7b7e
     */
    private ArrayList<String> filterEmptyLabels(ArrayList<String> list) {
        // Builds a new list rather than editing the input; e.g. ["a", "", null, "b"] yields ["a",
        // "b"], and a list of only empty labels yields an empty list.
        ArrayList<String> filteredList = new ArrayList<>();
        for (String label : list) {
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            filteredList.add(label);
        }
        return filteredList;
    }
}
