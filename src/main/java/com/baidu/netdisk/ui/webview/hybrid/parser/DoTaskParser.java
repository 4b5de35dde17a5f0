/*
 * Converts the params JSON of a task call from the web page into a TaskParam via Gson. It returns
 * null for empty input or any parse failure.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.model.TaskParam;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class DoTaskParser implements IParamParse<TaskParam> {

    public static final String TAG = "DoTaskParser";

    @Override
    public TaskParam parse(String paramsString) {
        return parseDoTask(paramsString);
    }

    /**
     * 解析DoTask invoke 方法的params参数
     *
     * @param paramsString 要解析的内容
     * @return 任务信息
     */
    public TaskParam parseDoTask(String paramsString) {
        TaskParam params = null;
        // Each call builds its own Gson instance. A null or empty string makes fromJson return
        // null rather than throw.
        try {
            Gson gson = new Gson();
            params = gson.fromJson(paramsString, TaskParam.class);
        } catch (JsonSyntaxException e) {
            // Each failure is logged with its stack trace and leaves params null. A malformed
            // string such as "{" therefore gives null to the caller.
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
