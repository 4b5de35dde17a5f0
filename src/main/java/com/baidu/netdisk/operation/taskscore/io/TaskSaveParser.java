/*
 * Turns a save-task API response into a TaskSaveResponse. The body is parsed with Gson, and a body
 * that cannot be parsed becomes a JSONException. A nonzero errno becomes the RemoteException built
 * by ServiceErrorHandler. On success, the result's raw task extra string is decoded into a
 * TaskExtra bean before the response is returned.
 */
package com.baidu.netdisk.operation.taskscore.io;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class TaskSaveParser implements IApiResultParseable {

    public static final String TAG = "TaskSaveParser";

    @Override
    public TaskSaveResponse parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        TaskSaveResponse save = null;
        try {
            String data = response.getContent();
            DebugLog.d(TAG, "data = " + data);
            Gson gson = new Gson();
            // Gson parse errors below are only logged, so they leave save null and surface as the
            // JSONException thrown after the try block.
            save = gson.fromJson(data, TaskSaveResponse.class);

        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.d(TAG, e.getMessage(), e);
            // Read failures, unlike parse failures, propagate unchanged to the caller.
            throw e;
        }

        if (save == null) {
            throw new JSONException("TaskSaveParser JsonParser is null.");
        }

        if (save.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(save.errno, null, save);
        }

        TaskSaveResult result = save.getResult();
        if (result != null) {
            // This runs last, so only error-free responses get their extra bean decoded; a null
            // result is returned as is.
            result.setTaskExtraBean(TaskExtra.fromJson(result.getTaskExtra()));
        }

        return save;
    }
}
