/*
 * Holds story-related flags and a reminder text, filled from an optional JSON string by the same
 * parse-then-copy pattern as the splash-screen settings. Both flags default to false and the text
 * to null, and these stay in place when the string is empty, parses to null or fails to parse.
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
 * 故事配置项
 */
public class StoryConfig {

    public static final String TAG = "ConfigStory";

    @SerializedName("can_get_image_diff")
    public boolean canGetImageDiff = false;

    //是否显示主页故事入口
    @SerializedName("show_home_story_enter")
    public boolean showHomeStoryEnter = false;

    //集群页面文案
    @SerializedName("cluster_page_reminder_text")
    public String clusterPageReminderText;

    /**
     * Null or empty JSON leaves the flags false and the text null.
     */
    public StoryConfig(@Nullable String json){
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            Gson gson = new Gson();
            // Keys missing from the JSON come out false or null in the copy, which matches the
            // defaults either way.
            StoryConfig config = gson.fromJson(json,this.getClass());
            // This covers whitespace-only input, which Gson parses to null even though it is not
            // empty.
            if (config == null) {
                return;
            }
            // Copying all three fields replaces any earlier values, including setting the text to
            // null when the key is absent.
            this.canGetImageDiff = config.canGetImageDiff;
            this.showHomeStoryEnter = config.showHomeStoryEnter;
            this.clusterPageReminderText = config.clusterPageReminderText;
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
        }catch (Exception e) {
            // Release builds log and swallow unexpected errors, while debuggable builds rethrow
            // them so the error surfaces.
            DebugLog.w(TAG, "配置项初始化错误",e);
            if(DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
