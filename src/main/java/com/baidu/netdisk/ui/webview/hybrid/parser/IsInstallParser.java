/*
 * Decodes the JSON sent to check whether an app is installed into an AppSchemeParam through Gson.
 * The interface method parse forwards to parseIsInstallParam, which logs any parse failure and
 * returns null instead of throwing.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.AppSchemeParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * @brief 检测APP是否安装的解析类
 *
 */
public class IsInstallParser implements IParamParse {

    public static final String TAG = "IsInstallParser";

    @Override
    public Object parse(String json) {
        return parseIsInstallParam(json);
    }

    public AppSchemeParam parseIsInstallParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // Field names in the JSON must match the fields of AppSchemeParam; keys that match no
            // field are ignored, and fields with no matching key keep their defaults.
            return gsonTemp.fromJson(json, AppSchemeParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Either a catch logged the error or nothing was returned above; either way the caller
        // receives null.
        return null;
    }

}
