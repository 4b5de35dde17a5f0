/*
 * Reads the parameters for opening another page from JSON into an OpenPageParam through Gson.
 * parse exposes this through IParamParse as an Object. Any Gson or argument failure is logged and
 * the caller gets null, so a bad payload never throws out of this class.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.OpenPageParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * @brief       页面间跳转的参数解析类
 *
 */
public class OpenParamParser implements IParamParse {


    public static final String TAG = "OpenParamParser";

    @Override
    public Object parse(String json) {
        return parseOpenParam(json);
    }

    public OpenPageParam parseOpenParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // Gson maps JSON keys onto OpenPageParam fields by name; missing keys leave fields at
            // their defaults.
            return gsonTemp.fromJson(json, OpenPageParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // After a logged exception, or for empty input where Gson already returned null, the
        // caller sees null and must check for it.
        return null;
    }

}
