/*
 * Reads the task-list response body into a TaskListForShowResponse with Gson. It then rejects an
 * empty result or a nonzero errno, and converts the raw extra and text fields of every task in the
 * daily and fresh lists into bean objects. parse is the interface entry point and hands off to
 * parseTaskListForShow, which calls bindTaskBeans once per list. The object returned is the one
 * Gson built, with its TaskScore items changed in place.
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
 * 获取积分任务列表的parser
 *
 */
public class TaskListForShowParser implements IApiResultParseable {

    /**
     * Tag used for every debug log line in this parser.
     */
    public static final String TAG = "TaskListForShowParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        // Passes straight through, so callers that hold this class can call the typed method
        // instead and skip the cast.
        return parseTaskListForShow(apiResponse);
    }

    /**
     * Any Gson failure is only logged. It surfaces as the JSONException below, because the
     * response stays null. A read failure is rethrown as it is.
     */
    public TaskListForShowResponse parseTaskListForShow(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        // Also stays null when the content is null or empty, because Gson returns null for those
        // instead of throwing.
        TaskListForShowResponse response = null;

        try {
            String data = apiResponse.getContent();
            // Logs the whole raw body before it is parsed.
            DebugLog.debug(TAG, "data = " + data);
            Gson gson = new Gson();
            response = gson.fromJson(data, TaskListForShowResponse.class);
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            // JsonParseException is the parent of the two exceptions caught above, so this branch
            // only sees its other subtypes. It has to come after them, since a parent catch placed
            // first would not compile.
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
        } catch (IOException e) {
            DebugLog.debug(TAG, e.getMessage(), e);
            // Only I/O failures reach the caller with their original type.
            throw e;
        }

        if (response == null) {
            throw new JSONException("TaskListForShowParser JsonParser is null.");
        }

        // Zero is the only errno that continues. Any other code becomes a RemoteException built
        // from that code and the whole response.
        if (response.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(response.errno, null, response);
        }

        TaskListForShowData taskListForShowData = response.getData();
        // A missing data object is not an error; the response is then returned without any
        // binding.
        if (taskListForShowData != null) {
            List<TaskScore> dailyScores = taskListForShowData.getDaily();
            bindTaskBeans(dailyScores);

            List<TaskScore> freshScores = taskListForShowData.getFresh();
            bindTaskBeans(freshScores);
        }

        return response;
    }

    /**
     * Does nothing for a null list and skips null items. Each remaining item gets its two bean
     * fields filled from its own raw taskExtra and taskText values.
     */
    private void bindTaskBeans(List<TaskScore> taskScoreList) {
        if (taskScoreList != null) {
            for (TaskScore taskScore : taskScoreList) {
                if (taskScore != null) {
                    taskScore.setTaskExtraBean(TaskExtra.fromJson(taskScore.getTaskExtra()));
                    taskScore.setTaskTextBean(TaskText.fromJson(taskScore.getTaskText()));
                }
            }
        }
    }
}
