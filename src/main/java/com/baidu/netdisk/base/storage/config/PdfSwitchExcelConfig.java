/*
 * Parses a JSON config string into six settings: an open flag, a display name, an icon URL, two
 * swan URLs and a minimum version. The constructor sets the flag to 0 and passes non-empty input
 * to init. There, Gson fills a temporary instance and all its fields are copied here.
 * getConvertTitle and getConvertUrl, required by IConfigPdfConvert, return the two swan URLs.
 * Parse errors are logged and leave the defaults.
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

public class PdfSwitchExcelConfig implements IConfigPdfConvert {
    public static final String TAG = "ConfigPdfSwitchExcel";

    @SerializedName("open")
    public int openSwitch;

    @SerializedName("display_name")
    public String display_name;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("swan_url_file_list")
    public String swanUrlFileList;

    @SerializedName("swan_url_document_viewer")
    public String swanUrlDocumentViewer;

    @SerializedName("min_version")
    public String minVersion;

    public PdfSwitchExcelConfig(@Nullable final String jsonstr) {
        // This 0 lasts only if parsing is skipped or throws; a successful parse replaces it with
        // the parsed copy's value.
        openSwitch = 0;
        if (!TextUtils.isEmpty(jsonstr)) {
            init(jsonstr);
        }
    }

    private void init(final String jsonstr) {
        try {
            Gson gson = new Gson();
            PdfSwitchExcelConfig config = gson.fromJson(jsonstr, getClass());
            if (config == null) {
                return;
            }

            // All six fields are overwritten together. A key absent from the JSON therefore
            // replaces any earlier value with whatever the parsed copy holds, such as null.
            openSwitch = config.openSwitch;
            display_name = config.display_name;
            icon_url = config.icon_url;
            swanUrlFileList = config.swanUrlFileList;
            swanUrlDocumentViewer = config.swanUrlDocumentViewer;
            minVersion = config.minVersion;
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

    @Override
    public String getConvertTitle() {
        return swanUrlFileList;
    }

    @Override
    public String getConvertUrl() {
        return swanUrlDocumentViewer;
    }
}
