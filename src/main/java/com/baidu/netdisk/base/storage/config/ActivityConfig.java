/*
 * Parses a JSON config string into an activity list and a type string, storing both on the
 * instance being built. The constructor hands any non-empty string to init, which has Gson parse a
 * second instance of the same class and copies its two fields across. A logged parse failure
 * leaves both fields null. An exception outside the caught Gson and argument types is rethrown
 * only in debuggable builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @description:  \u6d3b\u52a8\u5165\u53e3\u6587\u6848\u5e76\u83b7\u53d6\u6d3b\u52a8\u4fe1\u606f
 */
public class ActivityConfig {
    public static final String TAG = "ConfigActivityInfo";

    @SerializedName("activitylist")
    public ArrayList<ActivityInfo2> activityList;

    @SerializedName("xep_type")
    public String xepType;

    public ArrayList<ActivityInfo2> getActivityList() {
        return activityList;
    }

    public String getXepType() {
        return xepType;
    }

    /**
     * Null or empty input skips parsing, so both fields stay null.
     */
    public ActivityConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            ActivityConfig configGSON = gson.fromJson(config, this.getClass());
            if (configGSON == null) {
                return;
            }
            this.activityList = configGSON.getActivityList();
            this.xepType = configGSON.xepType;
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
}
