/*
 * Turns a JSON config string into a list of news-feed channels. The constructor hands any
 * non-empty string to init. There, Gson parses a second, temporary instance of this class, and its
 * channel_list is copied across. Any parse failure is logged and leaves the list null.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.newsfeed.io.model.ConfigNewsChannel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsFeedConfig {
    public static final String TAG = "ConfigNewsFeed";

    /**
     * Stays null when the input is null or empty, when parsing throws, or when the JSON has no
     * channel_list.
     */
    @SerializedName("channel_list")
    @Nullable
    public ArrayList<ConfigNewsChannel> channelList;

    public NewsFeedConfig(@Nullable final String jsonstr) {
        if (!TextUtils.isEmpty(jsonstr)) {
            init(jsonstr);
        }
    }

    private void init(final String jsonstr) {
        try {
            Gson gson = new Gson();
            NewsFeedConfig config = gson.fromJson(jsonstr, getClass());
            // Gson returns null for input such as the literal null, so this guard keeps the field
            // read below from throwing.
            if (config == null) {
                return;
            }
            channelList = config.channelList;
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
