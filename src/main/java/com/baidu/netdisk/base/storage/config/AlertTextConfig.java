package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * 服务端下发的提示文案（alert_text_info）：传输列表的提示与禁止播放时的说明
 */
public class AlertTextConfig {

    public static final String TAG = "ConfigAlertText";

    /** 传输列表是否显示提示文案 */
    @SerializedName("show_alert")
    public boolean showAlert;

    @SerializedName("alert_text")
    public String alertText;

    /** 配置里有文案 */
    public transient boolean isValid;

    public AlertTextConfig() {
    }

    public AlertTextConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
        isValid = !TextUtils.isEmpty(alertText);
    }

    private void init(String config) {
        try {
            AlertTextConfig data = new Gson().fromJson(config, AlertTextConfig.class);
            if (data != null) {
                showAlert = data.showAlert;
                alertText = data.alertText;
            }
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        }
    }
}
