/*
 * Reads whether the chain-friend feature is on from a JSON config string, with true as the
 * default. The constructor sets the default and calls init only for non-empty input. init parses
 * the string into a fresh instance and copies the flag over. Expected Gson and runtime parse
 * errors are logged at debug level and leave the default; any other exception is logged and
 * rethrown when the build is debuggable.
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
 *  链友配置项.
 */
public class ChainFriendConfig {

    public static final String TAG = "ConfigChainFriend";

    /**
     * 是否开启链友
     */
    @SerializedName("is_open_chain_friend")
    public boolean isOpenChainFriend;

    public ChainFriendConfig(@Nullable String chainFriendConfig) {
        isOpenChainFriend = true;
        if (!TextUtils.isEmpty(chainFriendConfig)) {
            init(chainFriendConfig);
        }
    }

    /**
     * 初始化配置项
     *
     * @param config 配置串
     */
    private void init(String config) {
        try {
            // The class has no no-argument constructor, so Gson creates data without running the
            // constructor above. A non-empty string lacking is_open_chain_friend therefore yields
            // false here, not the default true.
            ChainFriendConfig data = new Gson().fromJson(config, this.getClass());
            if (null == data) {
                return;
            }
            isOpenChainFriend = data.isOpenChainFriend;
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
