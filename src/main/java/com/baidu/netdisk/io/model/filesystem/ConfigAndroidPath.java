/*
 * Holds the browser download URL list from a configuration JSON string. The String constructor
 * skips null or empty input and otherwise passes it to init. init parses the JSON into a temporary
 * instance and copies only browserDownloadUrl, so malformed JSON leaves the array null after
 * logging.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class ConfigAndroidPath {
    @SerializedName("browser_download_url")
    public String[] browserDownloadUrl;

    public static final String TAG = "CfgConfigAndroidPath";

    public ConfigAndroidPath() {
    }

    public ConfigAndroidPath(String jsonObject) {
        if(!TextUtils.isEmpty(jsonObject)) {
            init(jsonObject);
        }
    }

    private void init(String jsonObject) {
        try {
            Gson gson = new Gson();
            // Gson builds the temporary object through the no-argument constructor, so init is not
            // re-entered. Whitespace-only input yields null, which the check below handles.
            ConfigAndroidPath androidPath = gson.fromJson(jsonObject, this.getClass());
            if (androidPath != null) {
                this.browserDownloadUrl = androidPath.browserDownloadUrl;
            }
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
        }
    }

    @Override
    public String toString() {
        // Arrays.toString prints null when no URLs were parsed.
        return "AndroidPath [browserDownloadUrl=" + Arrays.toString(browserDownloadUrl) + "]";
    }
}
