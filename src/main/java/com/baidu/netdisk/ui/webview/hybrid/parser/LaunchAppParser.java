/*
 * Parses the JSON for an app launch request into an AppLaunchParam with Gson. parse is the
 * IParamParse hook and simply returns the typed result. Any Gson or argument error is logged with
 * the exception, and the method returns null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.AppLaunchParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class LaunchAppParser implements IParamParse {

    public static final String TAG = "LaunchAppParser";

    @Override
    public Object parse(String json) {
        return parseLaunchAppParam(json);
    }

    public AppLaunchParam parseLaunchAppParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // A null or empty json argument makes Gson return null without throwing.
            return gsonTemp.fromJson(json, AppLaunchParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Shared fall-through for every logged failure.
        return null;
    }

}
