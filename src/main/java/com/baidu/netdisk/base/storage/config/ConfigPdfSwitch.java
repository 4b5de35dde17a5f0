/*
 * Holds a remotely supplied PDF conversion switch, made of an int open flag plus display strings,
 * entry URLs and a minimum version, all filled from one JSON object. The constructor zeroes open
 * and, for non-empty input, init parses a second instance with Gson and copies each field across.
 * Through IConfigPdfConvert, the parsed file-list URL serves as the convert title and the
 * document-viewer URL serves as the convert URL.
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

public class ConfigPdfSwitch implements IConfigPdfConvert {

    public static final String TAG = "ConfigPdfSwitchWord";
    
    /**
     * A null or empty json leaves open at 0 and every String field null.
     */
    public ConfigPdfSwitch(@Nullable final String json) {
        open = 0;

        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }
    
    @SerializedName("open")
    public int open;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("display_name")
    public String display_name;
    @SerializedName("swan_url_file_list")
    public String swanUrlFileList;
    @SerializedName("swan_url_document_viewer")
    public String swanUrlDocumentViewer;
    @SerializedName("min_version")
    public String minVersion;

    private void init(final String content) {
        try {
            final Gson gson = new Gson();
            // Gson fills only the keys present in the JSON, and without a no-arg constructor here
            // absent keys come back as 0 or null, which the copies below carry over.
            final ConfigPdfSwitch configPdfSwitch = gson.fromJson(content, getClass());

            if(configPdfSwitch == null){
                return;
            }
            
            open = configPdfSwitch.open;
            display_name = configPdfSwitch.display_name;
            icon_url = configPdfSwitch.icon_url;
            swanUrlFileList = configPdfSwitch.swanUrlFileList;
            swanUrlDocumentViewer = configPdfSwitch.swanUrlDocumentViewer;
            minVersion = configPdfSwitch.minVersion;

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

    @Override
    public String getConvertTitle() {
        return swanUrlFileList;
    }

    @Override
    public String getConvertUrl() {
        return swanUrlDocumentViewer;
    }
}
