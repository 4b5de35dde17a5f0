/*
 * Parses the clipboard call's params JSON from the web page into a TextParam with Gson. Any parse
 * failure is logged, and the method then returns null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.model.TextParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * 剪贴板参数解析器
 *
 */
public class ClipboardParser implements IParamParse<TextParam> {

    public static final String TAG = "ClipboardParser";

    @Override
    public TextParam parse(String paramsString) {
        return parseClipboard(paramsString);
    }

    /**
     * 解析剪贴板 invoke 方法的params参数
     *
     * @param paramsString 要解析的内容
     * @return 文本信息
     */
    public TextParam parseClipboard(String paramsString) {
        TextParam params = null;

        // For a null or empty string, Gson yields null without an exception. An empty object "{}"
        // yields a TextParam whose fields keep their defaults.
        try {
            Gson gson = new Gson();
            params = gson.fromJson(paramsString, TextParam.class);
        } catch (JsonSyntaxException e) {
            // The catch order keeps the narrow Gson subclasses before JsonParseException.
            // IllegalArgumentException is caught last. Every case is logged the same way and falls
            // through to return null.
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
