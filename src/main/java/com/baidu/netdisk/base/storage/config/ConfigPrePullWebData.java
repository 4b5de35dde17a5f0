/*
 * Parses an optional JSON config for pre-pulling web data, made of a list of PreLoadList entries,
 * a flag for loading static resources and a minimum version. The defaults are an empty list, false
 * and "10.0.50", and init replaces them from a Gson-built copy.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.prepullwebdata.PreLoadList;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigPrePullWebData {

    public static final String TAG = "ConfigPrePullWebData";
    
    public ConfigPrePullWebData(@Nullable final String json) {
        urlList = new ArrayList<PreLoadList>();
        loadStaticResource = false;
        minVersion = "10.0.50";

        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }
    
    @SerializedName("load_static_resource")
    public boolean loadStaticResource;
    
    @SerializedName("url_list")
    public ArrayList<PreLoadList> urlList;
    
    @SerializedName("min_version")
    public String minVersion;
    
    private void init(final String content) {
        try {
            final Gson gson = new Gson();
            // There is no null check here: the JSON literal null makes fromJson return null, the
            // next line then throws NullPointerException, and the catch below logs it with the
            // defaults kept.
            final ConfigPrePullWebData configWebData = gson.fromJson(content, getClass());
            
            // A missing url_list key copies null over the empty default list, and a missing
            // load_static_resource key copies false.
            urlList = configWebData.urlList;
            loadStaticResource = configWebData.loadStaticResource;
            
            // Only a non-empty version replaces the default, so {"min_version":""} keeps "10.0.50"
            // while {"min_version":"11.0.0"} sets "11.0.0".
            if(!TextUtils.isEmpty(configWebData.minVersion)){
                minVersion = configWebData.minVersion;
            }
            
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
