/*
 * Maps a JSON string onto a PreLoadParam with a new Gson instance each call. The parse entry point
 * only delegates to the typed method, so a caller holding the IParamParse interface gets the same
 * object, typed as Object. Malformed input is logged under TAG and turned into null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.webview.hybrid.model.PreLoadParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * @brief       资源拦截的参数解析类
 *
 */
public class InterfaceProxyParamParser implements IParamParse {


    public static final String TAG = "InterfaceProxyParamParser";

    @Override
    public Object parse(String json) {
        return parseInterfaceProxyParam(json);
    }

    public PreLoadParam parseInterfaceProxyParam(String json) {
        try {
            Gson gsonTemp = new Gson();
            // Gson returns null for a null or empty string, so a null result can come without any
            // error being logged.
            return gsonTemp.fromJson(json, PreLoadParam.class);

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught first; the JsonParseException branch only sees its other subtypes.
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Reached only after a catch block has logged the failure; callers must treat null as "no
        // usable parameters".
        return null;
    }

}
