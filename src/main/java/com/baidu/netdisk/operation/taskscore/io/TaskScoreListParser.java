/*
 * Reads the task-score list response with Gson and fails on a null result or a nonzero errno. For
 * every non-null task under result.list, it sets the extra and text beans from that task's raw
 * fields. parse hands off to parseTaskScoreList and returns the same response object, with its
 * items changed in place.
 */
package com.baidu.netdisk.operation.taskscore.io;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * 积分任务列表Parser
 *
 */
public class TaskScoreListParser implements IApiResultParseable {

    /**
     * Tag used for every debug log line in this parser.
     */
    public static final String TAG = "TaskScoreListParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseTaskScoreList(apiResponse);
    }

    /**
     * Any Gson failure is only logged. It surfaces as the JSONException below, so callers never
     * get a null response. A read failure is rethrown as it is.
     */
    public TaskScoreListResponse parseTaskScoreList(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        // Also stays null for null or empty content, since Gson returns null for those.
        TaskScoreListResponse response = null;

        try {
            String data = apiResponse.getContent();
            DebugLog.debug(TAG, "data = " + data);
            Gson gson = new Gson();
            response = gson.fromJson(data, TaskScoreListResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            // Catches the remaining JsonParseException subtypes. It must follow the two subclass
            // catches above or the code would not compile.
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
            // I/O errors are rethrown unchanged rather than turned into the JSONException below.
            throw e;
        }

        if (response == null) {
            throw new JSONException("TaskScoreListParser JsonParser is null.");
        }

        // Any errno other than zero becomes a RemoteException that carries the code and the parsed
        // response.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
        }

        TaskScoreResult scoreResult = response.getResult();
        // A missing result or list is accepted, and the response comes back with nothing bound.
        if (scoreResult != null) {
            List<TaskScore> taskScoreList = scoreResult.getList();
            if (taskScoreList != null) {
                for (TaskScore taskScore : taskScoreList) {
                    if (taskScore != null) {
                        // Same binding as the show parser: the raw extra and text values of each
                        // non-null item become bean objects on that item.
                        taskScore.setTaskExtraBean(TaskExtra.fromJson(taskScore.getTaskExtra()));
                        taskScore.setTaskTextBean(TaskText.fromJson(taskScore.getTaskText()));
                    }
                }
            }
        }

        return response;
    }
}
