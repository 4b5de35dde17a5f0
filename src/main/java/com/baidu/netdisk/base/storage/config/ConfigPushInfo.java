/*
 * Parses an optional JSON config into five boolean proxy flags, one per push vendor key, all false
 * by default. The constructor sets the defaults and, for non-empty input, init copies every flag
 * from a Gson-built instance in one pass. A parse failure logs and leaves every flag false.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigPushInfo {

    public static final String TAG = "ConfigPushInfo";

    /**
     * Gson also yields false for any absent key, so partial JSON such as {"is_oppo_proxy":true}
     * sets only that flag and leaves the rest false, matching these defaults.
     */
    public ConfigPushInfo(String json){
        isHuaweiProxy = false;
        isMiProxy = false;
        isMzProxy = false;
        isOppoProxy = false;
        isVivoProxy = false;
        if(!TextUtils.isEmpty(json)){
            init(json);
        }
    }

    @SerializedName("is_huawei_proxy")
    public boolean isHuaweiProxy;

    @SerializedName("is_mi_proxy")
    public boolean isMiProxy;

    @SerializedName("is_mz_proxy")
    public boolean isMzProxy;

    @SerializedName("is_oppo_proxy")
    public boolean isOppoProxy;

    @SerializedName("is_vivo_proxy")
    public boolean isVivoProxy;

    private void init(String content) {
        try {
            final Gson gson = new Gson();
            final ConfigPushInfo configPushInfo = gson.fromJson(content, getClass());

            // fromJson returns null for the JSON literal null, and returning here keeps all five
            // flags false.
            if(configPushInfo == null){
                return;
            }

            isHuaweiProxy = configPushInfo.isHuaweiProxy;
            isMiProxy = configPushInfo.isMiProxy;
            isMzProxy = configPushInfo.isMzProxy;
            isOppoProxy = configPushInfo.isOppoProxy;
            isVivoProxy = configPushInfo.isVivoProxy;
        } catch (final JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (final JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (final NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (final JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (final IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (final Exception e) {
            DebugLog.warn(TAG, "配置项初始化错误", e);
            // rethrown only in debuggable builds
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
