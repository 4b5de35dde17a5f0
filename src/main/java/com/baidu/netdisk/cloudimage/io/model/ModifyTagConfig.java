/*
 * Builds the list of tag groups found under the tags key of a raw JSON string. The constructor
 * hands non-empty input to init, which parses it into a second instance with Gson and copies only
 * its groups, not the BaseResponse fields.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModifyTagConfig extends BaseResponse {

    public static final String TAG = "ModifyTagConfig";

    @SerializedName("tags")
    public ArrayList<ImageTypeInfo> groups;

    public ModifyTagConfig(@Nullable String response) {
        // Null or empty input leaves groups null.
        if (!TextUtils.isEmpty(response)) {
            init(response);
        }
    }

    private void init(String response) {
        try {
            ModifyTagConfig tagConfig = new Gson().fromJson(response, getClass());
            if (tagConfig == null) {
                return;
            }
            this.groups = tagConfig.groups;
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
