/*
 * Turns the JSON for a preload request into a PreLoadIdParam with Gson. parse forwards to the
 * typed method so a dispatcher can treat all parsers alike through IParamParse. Malformed input is
 * logged and yields null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.PreLoadIdParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * @brief 预加载的参数解析类
 *
 */
public class PreLoadParamParser implements IParamParse {


    public static final String TAG = "PreLoadParamParser";

    @Override
    public Object parse(String json) {
        return parsePreLoadParam(json);
    }

    public PreLoadIdParam parsePreLoadParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // Gson fills PreLoadIdParam fields whose names match JSON keys; unknown keys are
            // skipped.
            return gsonTemp.fromJson(json, PreLoadIdParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Single exit for every caught failure; callers must handle null.
        return null;
    }

}
