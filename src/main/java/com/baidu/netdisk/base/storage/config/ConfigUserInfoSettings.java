/*
 * Parses two string lists from a JSON config with Gson and keeps each one as a serialized JSON
 * array string, in userinfoRecommendJson and personalRecommendJson. Without content, or when
 * parsing fails, both strings stay null, and every caught exception is only logged.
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

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 个人中心推荐项配置
 */
public class ConfigUserInfoSettings {
    public static final String TAG = "ConfigUserInfoSettings";
    public String userinfoRecommendJson;
    public String personalRecommendJson;
    @SerializedName("userinfo_recommend")
    public ArrayList<String> userinfoRecommend;
    @SerializedName("personal_recommend")
    public ArrayList<String> personalRecommend;

    public ConfigUserInfoSettings(@Nullable String content) {
        if (!TextUtils.isEmpty(content)) {
            init(content);
        }
    }

    private void init(String content) {
        try {
            Gson gson = new Gson();
            // Only the two Json string fields receive results; this instance's own
            // userinfoRecommend and personalRecommend lists stay null.
            ConfigUserInfoSettings config = gson.fromJson(content, getClass());
            if (config == null) {
                return;
            }
            // The arrays are built one after another, so if the second one throws,
            // userinfoRecommendJson is already set while personalRecommendJson stays null.
            userinfoRecommendJson = new JSONArray(config.userinfoRecommend).toString();
            personalRecommendJson = new JSONArray(config.personalRecommend).toString();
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
            // Unlike the other config classes here, this catch-all never rethrows, even in
            // debuggable builds.
            DebugLog.w(TAG, "配置项初始化错误", e);
        }
    }
}
