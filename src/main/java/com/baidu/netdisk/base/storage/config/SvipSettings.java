/*
 * Reads promotional text, a URL and a list of type strings from JSON config. The string
 * constructor sets empty-string defaults and, for non-empty input, copies all three values from a
 * Gson-parsed instance. The list has no default and stays null unless the JSON supplies it. Parse
 * errors are logged and keep the defaults, and unexpected exceptions are rethrown on debuggable
 * builds.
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

import java.util.ArrayList;

public class SvipSettings {
    public static final String TAG = "ConfigFeedBackSettings";


    @SerializedName("svip_text")
    public String svipText;

    @SerializedName("svip_url")
    public String svipUrl;

    @SerializedName("svip_type")
    public ArrayList<String> svipTypes;

    /**
     * Gson creates the temporary instance through this constructor, so missing text or URL keys
     * come back as empty strings.
     */
    public SvipSettings() {
        svipText = "";
        svipUrl = "";
    }

    public SvipSettings(@Nullable String json) {
        svipText = "";
        svipUrl = "";
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    public String getSvipText() {
        return svipText;
    }

    public String getSvipUrl() {
        return svipUrl;
    }

    /**
     * Returns null when svip_type was absent, the input was empty, or parsing failed, so callers
     * must check before iterating.
     */
    public ArrayList<String> getSvipTypes() {
        return svipTypes;
    }

    private void init(String json) {

        try {
            SvipSettings settings = new Gson().fromJson(json, this.getClass());
            // A blank string makes Gson return null, which keeps the defaults.
            if (settings == null) {
                return;
            }
            svipText = settings.svipText;
            svipUrl = settings.svipUrl;
            // The list reference is taken over from the parsed instance without copying.
            svipTypes = settings.svipTypes;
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
            // Rethrowing needs no throws clause here, because only unchecked exceptions can reach
            // this catch.
            DebugLog.w(TAG, "配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw exception;
            }
        }
    }
}
