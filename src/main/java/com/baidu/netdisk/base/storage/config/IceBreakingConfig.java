package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 破冰配置类
 */
public class IceBreakingConfig {

    public static final String TAG = "ConfigIceBreaking";

    @SerializedName("show_first_pay_tip")
    public boolean showFirstPayTip;

    @SerializedName("show_home_activity_banner")
    public boolean showHomeActivityBanner;

    /**
     * Both flags default to true. There is no no-arg constructor, so Gson builds the parsed copy
     * without running this code. A key absent from the data therefore comes back false in that copy,
     * so only keys present in the data are copied over the defaults.
     */
    public IceBreakingConfig(@Nullable String data) {
        //配置项默认值设置
        showFirstPayTip = true;
        showHomeActivityBanner = true;
        if(!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            IceBreakingConfig config = gson.fromJson(data, this.getClass());
            JsonObject json = gson.fromJson(data, JsonObject.class);
            // A null parse result from JSON null or blank text makes this line throw. The
            // NullPointerException catch then logs it and the defaults stay.
            if (json.has("show_home_activity_banner")) {
                this.showHomeActivityBanner = config.showHomeActivityBanner;
            }
            if (json.has("show_first_pay_tip")) {
                this.showFirstPayTip = config.showFirstPayTip;
            }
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
                // Rethrown only in debuggable builds; release builds keep the defaults.
                throw  exception;
            }
        }
    }

}
