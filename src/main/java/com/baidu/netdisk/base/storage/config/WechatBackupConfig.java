/*
 * Reads one boolean, is_show_account_news, from a JSON config string and defaults it to false.
 * init has Gson parse a temporary instance of this class and copies the flag. Errors from Gson are
 * logged and leave false in place.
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

public class WechatBackupConfig {
    public static final String TAG = "WechatBackupConfig";

    @SerializedName("is_show_account_news")
    public boolean isShowAccountNews;

    public WechatBackupConfig(@Nullable final String jsonstr) {
        isShowAccountNews = false;
        // Null and empty strings skip parsing, so the flag stays false.
        if (!TextUtils.isEmpty(jsonstr)) {
            init(jsonstr);
        }
    }

    private void init(final String jsonstr) {
        try {
            Gson gson = new Gson();
            WechatBackupConfig config = gson.fromJson(jsonstr, getClass());
            if (config == null) {
                return;
            }
            isShowAccountNews = config.isShowAccountNews;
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
            // Any exception reaching here can only be unchecked, which lets the rethrow compile
            // without a throws clause. The exception leaves the constructor only when
            // DebugLog.isDebuggable() is true; otherwise it is just logged.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
