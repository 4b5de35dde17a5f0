/*
 * Converts a JSON string into a PidParam with Gson. The generic parse method wraps the typed
 * parseNovelShelfParam, so dispatchers using IParamParse need no knowledge of PidParam. Parse
 * errors are logged and reported as null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.PidParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class NovelShelfParamParser implements IParamParse {

    public static final String TAG = "NovelShelfParamParser";

    @Override
    public Object parse(String json) {
        return parseNovelShelfParam(json);
    }

    public PidParam parseNovelShelfParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // A fresh Gson per call keeps no state between calls; the mapping is by field name.
            return gsonTemp.fromJson(json, PidParam.class);

        } catch (JsonSyntaxException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Null means either empty input or a failure already logged under TAG.
        return null;
    }

}
