/*
 * Holds two WeChat mini program switches and two mini program page paths, parsed from JSON. Both
 * constructors set the same defaults, and the two paths end in an open surl= parameter. Only the
 * String constructor runs init, which deserializes with Gson into a temporary instance and copies
 * its values over. Parse errors are logged and keep the defaults.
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

public class WeChatConfig {
    public static final String TAG = "ConfigWeChat";

    @SerializedName("is_support_wx_mini_program")
    public boolean supportWxMiniProgram;

    @SerializedName("is_support_all_wx_mini_program")
    public boolean supportAllWxMiniProgram;

    @SerializedName("share_dir_invite_path")
    public String shareDirInvitePath;

    @SerializedName("wx_mini_program_path")
    public String wxMiniProgramPath;

    /**
     * Besides direct use, Gson calls this no-arg constructor when it builds the temporary instance
     * in init, so keys missing from the JSON keep these defaults there.
     */
    public WeChatConfig() {
        supportWxMiniProgram = false;
        supportAllWxMiniProgram = false;
        shareDirInvitePath = "/pages/netdisk_index/index?to=sharedir&surl=";
        wxMiniProgramPath = "/pages/netdisk_index/index?to=share&surl=";
    }

    public WeChatConfig(@Nullable String configString) {
        super();
        supportWxMiniProgram = false;
        supportAllWxMiniProgram = false;
        shareDirInvitePath = "/pages/netdisk_index/index?to=sharedir&surl=";
        wxMiniProgramPath = "/pages/netdisk_index/index?to=share&surl=";
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String config) {
        try {
            // Example: {"is_support_wx_mini_program":true} yields true, supportAllWxMiniProgram
            // false and both default paths.
            WeChatConfig configWeChat = new Gson().fromJson(config, getClass());
            if (configWeChat == null) {
                return;
            }
            supportWxMiniProgram = configWeChat.supportWxMiniProgram;
            supportAllWxMiniProgram = configWeChat.supportAllWxMiniProgram;
            // An explicit empty string or JSON null for share_dir_invite_path would otherwise
            // replace the default path; the same guard applies to wxMiniProgramPath below.
            if (!TextUtils.isEmpty(configWeChat.shareDirInvitePath)) {
                shareDirInvitePath = configWeChat.shareDirInvitePath;
            }
            if (!TextUtils.isEmpty(configWeChat.wxMiniProgramPath)) {
                wxMiniProgramPath = configWeChat.wxMiniProgramPath;
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are caught ahead of their superclass
            // JsonParseException, which then handles the remaining Gson parse errors.
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e2) {
            DebugLog.debug(TAG, "init.IOException.e:" + e2.getMessage());
        } catch (NullPointerException e3) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e3.getMessage());
        } catch (JsonParseException e4) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e4.getMessage());
        } catch (IllegalArgumentException e5) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e5.getMessage());
        } catch (Exception e6) {
            DebugLog.warn(TAG, "配置项初始化错误", e6);
            if (DebugLog.isDebuggable()) {
                throw e6;
            }
        }
    }
}
