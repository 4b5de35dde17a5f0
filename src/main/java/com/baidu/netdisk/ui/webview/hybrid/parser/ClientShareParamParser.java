/*
 * Turns the params JSON of a share call from the web page into a ShareParam through Gson. Unusable
 * text is logged under TAG, and the method returns null in that case.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.model.ShareParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * h5 share 解析器
 */
public class ClientShareParamParser implements IParamParse<ShareParam> {

    public static final String TAG = "ClientShareParamParser";

    @Override
    public ShareParam parse(String paramsString) {
        return parseClientShare(paramsString);
    }

    /**
     * 解析h5分享 invoke 方法的params参数
     *
     * @param paramsString 要解析的内容
     * @return 分享信息
     */

    public ShareParam parseClientShare(String paramsString) {
        ShareParam params = null;

        // A new Gson is created on each call, so no state is shared between parses. For a null or
        // empty input, fromJson returns null instead of throwing, so callers must null-check the
        // result either way.
        try {
            Gson gson = new Gson();
            params = gson.fromJson(paramsString, ShareParam.class);
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException. Each
            // catch logs the error and leaves params null, so every failure returns null.
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        return params;
    }
}
