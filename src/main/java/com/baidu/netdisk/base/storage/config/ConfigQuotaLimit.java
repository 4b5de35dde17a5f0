/*
 * Holds the quota limit switch plus the text and address values shown with it, each with a
 * built-in default that server JSON may override. init parses the JSON into a second instance with
 * Gson and copies values across selectively. The switch is copied only when its key is present and
 * non-null, and each string only when it is non-empty. Parse errors are logged and leave every
 * default untouched.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 空间限额配置项
 */
public class ConfigQuotaLimit {
    public static final String TAG = "ConfigQuotaLimit";

    //总开关，默认开启
    @SerializedName("quota_limit_key")
    public boolean quotaLimitKey = true;
    @SerializedName("quota_composition_url")
    public String quotaCompositionUrl = null;
    @SerializedName("quota_limit_pay_educational_copy_from")
    public String quotaLimitPayEducationalCopyFrom = "合理利用空间，健康使用网盘";
    @SerializedName("quota_limit_point_educational_copy")
    public String quotaLimitPointEducationalCopy  = "合理利用空间，健康使用网盘";
    @SerializedName("quota_limit_point_educational_copy_from")
    public String quotaLimitPointEducationalCopyFrom = "来自示例网盘团队";
    /**
     * This field has no initializer, so it stays null unless the JSON supplies a non-empty value.
     */
    @SerializedName("quota_limit_proclamation_url")
    public String quotaLimitProclamationUrl;

    /**
     * The class has no no-arg constructor, so Gson allocates other in init without running the
     * field initializers. Its absent fields therefore read as false or null rather than these
     * defaults.
     */
    public ConfigQuotaLimit(@Nullable String jsonStr) {
        if(!TextUtils.isEmpty(jsonStr)) {
            init(jsonStr);
        }
    }

    private void init(String jsonStr) {
        try {
            ConfigQuotaLimit other = new Gson().fromJson(jsonStr, getClass());
            if (other != null) {
                // Copied only when the JSON object sets quota_limit_key, so a missing key keeps
                // the true default.
                JsonElement tree = new JsonParser().parse(jsonStr);
                // For {"quota_limit_key":false} the switch turns off, while for {} or
                // {"quota_limit_key":null} it stays true.
                if (!tree.isJsonObject() || (tree.getAsJsonObject().has("quota_limit_key")
                        && !tree.getAsJsonObject().get("quota_limit_key").isJsonNull())) {
                    quotaLimitKey = other.quotaLimitKey;
                }
                // An empty or missing string keeps the current value, so JSON sending "" cannot
                // blank out a default.
                if(!TextUtils.isEmpty(other.quotaCompositionUrl)) {
                    quotaCompositionUrl = other.quotaCompositionUrl;
                }
                if(!TextUtils.isEmpty(other.quotaLimitProclamationUrl)) {
                    quotaLimitProclamationUrl = other.quotaLimitProclamationUrl;
                }
                if(!TextUtils.isEmpty(other.quotaLimitPayEducationalCopyFrom)) {
                    quotaLimitPayEducationalCopyFrom = other.quotaLimitPayEducationalCopyFrom;
                }
                if(!TextUtils.isEmpty(other.quotaLimitPointEducationalCopy)) {
                    quotaLimitPointEducationalCopy = other.quotaLimitPointEducationalCopy;
                }
                if(!TextUtils.isEmpty(other.quotaLimitPointEducationalCopyFrom)) {
                    quotaLimitPointEducationalCopyFrom = other.quotaLimitPointEducationalCopyFrom;
                }
            }
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            // The two earlier catches take JsonParseException's subclasses, so this catch handles
            // only the rest.
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                // The exception is rethrown only in debuggable builds, as an unchecked exception.
                throw e;
            }
        }
    }
}
