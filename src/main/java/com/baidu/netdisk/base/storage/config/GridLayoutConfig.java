/*
 * Reads grid layout settings from a JSON body via Gson: a list of ConfigGridLayoutItem, an
 * is_from_config flag and an app_white_list of strings. Unlike a per-field merge with defaults,
 * init replaces all three fields with what the parsed instance holds, so a missing key yields null
 * or false.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.griditem.ConfigGridLayoutItem;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GridLayoutConfig {
    public static final String TAG = "ConfigGridLayout";

    @SerializedName("is_from_config")
    public boolean isFromConfig;
    @SerializedName("grid_config")
    public List<ConfigGridLayoutItem> list;
    @SerializedName("app_white_list")
    public List<String> appWhiteList;

    /**
     * With a null, empty or unparseable body, isFromConfig stays false and both lists stay null,
     * so callers must null-check list and appWhiteList.
     */
    public GridLayoutConfig(@Nullable String body){
        this.isFromConfig =false;
        if(!TextUtils.isEmpty(body)) {
            init(body);
        }
    }

    private void init(String body) {
        DebugLog.debug(TAG, "body = " + body);
        try {
            final GridLayoutConfig config = new Gson().fromJson(body, getClass());
            if(config != null) {
                // This assigns the parsed list reference directly; an absent grid_config key sets
                // list to null.
                list = config.list;
                isFromConfig = config.isFromConfig;
                appWhiteList = config.appWhiteList;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.warn(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
