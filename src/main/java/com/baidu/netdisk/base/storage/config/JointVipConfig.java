/*
 * Holds whether the joint VIP entrance is hidden and a page address, starting from built-in
 * defaults that can be overridden from JSON. There is no no-arg constructor, so Gson creates the
 * parsed copy without running the constructor, and keys absent from the JSON come back false or
 * null in that copy. init therefore copies page only when it is non-empty, while the flag is
 * copied as is. Errors are logged and leave the defaults in place, except that unexpected
 * exceptions are rethrown in debuggable builds.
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
 * 联合会员配置
 */
public class JointVipConfig {

    public static final String TAG = "ConfigJointVip";

    @SerializedName("is_hide_joint_vip_entrance")
    public boolean isHideJointVipEntrance;

    @SerializedName("page")
    public String page;

    public JointVipConfig(@Nullable String data) {
         isHideJointVipEntrance = false;
         page = "https://vip.example/wap/vip/assets?entry=pay";
        if(!TextUtils.isEmpty(data)) {
           init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            JointVipConfig config = gson.fromJson(data, this.getClass());
            if(config == null) {
                return;
            }
            // Example: {"is_hide_joint_vip_entrance":true} leaves page null in the copy, so the
            // default page is kept while the flag becomes true.
            if (!TextUtils.isEmpty(config.page)) {
                page = config.page;
            }
            isHideJointVipEntrance = config.isHideJointVipEntrance;
        } catch (JsonSyntaxException exception) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            DebugLog.w(TAG,"配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw  exception;
            }
        }
    }
}
