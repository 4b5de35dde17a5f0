/*
 * Parses a JSON string into a mini program user name and path, then asks WeChatShareHelper to
 * launch that program. launch keeps the same order as the wallet launcher: a Gson parse that logs
 * and swallows every parse error, a check that rejects missing params, then the call.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class MiniProgramLauncher implements ISDKLaunchable {
    public static final String TAG = "MiniProgramLauncher";
    public String json;
    public MiniProgramParams launchParams;
    public MiniProgramLauncher(String json) {
        this.json = json;
    }

    @Override
    public void launch() {
        try {
            // Unlike the wallet payload, this JSON reaches the launcher as given by the factory,
            // with no Base64 step.
            launchParams = new Gson().fromJson(json, MiniProgramParams.class);
        } catch (JsonSyntaxException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        // Only the user name is required, so {"username":"a"} passes this check and launches with
        // a null path.
        if (launchParams == null || TextUtils.isEmpty(launchParams.mUserName)) {
            DebugLog.e(TAG, "AD DBG launch params is error!");
            return;
        }

        WeChatShareHelper.getInstance().launchMiniProgram(launchParams.mUserName, launchParams.mPath);
    }

    private class MiniProgramParams {
        @SerializedName("username")
        public String mUserName;
        @SerializedName("path")
        public String mPath;
    }
}
